/*
 * Supplies a TestActivity with its presenter: injectMembers asks the held Provider for a
 * TestPresenter and passes it to injectMPresenter, which writes it straight into the activity's
 * mPresenter field. The static create and injectMPresenter let callers build the injector or set
 * the field without holding an instance.
 */
package com.fenlerex.thbao.modules.test.ui;

import com.fenlerex.thbao.modules.test.presenter.TestPresenter;
import com.fenlerex.thbao.modules.test.view.TestMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final Provider<TestPresenter<TestMvpView>> mPresenterProvider;

  public TestActivity_MembersInjector(Provider<TestPresenter<TestMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TestActivity> create(
      Provider<TestPresenter<TestMvpView>> mPresenterProvider) {
    return new TestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // Each injection calls get() again, so whether activities share one presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      TestActivity instance, TestPresenter<TestMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
