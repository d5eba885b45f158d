/*
 * Fills the fragment's presenter field for Dagger. injectMembers takes one instance from the
 * provider on each call and writes it straight into mPresenter through the static
 * injectMPresenter. The field has no access modifier, so this writer must sit in the same package
 * as the fragment.
 */
package com.fenlerex.thbao.modules.conmon.ui.fragment;

import com.fenlerex.thbao.modules.conmon.presenter.ApplyCitySearchPresenter;
import com.fenlerex.thbao.modules.conmon.view.ApplyCitySearchMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplySearchCityFragment_MembersInjector implements MembersInjector<ApplySearchCityFragment> {
  private final Provider<ApplyCitySearchPresenter<ApplyCitySearchMvpView>> mPresenterProvider;

  public ApplySearchCityFragment_MembersInjector(
      Provider<ApplyCitySearchPresenter<ApplyCitySearchMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApplySearchCityFragment> create(
      Provider<ApplyCitySearchPresenter<ApplyCitySearchMvpView>> mPresenterProvider) {
    return new ApplySearchCityFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApplySearchCityFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ApplySearchCityFragment instance,
      ApplyCitySearchPresenter<ApplyCitySearchMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
