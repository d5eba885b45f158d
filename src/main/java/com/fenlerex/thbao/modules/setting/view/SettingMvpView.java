package com.fenlerex.thbao.modules.setting.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.entity.result.ResultUpdateDate;

/**
 * The settings screen: the newest version found by the update check.
 */
public interface SettingMvpView extends MvpView {

    void upDateApp(ResultUpdateDate ruDate);
}
