/*
 * Dagger members injector for HotelOrderDetailActivity. It keeps a provider of the presenter;
 * injectMembers asks it for an instance and writes that instance into the activity's
 * package-visible mPresenter field. create builds it the same way the constructor does, and
 * injectMPresenter sets the field from a presenter given directly.
 */
package com.fenlerex.thbao.book_hotel.ordermanager.ui;

import com.fenlerex.thbao.book_hotel.ordermanager.presenter.HotelOrderDetailPresenter;
import com.fenlerex.thbao.book_hotel.ordermanager.view.HotelOrderDetailMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HotelOrderDetailActivity's injected presenter field from a provider.
 */
public final class HotelOrderDetailActivity_MembersInjector implements MembersInjector<HotelOrderDetailActivity> {
  private final Provider<HotelOrderDetailPresenter<HotelOrderDetailMvpView>> mPresenterProvider;

  public HotelOrderDetailActivity_MembersInjector(
      Provider<HotelOrderDetailPresenter<HotelOrderDetailMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HotelOrderDetailActivity> create(
      Provider<HotelOrderDetailPresenter<HotelOrderDetailMvpView>> mPresenterProvider) {
    return new HotelOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HotelOrderDetailActivity instance) {
    // Calls get on each injection; whether that yields a new or a shared presenter depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HotelOrderDetailActivity instance,
      HotelOrderDetailPresenter<HotelOrderDetailMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
