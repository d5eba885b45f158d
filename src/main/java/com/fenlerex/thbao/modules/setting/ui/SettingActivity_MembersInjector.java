/*
 * Dagger members injector for SettingActivity: injectMembers asks the provider for a presenter and
 * writes it into the activity's settingPresenter field through the static helper.
 */
package com.fenlerex.thbao.modules.setting.ui;

import com.fenlerex.thbao.modules.setting.presenter.SettingPresenter;
import com.fenlerex.thbao.modules.setting.view.SettingMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SettingActivity's injected presenter field from a provider.
 */
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter<SettingMvpView>> settingPresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter<SettingMvpView>> settingPresenterProvider) {
    this.settingPresenterProvider = settingPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter<SettingMvpView>> settingPresenterProvider) {
    return new SettingActivity_MembersInjector(settingPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectSettingPresenter(instance, settingPresenterProvider.get());
  }

  /**
   * Static so generated component code can set the field without an injector instance; it assigns
   * whatever it is given, null included.
   */
  public static void injectSettingPresenter(SettingActivity instance,
      SettingPresenter<SettingMvpView> settingPresenter) {
    instance.settingPresenter = settingPresenter;
  }
}
