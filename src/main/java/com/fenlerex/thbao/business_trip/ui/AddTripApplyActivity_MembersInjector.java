/*
 * Fills AddTripApplyActivity's presenter. injectMembers takes one value from the stored provider
 * and assigns it straight to the activity's mPresenter field, so that field must stay reachable
 * from this package. The activity's initView triggers this through inject(this) before it calls
 * onAttach.
 */
package com.fenlerex.thbao.business_trip.ui;

import com.fenlerex.thbao.business_trip.presenter.AddTripApplyPresenter;
import com.fenlerex.thbao.business_trip.view.AddTripApplyMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AddTripApplyActivity's injected presenter field from a provider.
 */
public final class AddTripApplyActivity_MembersInjector implements MembersInjector<AddTripApplyActivity> {
  private final Provider<AddTripApplyPresenter<AddTripApplyMvpView>> mPresenterProvider;

  public AddTripApplyActivity_MembersInjector(Provider<AddTripApplyPresenter<AddTripApplyMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddTripApplyActivity> create(
      Provider<AddTripApplyPresenter<AddTripApplyMvpView>> mPresenterProvider) {
    return new AddTripApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddTripApplyActivity instance) {
    // The provider is asked again on every injectMembers call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddTripApplyActivity instance, AddTripApplyPresenter<AddTripApplyMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
