/*
 * Sets a TripApplicantDetailActivity's mPresenter field from a stored Provider of
 * TripDetailPresenter. injectMembers asks the provider for a presenter on each call and hands it
 * to the static injectMPresenter, which can also be called directly with a presenter already in
 * hand.
 */
package com.fenlerex.thbao.business_trip.ui;

import com.fenlerex.thbao.business_trip.presenter.TripDetailPresenter;
import com.fenlerex.thbao.business_trip.view.TripDetailMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TripApplicantDetailActivity's injected presenter field from a provider.
 */
public final class TripApplicantDetailActivity_MembersInjector implements MembersInjector<TripApplicantDetailActivity> {
  private final Provider<TripDetailPresenter<TripDetailMvpView>> mPresenterProvider;

  public TripApplicantDetailActivity_MembersInjector(Provider<TripDetailPresenter<TripDetailMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripApplicantDetailActivity> create(
      Provider<TripDetailPresenter<TripDetailMvpView>> mPresenterProvider) {
    return new TripApplicantDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TripApplicantDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TripApplicantDetailActivity instance, TripDetailPresenter<TripDetailMvpView> mPresenter) {
    // A plain field write from another class, so mPresenter must stay non-private and the activity
    // must stay in this package; it overwrites any presenter already set.
    instance.mPresenter = mPresenter;
  }
}
