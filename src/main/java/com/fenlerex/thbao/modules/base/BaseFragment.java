/*
 * Base fragment. onCreateView reads the display metrics, inflates getLayoutResId, binds
 * ButterKnife and registers with EventManager, then calls initWidget with the view. Most MvpView
 * calls are passed to the host activity when it is a BaseActivity and dropped otherwise. Toasts
 * for string and resource messages are shown by the fragment itself. The event registration and
 * the binding last from onCreateView to onDestroyView.
 */
package com.fenlerex.thbao.modules.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.di.component.ActivityComponent;
import com.fenlerex.thbao.modules.entity.BaseResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The common fragment: inflates getLayoutResId, binds ButterKnife to itself, then calls
 * initWidget; the MvpView UI goes to the host BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements MvpView, View.OnClickListener {

    protected DisplayMetrics displayMetrics;
    private Unbinder unbinder;

    protected abstract int getLayoutResId();

    protected abstract void initWidget(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        displayMetrics = getResources().getDisplayMetrics();
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Bound before initWidget so the annotated views are set when it runs.
        setUnBinder(ButterKnife.bind(this, view));
        // Registering with the view pairs with the unregister in onDestroyView, so a view rebuilt
        // from the back stack registers again.
        EventManager.register(this);
        initWidget(view);
        return view;
    }

    public ActivityComponent getActivityComponent() {
        // Needs the host to be a BaseActivity: requireActivity throws when the fragment is
        // detached, and the cast fails for any other host.
        return ((BaseActivity) requireActivity()).getActivityComponent();
    }

    public void setUnBinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    private BaseActivity host() {
        // Null when the fragment is detached or hosted by another activity type; every forwarding
        // call below checks it.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    public void showLoadingProgress() {
        showLoadingView();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showLoadingView() {
        if (host() != null) host().showLoadingView();
    }

    @Override
    public void showNoTouchLoading() {
        if (host() != null) host().showNoTouchLoading();
    }

    @Override
    public void dismissLoadingView() {
        if (host() != null) host().dismissLoadingView();
    }

    @Override
    public void openLogin() {
        if (host() != null) host().openLogin();
    }

    @Override
    public void onError(int code, int resId) {
        showMessage(resId);
    }

    @Override
    public void onError(int code, String message) {
        showMessage(message);
    }

    @Override
    public void onError() {
        if (host() != null) host().onError();
    }

    @Override
    public void onResult(BaseResponse response) {
        if (host() != null) host().onResult(response);
    }

    @Override
    public void showMessage(String message) {
        // Needs a context, so a message arriving after detach is dropped, as is null or empty
        // text.
        if (getContext() != null && message != null && !message.isEmpty()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBigMessge(String message) {
        if (host() != null) host().showBigMessge(message);
    }

    @Override
    public void showMessage(int resId) {
        // getString needs the fragment attached, hence the context check.
        if (getContext() != null) showMessage(getString(resId));
    }

    @Override
    public boolean isNetworkConnected() {
        // With no BaseActivity host this reports connected, so callers go ahead with their
        // request.
        return host() == null || host().isNetworkConnected();
    }

    @Override
    public void hideKeyboard() {
        if (host() != null) host().hideKeyboard();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void showRetry() {
        // Retry, content and empty only close the host's loading dialog; the fragment shows no
        // state view of its own.
        dismissLoadingView();
    }

    @Override
    public void showContent() {
        dismissLoadingView();
    }

    @Override
    public void showEmpty() {
        dismissLoadingView();
    }

    @Override
    public void showEmpty(View emptyView) {
        showEmpty();
        // emptyView must be non-null; it is made visible after the dialog is dismissed.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoLogin() {
        // Unlike the activity version, this opens login without dismissing the loading dialog
        // first.
        openLogin();
    }

    @Override
    public void showErrorView() {
        showRetry();
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onLoadMoreFailed() {
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView, before the view is gone.
        EventManager.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
