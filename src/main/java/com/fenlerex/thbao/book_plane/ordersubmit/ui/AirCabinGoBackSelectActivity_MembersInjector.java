/*
 * Fills AirCabinGoBackSelectActivity's mPresenter field. injectMembers asks the provider for a
 * presenter on each call and assigns it straight to the field, so the field must be visible to
 * this class in the same package. The activity gets whatever instance the provider's scope yields.
 * The static injectMPresenter performs the same assignment with a presenter already obtained.
 */
package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import com.fenlerex.thbao.book_plane.ordersubmit.presenter.AirCabinSelectPresenter;
import com.fenlerex.thbao.book_plane.ordersubmit.view.AirCabinSelectMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AirCabinGoBackSelectActivity's injected presenter field from a provider.
 */
public final class AirCabinGoBackSelectActivity_MembersInjector implements MembersInjector<AirCabinGoBackSelectActivity> {
  private final Provider<AirCabinSelectPresenter<AirCabinSelectMvpView>> mPresenterProvider;

  public AirCabinGoBackSelectActivity_MembersInjector(
      Provider<AirCabinSelectPresenter<AirCabinSelectMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AirCabinGoBackSelectActivity> create(
      Provider<AirCabinSelectPresenter<AirCabinSelectMvpView>> mPresenterProvider) {
    return new AirCabinGoBackSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AirCabinGoBackSelectActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AirCabinGoBackSelectActivity instance,
      AirCabinSelectPresenter<AirCabinSelectMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
