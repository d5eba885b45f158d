/*
 * Base screen for the app. onCreate records the activity with ActivityManager, sets the layout
 * from getContentViewId and registers with EventManager, then calls initView so subclasses can
 * find views and set the title there. It implements the MvpView calls that presenters make: one
 * lazily built ProgressDialog serves every loading call, and messages are toasts that skip empty
 * text. onDestroy undoes the setup: it dismisses the dialog, unregisters, unbinds ButterKnife and
 * drops the activity from ActivityManager.
 */
package com.fenlerex.thbao.modules.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.di.component.ActivityComponent;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.utils.ActivityManager;
import com.fenlerex.thbao.utils.Network;
import com.fenlerex.thbao.utils.aop.permissionlib.bean.DenyBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Unbinder;

/**
 * The common screen: sets the layout, then calls initView at once; holds the DI component, the
 * ButterKnife unbinder, the title bar, the loading and message UI, and the event bus.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView, View.OnClickListener {

    /**
     * Filled from the resources in onCreate, before initView, so subclasses can size views there.
     */
    protected DisplayMetrics displayMetrics;
    private Unbinder unbinder;
    /**
     * Built on first request and reused for the life of the activity.
     */
    private ActivityComponent activityComponent;
    /**
     * Null until the first loading call, which dismissLoadingView checks; after that the same
     * dialog is reused.
     */
    private ProgressDialog loadingDialog;
    /**
     * Only showContent uses it. Until setLoadingAndRetryManager is called it is null, and
     * showContent then only dismisses the dialog.
     */
    private View contentView;

    protected abstract int getContentViewId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = getResources().getDisplayMetrics();
        ActivityManager.getInstance().addActivity(this);
        // The layout must be set before initView, or its findViewById calls would find nothing.
        setContentView(getContentViewId());
        // Registered before initView runs and unregistered in onDestroy, pairing the two.
        EventManager.register(this);
        initView();
    }

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = new ActivityComponent();
        }
        return activityComponent;
    }

    public void setUnBinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public BaseFragmentManager getBaseFragmentManager() {
        return new BaseFragmentManager(getSupportFragmentManager());
    }

    /**
     * The root view of the layout set from getContentViewId.
     */
    public View getRootView(Activity activity) {
        // The first child of android.R.id.content is the view inflated from the layout of the
        // activity passed in, which need not be this one.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The title bar's back button closes the screen.
     */
    public void setBack() {
        View back = findViewById(R.id.tv_title_back);
        if (back != null) {
            // Back goes through onBackPressed, so any subclass override of it also applies.
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    public void setTitleText(String title) {
        TextView titleView = findViewById(R.id.tv_title_view);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleText(int resId) {
        // resId must name a string; its text is looked up and passed to the String form.
        setTitleText(getString(resId));
    }

    public void setTitleTextRight(int resId) {
        TextView right = findViewById(R.id.tv_title_right);
        if (right != null) {
            right.setText(resId);
            // The right-hand title text stays as the layout set it until this call makes it
            // visible.
            right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view that showContent / showRetry / showEmpty show or hide.
     */
    public void setLoadingAndRetryManager(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The annotation makes the bus call this on the main thread; subclasses override it to react
     * to tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    public void noPermission(DenyBean denyBean) {
        showMessage(R.string.permission_denied);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showLoadingView() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        // A finishing activity skips show, and a dialog already on screen is not shown again, so
        // nested loading calls produce a single dialog.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showNoTouchLoading() {
        showLoadingView();
        // showLoadingView has just created the dialog, so it is not null here. Because the dialog
        // is reused, it stays non-cancelable for later loading calls too.
        loadingDialog.setCancelable(false);
    }

    @Override
    public void dismissLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void openLogin() {
        com.fenlerex.thbao.utils.UIHelper.jumpActivity(this, com.fenlerex.thbao.modules.login.ui.LoginDialogActivity.class);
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
        showMessage(R.string.network_error);
    }

    @Override
    public void onResult(BaseResponse response) {
        // A toast appears only when the error code is non-zero and the message is non-empty; a
        // null response or error 0 shows nothing.
        if (response != null && response.getError() != 0 && !TextUtils.isEmpty(response.getMessage())) {
            showMessage(response.getMessage());
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty text shows nothing, which makes this toast helper the filter every message
        // path goes through.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showBigMessge(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public boolean isNetworkConnected() {
        return Network.getInstance().isConnected();
    }

    @Override
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view's window token tells the input method which keyboard to close; with
            // no focused view nothing happens.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void showRetry() {
        // This screen has no separate state views, so retry, empty and error states all close the
        // loading dialog and then show a toast.
        dismissLoadingView();
        showMessage(R.string.load_failed);
    }

    @Override
    public void showContent() {
        dismissLoadingView();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        dismissLoadingView();
        showMessage(R.string.no_data);
    }

    @Override
    public void showEmpty(View emptyView) {
        showEmpty();
    }

    @Override
    public void showNoLogin() {
        dismissLoadingView();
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
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive the activity.
        dismissLoadingView();
        EventManager.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
