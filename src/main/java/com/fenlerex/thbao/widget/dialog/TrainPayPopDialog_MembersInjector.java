/*
 * Lets Dagger fill TrainPayPopDialog's presenter field: injectMembers asks the provider given at
 * construction for a presenter and passes it to the static injectPayPresenter, which writes the
 * field directly. That direct write needs the field to be non-private and in this package. Whether
 * each call returns a new or a shared presenter depends on how the provider is bound.
 */
package com.fenlerex.thbao.widget.dialog;

import com.fenlerex.thbao.book_plane.ordermanager.presenter.PayWayListPresenter;
import com.fenlerex.thbao.book_plane.ordermanager.view.PayWayListMvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainPayPopDialog_MembersInjector implements MembersInjector<TrainPayPopDialog> {
  private final Provider<PayWayListPresenter<PayWayListMvpView>> payPresenterProvider;

  public TrainPayPopDialog_MembersInjector(
      Provider<PayWayListPresenter<PayWayListMvpView>> payPresenterProvider) {
    this.payPresenterProvider = payPresenterProvider;
  }

  public static MembersInjector<TrainPayPopDialog> create(
      Provider<PayWayListPresenter<PayWayListMvpView>> payPresenterProvider) {
    return new TrainPayPopDialog_MembersInjector(payPresenterProvider);
  }

  @Override
  public void injectMembers(TrainPayPopDialog instance) {
    injectPayPresenter(instance, payPresenterProvider.get());
  }

  public static void injectPayPresenter(TrainPayPopDialog instance,
      PayWayListPresenter<PayWayListMvpView> payPresenter) {
    instance.payPresenter = payPresenter;
  }
}
