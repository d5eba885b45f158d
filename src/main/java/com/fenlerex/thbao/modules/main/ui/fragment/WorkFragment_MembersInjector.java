/*
 * Sets WorkFragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and stores it through injectMPresenter, which can also be called directly
 * with a ready presenter. The assignment needs mPresenter to be reachable from this package.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import com.fenlerex.thbao.modules.main.presenter.PlanPresenter;
import com.fenlerex.thbao.modules.main.view.PlanMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkFragment_MembersInjector implements MembersInjector<WorkFragment> {
  private final Provider<PlanPresenter<PlanMvpView>> mPresenterProvider;

  public WorkFragment_MembersInjector(Provider<PlanPresenter<PlanMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkFragment> create(
      Provider<PlanPresenter<PlanMvpView>> mPresenterProvider) {
    return new WorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkFragment instance, PlanPresenter<PlanMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
