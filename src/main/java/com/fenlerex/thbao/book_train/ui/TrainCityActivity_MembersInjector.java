/*
 * create wraps a provider of the presenter. injectMembers takes one presenter from it per call and
 * hands it to injectMPresenter, which writes the activity's mPresenter field directly. That field
 * must not be private, and the activity must be injected before it uses the presenter.
 */
package com.fenlerex.thbao.book_train.ui;

import com.fenlerex.thbao.book_train.presenter.TrainCityPresenter;
import com.fenlerex.thbao.book_train.view.TrainCityMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TrainCityActivity's injected presenter field from a provider.
 */
public final class TrainCityActivity_MembersInjector implements MembersInjector<TrainCityActivity> {
  /**
   * Whether each get returns a new presenter depends on the provider's binding.
   */
  private final Provider<TrainCityPresenter<TrainCityMvpView>> mPresenterProvider;

  public TrainCityActivity_MembersInjector(Provider<TrainCityPresenter<TrainCityMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TrainCityActivity> create(
      Provider<TrainCityPresenter<TrainCityMvpView>> mPresenterProvider) {
    return new TrainCityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TrainCityActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TrainCityActivity instance, TrainCityPresenter<TrainCityMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
