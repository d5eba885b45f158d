/*
 * create keeps a provider of the home presenter. injectMembers pulls one presenter from it per
 * call and hands it to injectMPresenter, which sets the fragment's mPresenter field directly. The
 * field must therefore not be private, and the fragment must be injected before it uses the
 * presenter.
 */
package com.fenlerex.thbao.book_train.ui.fragment;

import com.fenlerex.thbao.book_train.presenter.TrainHomePresenter;
import com.fenlerex.thbao.book_train.view.TrainHomeMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TrainHomeFragment's injected presenter field from a provider.
 */
public final class TrainHomeFragment_MembersInjector implements MembersInjector<TrainHomeFragment> {
  /**
   * Whether each get yields a new presenter is up to the provider's binding.
   */
  private final Provider<TrainHomePresenter<TrainHomeMvpView>> mPresenterProvider;

  public TrainHomeFragment_MembersInjector(Provider<TrainHomePresenter<TrainHomeMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TrainHomeFragment> create(
      Provider<TrainHomePresenter<TrainHomeMvpView>> mPresenterProvider) {
    return new TrainHomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TrainHomeFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TrainHomeFragment instance, TrainHomePresenter<TrainHomeMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
