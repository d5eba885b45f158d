/*
 * setParams must be called with the screen binding before initTrainAnimAndStart, which does
 * nothing without it. Starting shows the overlay and loops an animator; stopLoadingAnim cancels
 * the animator and hides the overlay. onDetach also stops it, so the endless animation does not
 * outlive the view.
 */
package com.fenlerex.thbao.book_train.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.fenlerex.thbao.book_train.view.TrainWebMvpView;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.databinding.ActivityTrainWebBinding;
import com.fenlerex.thbao.databinding.IncludeTrainLoadViewBinding;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Drives the train loading overlay of the train web screen while its page loads.
 */
public class TrainWebPresenter<V extends TrainWebMvpView> extends BasePresenter<V> {

    private IncludeTrainLoadViewBinding loadView;
    private ObjectAnimator trainAnim;

    @Inject
    public TrainWebPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    public void setParams(ActivityTrainWebBinding binder) {
        loadView = binder.includeLoad;
    }

    /**
     * Shows the overlay with the train running back and forth along its track.
     */
    public void initTrainAnimAndStart() {
        if (loadView == null) {
            return;
        }
        loadView.getRoot().setVisibility(View.VISIBLE);
        // 120 dp converted to pixels; the train swings from -distance to +distance, e.g. from -360
        // to 360 px on a density-3 screen.
        float distance = 120 * loadView.getRoot().getResources().getDisplayMetrics().density;
        trainAnim = ObjectAnimator.ofFloat(loadView.ivTrainLoad, View.TRANSLATION_X, -distance, distance);
        trainAnim.setDuration(1200);
        // INFINITE with REVERSE makes each 1200 ms pass run back the other way, so the train never
        // jumps back to its start.
        trainAnim.setRepeatCount(ValueAnimator.INFINITE);
        trainAnim.setRepeatMode(ValueAnimator.REVERSE);
        trainAnim.start();
    }

    public void stopLoadingAnim() {
        // Both references are null-checked, so a repeat call, or a call before any start, does
        // nothing.
        if (trainAnim != null) {
            trainAnim.cancel();
            trainAnim = null;
        }
        if (loadView != null) {
            loadView.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        stopLoadingAnim();
        super.onDetach();
    }
}
