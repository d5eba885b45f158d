/*
 * Callback through which the city search presenter returns the matching cities together with the
 * query they answer.
 */
package com.fenlerex.thbao.modules.conmon.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.conmon.entity.ApplyCitySearchResult;

import java.util.List;

public interface ApplyCitySearchMvpView extends MvpView {

    void onSearchResult(List<ApplyCitySearchResult.ApplyCitySearchBean> cityItems,String queryText);
}
