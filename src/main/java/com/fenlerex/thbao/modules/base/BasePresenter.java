/*
 * Base MVP presenter holding the data manager, API helper, schedulers and a CompositeDisposable
 * given at construction. onAttach and onDetach bracket the view's life: detaching clears every
 * subscription in the composite and sets the view to null. Callbacks check isViewAttached before
 * they touch the view. httpPost runs a post on the io scheduler, comes back on the ui scheduler,
 * and shows and dismisses the loading dialog around it.
 */
package com.fenlerex.thbao.modules.base;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * MVP presenter base: the collaborators, the attached view, a Gson and the request helper.
 */
public class BasePresenter<V extends MvpView> {

    /** httpPost loading modes: none, or the loading dialog while the request runs. */
    public static final int LOADING_NONE = 0, LOADING_DIALOG = 3;

    private final DataManager dataManager;
    private final ApiHelper apiHelper;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable;
    /**
     * Null before onAttach and after onDetach, when getMvpView returns null; callers check
     * isViewAttached first.
     */
    private V mvpView;
    protected Gson gson = new Gson();

    public BasePresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.apiHelper = apiHelper;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
    }

    public void onDetach() {
        // clear disposes the pending requests but keeps the composite usable, so a later onAttach
        // can start new ones.
        compositeDisposable.clear();
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public ApiHelper getApiHelper() {
        return apiHelper;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * Tells the user that a request failed.
     */
    public void handleApiError(Throwable throwable) {
        if (isViewAttached()) {
            getMvpView().showMessage(R.string.network_error);
        }
    }

    /**
     * Posts params to url and hands the raw JSON reply to success, or the failure to error; both
     * run on the main thread and only while the view is attached.
     */
    public void httpPost(int loadingMode, String url, Map<String, Object> params, Consumer<String> success,
                         Consumer<Throwable> error) {
        // Any mode other than LOADING_NONE shows the dialog, and only while a view is attached.
        // The flag is captured so the reply dismisses only a dialog this call showed.
        boolean loading = loadingMode != LOADING_NONE && isViewAttached();
        if (loading) {
            getMvpView().showLoadingView();
        }
        // The disposable joins the composite, so onDetach cancels this request.
        compositeDisposable.add(apiHelper.post(url, params, String.class)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(data -> {
                    // A reply that comes after the view has detached is dropped without calling
                    // success.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (loading) {
                        getMvpView().dismissLoadingView();
                    }
                    success.accept(data);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (loading) {
                        getMvpView().dismissLoadingView();
                    }
                    error.accept(throwable);
                    // Runs after the caller's error consumer, so every failure also shows the
                    // network-error toast on top of whatever error did.
                    handleApiError(throwable);
                }));
    }
}
