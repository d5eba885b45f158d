/*
 * Dagger members injector for SelectTripCityActivity. It holds a provider of the city-select
 * presenter, and on each injectMembers call it writes the provided presenter into the activity's
 * mPresenter field.
 */
package com.fenlerex.thbao.modules.conmon.ui;

import com.fenlerex.thbao.modules.conmon.presenter.CitySelectPresenter;
import com.fenlerex.thbao.modules.conmon.view.CitySelectMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SelectTripCityActivity's injected presenter field from a provider.
 */
public final class SelectTripCityActivity_MembersInjector implements MembersInjector<SelectTripCityActivity> {
  private final Provider<CitySelectPresenter<CitySelectMvpView>> mPresenterProvider;

  public SelectTripCityActivity_MembersInjector(Provider<CitySelectPresenter<CitySelectMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectTripCityActivity> create(
      Provider<CitySelectPresenter<CitySelectMvpView>> mPresenterProvider) {
    return new SelectTripCityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectTripCityActivity instance) {
    // Asks the provider once per injection. Whether that yields a shared or a fresh presenter
    // depends on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field without reflection, so mPresenter must be visible from this package.
   */
  public static void injectMPresenter(SelectTripCityActivity instance, CitySelectPresenter<CitySelectMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
