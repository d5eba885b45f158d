/*
 * Builds TestPresenter instances for Dagger from providers of the four constructor dependencies.
 * The constructor only stores the providers; get reads each of them on every call and passes the
 * values to newInstance, which calls the injectable constructor. create builds the factory
 * statically, and newInstance can build a presenter directly from dependencies already at hand. V
 * fixes the view type that the resulting presenters are typed for.
 */
package com.fenlerex.thbao.modules.test.presenter;

import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.modules.test.view.TestMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TestPresenter_Factory<V extends TestMvpView> implements Factory<TestPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TestPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ApiHelper> apiHelperProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TestPresenter<V> get() {
    // Each get returns a new presenter, with the providers read in the constructor's parameter
    // order. A provider that builds a fresh CompositeDisposable therefore gives each presenter its
    // own.
    return newInstance(dataManagerProvider.get(), apiHelperProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TestMvpView> TestPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<ApiHelper> apiHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TestPresenter_Factory<V>(dataManagerProvider, apiHelperProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TestMvpView> TestPresenter<V> newInstance(DataManager dataManager,
      ApiHelper apiHelper, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TestPresenter<V>(dataManager, apiHelper, schedulerProvider, compositeDisposable);
  }
}
