/*
 * Sets a DealingPageFragment's mPresenter field from a DealingPresenter Provider kept since
 * construction; injectMembers fetches a presenter and passes it to the static injectMPresenter.
 */
package com.fenlerex.thbao.modules.dealing;

import com.fenlerex.thbao.modules.main.presenter.DealingPresenter;
import com.fenlerex.thbao.modules.main.view.DealingMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DealingPageFragment's injected presenter field from a provider.
 */
public final class DealingPageFragment_MembersInjector implements MembersInjector<DealingPageFragment> {
  private final Provider<DealingPresenter<DealingMvpView>> mPresenterProvider;

  public DealingPageFragment_MembersInjector(Provider<DealingPresenter<DealingMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DealingPageFragment> create(
      Provider<DealingPresenter<DealingMvpView>> mPresenterProvider) {
    return new DealingPageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DealingPageFragment instance) {
    // get() runs on every injection, so injecting twice may give the fragment a different
    // presenter, depending on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DealingPageFragment instance, DealingPresenter<DealingMvpView> mPresenter) {
    // A direct field write, so mPresenter must stay non-private and visible in this package.
    instance.mPresenter = mPresenter;
  }
}
