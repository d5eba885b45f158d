/*
 * injectMembers asks the provider for one presenter per call and passes it to injectMPresenter,
 * which assigns the activity's mPresenter field directly. That field therefore needs package or
 * wider access, and injection must happen before the activity touches the presenter.
 */
package com.fenlerex.thbao.book_train.ui;

import com.fenlerex.thbao.book_train.presenter.TrainWebPresenter;
import com.fenlerex.thbao.book_train.view.TrainWebMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TrainWebActivity's injected presenter field from a provider.
 */
public final class TrainWebActivity_MembersInjector implements MembersInjector<TrainWebActivity> {
  /**
   * The provider's binding decides whether repeated gets share one presenter.
   */
  private final Provider<TrainWebPresenter<TrainWebMvpView>> mPresenterProvider;

  public TrainWebActivity_MembersInjector(Provider<TrainWebPresenter<TrainWebMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TrainWebActivity> create(
      Provider<TrainWebPresenter<TrainWebMvpView>> mPresenterProvider) {
    return new TrainWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TrainWebActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TrainWebActivity instance, TrainWebPresenter<TrainWebMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
