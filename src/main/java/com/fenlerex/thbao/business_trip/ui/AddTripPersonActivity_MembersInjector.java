/*
 * Fills AddTripPersonActivity's presenter by asking the provider for a value and writing it
 * directly into the activity's mPresenter field, which therefore cannot be private. The
 * constructor and create only store the provider; nothing is fetched until injectMembers runs.
 */
package com.fenlerex.thbao.business_trip.ui;

import com.fenlerex.thbao.business_trip.presenter.AddTripPersonPresenter;
import com.fenlerex.thbao.business_trip.view.AddTripPersonMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AddTripPersonActivity's injected presenter field from a provider.
 */
public final class AddTripPersonActivity_MembersInjector implements MembersInjector<AddTripPersonActivity> {
  private final Provider<AddTripPersonPresenter<AddTripPersonMvpView>> mPresenterProvider;

  public AddTripPersonActivity_MembersInjector(Provider<AddTripPersonPresenter<AddTripPersonMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddTripPersonActivity> create(
      Provider<AddTripPersonPresenter<AddTripPersonMvpView>> mPresenterProvider) {
    return new AddTripPersonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddTripPersonActivity instance) {
    // Each call fetches anew; whether this yields a shared presenter or a new one depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddTripPersonActivity instance, AddTripPersonPresenter<AddTripPersonMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
