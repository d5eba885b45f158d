/*
 * Hands the activity its presenter: create wraps a provider, and injectMembers asks that provider
 * for a presenter each time it runs and writes it into the activity's mPresenter field.
 */
package com.fenlerex.thbao.passenger.ui;

import com.fenlerex.thbao.passenger.presenter.AddEditInsurPresonPresenter;
import com.fenlerex.thbao.passenger.view.AddEditInsurPassengerMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AddEditInsurPassengerActivity's injected presenter field from a provider.
 */
public final class AddEditInsurPassengerActivity_MembersInjector implements MembersInjector<AddEditInsurPassengerActivity> {
  private final Provider<AddEditInsurPresonPresenter<AddEditInsurPassengerMvpView>> mPresenterProvider;

  public AddEditInsurPassengerActivity_MembersInjector(
      Provider<AddEditInsurPresonPresenter<AddEditInsurPassengerMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddEditInsurPassengerActivity> create(
      Provider<AddEditInsurPresonPresenter<AddEditInsurPassengerMvpView>> mPresenterProvider) {
    return new AddEditInsurPassengerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddEditInsurPassengerActivity instance) {
    // Calls get once per injection; whether that returns a shared or a new presenter depends on
    // how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddEditInsurPassengerActivity instance,
      AddEditInsurPresonPresenter<AddEditInsurPassengerMvpView> mPresenter) {
    // Assigns the field directly, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
