/*
 * Screen callback that is handed a PlanResult holding a trip list.
 */
package com.fenlerex.thbao.modules.test.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.plan.PlanResult;

public interface Test1MvpView extends MvpView {

    //获取行程信息列表
    void getTripList(PlanResult result);
}
