/*
 * Fills MainActivity's mPresenter field. injectMembers takes a value from the provider and writes
 * it through injectMPresenter, which can also be called directly with a presenter already in hand.
 */
package com.fenlerex.thbao.modules.main.ui;

import com.fenlerex.thbao.modules.main.presenter.MainPresenter;
import com.fenlerex.thbao.modules.main.view.MainMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's injected presenter field from a provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter<MainMvpView>> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter<MainMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter<MainMvpView>> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the provider again, so whether the activity gets a shared presenter or a new
    // one depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MainActivity instance, MainPresenter<MainMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
