/*
 * The callback contract PlanPresenter uses: one PlanResult page together with its page number.
 */
package com.fenlerex.thbao.modules.main.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.plan.PlanResult;

public interface PlanMvpView extends MvpView {

    void getTripList(PlanResult result, int pageNum);
}
