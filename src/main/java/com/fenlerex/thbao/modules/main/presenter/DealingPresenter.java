/*
 * The three public loaders differ only in endpoint and the optional status, and all go through
 * getNotes, which posts page and size and hands a good result to getTripList with its page number.
 * Failures, whether an error reply or a network error, end in failed, which picks the view's
 * reaction by page.
 */
package com.fenlerex.thbao.modules.main.presenter;

import com.fenlerex.thbao.business_trip.bean.TripListResult;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.business_trip.presenter.TripNoteOperatePresenter;
import com.fenlerex.thbao.modules.main.view.DealingMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the pages of trip notes of one approvals tab and runs the operations on a note.
 */
public class DealingPresenter<V extends DealingMvpView> extends TripNoteOperatePresenter<V> {

    @Inject
    public DealingPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /** All notes the user applied for or audits. */
    public void getAllNote(int page, int size) {
        getNotes(AppConfig.URL_TRIP_NOTE_ALL, page, size, null);
    }

    /** Notes waiting for the user's approval. */
    public void getApproveNote(int page, int size) {
        getNotes(AppConfig.URL_TRIP_NOTE_APPROVE, page, size, null);
    }

    /** The user's own notes: status "0" still in approval, "1" done. */
    public void getApplyNote(int page, int size, String status) {
        getNotes(AppConfig.URL_TRIP_NOTE_APPLY, page, size, status);
    }

    private void getNotes(String url, int page, int size, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        // status is left out of the request when null, as for the all and approve lists.
        if (status != null) {
            map.put("status", status);
        }
        // No loading dialog is used; the view's own loading flag is set here and cleared on both
        // outcomes.
        getMvpView().setLoading(true);
        httpPost(LOADING_NONE, url, map, data -> {
            getMvpView().setLoading(false);
            getMvpView().dismissLoadingView();
            TripListResult result = gson.fromJson(data, TripListResult.class);
            if (result != null && result.getError() == 0) {
                // The page goes along so the view can tell a first page from a later one.
                getMvpView().getTripList(result, page);
            } else {
                getMvpView().showMessage(result == null ? null : result.getMessage());
                failed(page);
            }
        }, throwable -> {
            getMvpView().setLoading(false);
            getMvpView().dismissLoadingView();
            failed(page);
        });
    }

    private void failed(int page) {
        // Page 1 or lower failing means nothing is listed yet, so the retry view appears; page 3
        // failing calls onLoadMoreFailed instead.
        if (page > 1) {
            getMvpView().onLoadMoreFailed();
        } else {
            getMvpView().showRetry();
        }
    }
}
