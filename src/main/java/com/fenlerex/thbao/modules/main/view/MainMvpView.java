/*
 * The contract for the main screen: it receives the inter-city CityItem list, and it is asked to
 * start an update download given the calling activity, the update dialog and the update data.
 */
package com.fenlerex.thbao.modules.main.view;

import android.app.Activity;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;
import com.fenlerex.thbao.widget.dialog.CommonDialog;

import java.util.List;

public interface MainMvpView extends MvpView {

    void getInterCityList(List<CityItem> list);

    void startDownLoad(Activity context, CommonDialog updateDialog, ResultUpdateDate ruDate);
}
