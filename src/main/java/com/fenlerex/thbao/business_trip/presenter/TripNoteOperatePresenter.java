/*
 * Sends one operation on a trip note to the server behind a loading dialog and hands the outcome
 * to the attached view. A parsed result with error 0 goes to dealOperateResult together with the
 * operation code, so the view can tell which action succeeded; any other outcome goes to
 * showMessage.
 */
package com.fenlerex.thbao.business_trip.presenter;

import com.fenlerex.thbao.business_trip.bean.TripApplyResult;
import com.fenlerex.thbao.business_trip.view.TripNoteOperateMvpView;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The trip-note operation shared by the approvals list and the note detail.
 */
public class TripNoteOperatePresenter<V extends TripNoteOperateMvpView> extends BasePresenter<V> {

    public TripNoteOperatePresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * op: 1 urge, 2 revoke, 3 pass, 4 reject (remark is the reason).
     */
    public void operateTripNote(int op, long noteId, String remark) {
        // The body always holds id and type; remark is added only when non-null, so passing null
        // leaves the key out instead of sending an empty value.
        Map<String, Object> map = new HashMap<>();
        map.put("id", noteId);
        map.put("type", op);
        if (remark != null) {
            map.put("remark", remark);
        }
        httpPost(LOADING_DIALOG, AppConfig.URL_TRIP_NOTE_OPERATE, map, data -> {
            TripApplyResult result = gson.fromJson(data, TripApplyResult.class);
            // A null parse result and any non-zero error both end in showMessage; for a null
            // result the message passed on is null.
            if (result != null && result.getError() == 0) {
                getMvpView().dealOperateResult(result, op);
            } else {
                getMvpView().showMessage(result == null ? null : result.getMessage());
            }
        }, throwable -> {
        });
    }
}
