/*
 * Shows a bottom-sheet payment dialog for a train order: it reads the serialized pay data from its
 * arguments, shows the amount and an optional description, and builds a list of pay ways from the
 * presenter with the first one preselected. The pay button acts on the selected pay type: it opens
 * an auth-code dialog, opens a pay-password dialog, or requests a signed Alipay or WeChat order,
 * and presenter results come back through the PayWayListMvpView methods. Bus events are forwarded
 * to WeiXinAliPayCallBack, which reports Alipay and WeChat results to payAliWexinCallBack. A
 * main-thread handler ticks a once-per-second countdown to the overdue time and disables the
 * button when it passes. On success the dialog posts refresh events, tells the optional
 * PayResultListener and dismisses, and the remaining view callbacks are relayed to the host
 * activity when it is a BaseActivity.
 */
package com.fenlerex.thbao.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordermanager.bean.PayBean;
import com.fenlerex.thbao.book_plane.ordermanager.presenter.PayOrderPresenter;
import com.fenlerex.thbao.book_plane.ordermanager.presenter.PayWayListPresenter;
import com.fenlerex.thbao.book_plane.ordermanager.view.PayWayListMvpView;
import com.fenlerex.thbao.book_train.bean.pay.PaymentInfo;
import com.fenlerex.thbao.book_train.bean.pay.TrainWebPayData;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.common.port.PayCallBack;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.base.BaseBottomDialog;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.modules.entity.result.ResultWeChat;
import com.fenlerex.thbao.modules.mywallet.bean.AlipaySign;
import com.fenlerex.thbao.modules.mywallet.bean.Recharge;
import com.fenlerex.thbao.modules.mywallet.ui.CheckPayPwdCodeActivity;
import com.fenlerex.thbao.utils.UIHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class TrainPayPopDialog extends BaseBottomDialog implements PayWayListMvpView {

    /**
     * Bundle key under which newInstance stores the TrainWebPayData and bindView reads it back.
     */
    private static final String ARG_PAY_DATA = "arg_pay_data";

    @BindView(R.id.iv_pay_close)
    ImageView ivClose;
    @BindView(R.id.tv_pay_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_amount)
    TextView tvAmount;
    @BindView(R.id.tv_pay_desc)
    TextView tvDesc;
    @BindView(R.id.ll_pay_way_list)
    LinearLayout llPayWayList;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    /**
     * Set by injection, either beforehand or inside initPayPresenter when it is still null; any
     * code that uses it checks for null first.
     */
    @Inject
    PayWayListPresenter<PayWayListMvpView> payPresenter;

    /**
     * Bound to the main looper so countdown ticks can update views; all pending callbacks are
     * removed in startCountdown and onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Drops trailing zeros and keeps at most two decimals, e.g. 88.0 shows as 88 and 120.5 as
     * 120.5.
     */
    private final DecimalFormat amountFormat = new DecimalFormat("0.##");

    private TrainWebPayData payData;
    private PaymentInfo paymentInfo;
    /**
     * Built in initRecharge and passed with every pay request; stays null when the pay data has no
     * PaymentInfo, and handlePay then does nothing.
     */
    private Recharge recharge;
    private WeiXinAliPayCallBack weiXinAliPayCallBack;
    private CommonDialog commonDialog;
    private CreditCodePayDialog creditCodePayDialog;
    private PayPasswordDialog payPwdDialog;
    private PayResultListener payResultListener;

    /**
     * Turned off in bindView when the overdue time is not a positive epoch-millisecond value.
     */
    private boolean enableCountdown = true;
    private long payOverdueTime;
    /**
     * First entry after buildPayWays; null when no pay way could be listed.
     */
    private PayBean selectedPayBean;

    /**
     * Kept index-aligned with payWayList so that selectPayWay can uncheck every other row's
     * button.
     */
    private final List<RadioButton> payWayButtons = new ArrayList<>();
    private final List<PayBean> payWayList = new ArrayList<>();
    /**
     * Stops the dialog from registering on the bus twice when onStart runs again, and from
     * unregistering when it is not registered.
     */
    private boolean hasRegistered = false;

    /**
     * Called by PayPasswordDialog with the entered password; sends it with the shared recharge to
     * the presenter, whose reply arrives in balancePay or shouxinPay.
     */
    private final PayPasswordDialog.ConfirmListener confirmPwdListener = (payBean, pwd) -> {
        // Private payments and company balance (type 14) go through balance pay, the rest through credit pay
        if (payBean.isPrivate() || payBean.getPayType() == 14) {
            payPresenter.balancePay(pwd, payBean, recharge);
        } else {
            payPresenter.shouxinPay(pwd, recharge, payBean);
        }
    };

    /**
     * Attached to WeiXinAliPayCallBack before each attempt; failure and cancel only show a message
     * and report false, leaving the dialog open for another try.
     */
    private final PayCallBack payAliWexinCallBack = new PayCallBack() {
        @Override
        public void onPaySuccess() {
            handlePaySuccess(recharge);
        }

        @Override
        public void onPayFailure() {
            showMessage(R.string.pay_failture);
            notifyPayResult(false);
        }

        @Override
        public void onCancel() {
            showMessage(R.string.pay_cancel);
            notifyPayResult(false);
        }
    };

    /**
     * Puts the pay data in the arguments as a Serializable so that bindView can read it back after
     * the fragment is re-created.
     */
    public static TrainPayPopDialog newInstance(TrainWebPayData payData) {
        TrainPayPopDialog dialog = new TrainPayPopDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PAY_DATA, payData);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_train_pay_pop;
    }

    /**
     * A missing argument falls back to an empty TrainWebPayData, and a missing PaymentInfo to an
     * amount of 0. The presenter has to be attached before initRecharge reads the user id and
     * before buildPayWays asks for pay ways, which is why the last three calls run in this order.
     */
    @Override
    public void bindView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            payData = (TrainWebPayData) arguments.getSerializable(ARG_PAY_DATA);
        }
        if (payData == null) {
            payData = new TrainWebPayData();
        }
        double amount = 0;
        paymentInfo = payData.getPaymentInfo();
        if (paymentInfo != null) {
            amount = paymentInfo.getPayAmount();
        }
        String desc = payData.getDesc();
        payOverdueTime = payData.getPayOverdueTime();
        // A zero or negative overdue time turns the countdown off and shows a fixed prompt in its
        // place.
        enableCountdown = payOverdueTime > 0;
        tvAmount.setText("¥" + amountFormat.format(amount));
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(desc);
        }
        if (!enableCountdown) {
            tvTime.setText("请尽快完成支付");
        } else if (payOverdueTime <= System.currentTimeMillis()) {
            updatePayButtonState(false);
        }
        setPayButtonText(amount);
        ivClose.setOnClickListener(v -> dismiss());
        tvPayNow.setOnClickListener(v -> handlePay());
        initPayPresenter();
        initRecharge(amount);
        buildPayWays();

    }

    /**
     * Registers on the bus once, and restarts the countdown each time the dialog becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!hasRegistered) {
            EventManager.register(this);
            hasRegistered = true;
        }
        if (enableCountdown) {
            startCountdown();
        }
    }

    /**
     * Stops ticks, leaves the bus and detaches the presenter before the views are released, so no
     * tick or callback reaches a released view.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (hasRegistered) {
            EventManager.unregister(this);
            hasRegistered = false;
        }
        if (payPresenter != null) {
            payPresenter.onDetach();
        }
        super.onDestroyView();
    }

    /**
     * Clears earlier ticks first so that repeated onStart calls keep a single loop. Each tick
     * takes the time left from the clock instead of decrementing a counter, re-posts itself one
     * second later while time remains, and disables the button once time runs out, which ends the
     * loop.
     */
    private void startCountdown() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                long left = payOverdueTime - System.currentTimeMillis();
                tvTime.setText(formatRemaining(left));
                if (left > 0) {
                    updatePayButtonState(true);
                    handler.postDelayed(this, 1000L);
                } else {
                    updatePayButtonState(false);
                }
            }
        });
    }

    /**
     * Gives minutes and zero-padded seconds: 125000 ms is 125 s, shown as 2 minutes and 05
     * seconds. Minutes are not wrapped into hours, so 3700000 ms shows as 61 minutes and 40
     * seconds.
     */
    private String formatRemaining(long diff) {
        if (diff <= 0) {
            return "已超时";
        }
        long totalSeconds = diff / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return minutes + "分" + (seconds < 10 ? "0" + seconds : seconds) + "秒";
    }

    /**
     * The split at index 5 covers the four-character label plus the currency sign, which are drawn
     * at 16dp; the digits are drawn at 20dp, e.g. for amount 88 only "88" is large.
     */
    private void setPayButtonText(double amount) {
        String suffix = "¥" + amountFormat.format(amount);
        String text = "立即支付" + suffix;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPayNow.setText(spannableString);
    }

    /**
     * Enabled state, clickability and background change together so the button's look matches
     * whether it takes taps.
     */
    private void updatePayButtonState(boolean enable) {
        tvPayNow.setEnabled(enable);
        tvPayNow.setClickable(enable);
        tvPayNow.setBackgroundResource(enable ? R.drawable.bg_pay_pop_button : R.drawable.bg_pay_pop_button_disabled);
    }

    /**
     * If the presenter was already injected it is only attached; otherwise the host BaseActivity's
     * component injects it first. The Alipay/WeChat helper is reused when it already exists in the
     * first branch and is always recreated against the current activity in the second.
     */
    private void initPayPresenter() {
        if (payPresenter != null) {
            payPresenter.onAttach(this);
            if (weiXinAliPayCallBack == null) {
                weiXinAliPayCallBack = new WeiXinAliPayCallBack(getActivity());
            }
        } else {
            BaseActivity activity = getHostActivity();
            if (activity != null) {
                activity.getActivityComponent().inject(this);
            }
            if (payPresenter != null) {
                payPresenter.onAttach(this);
            }
            weiXinAliPayCallBack = new WeiXinAliPayCallBack(getActivity());
        }
    }

    /**
     * Builds the recharge from the order number, the amount and the current user id, and the id
     * falls back to "0" when no user is available. The credit flag is "1" for credit payment info
     * and "0" otherwise. Expiry is given in whole seconds left, e.g. 90500 ms gives 90, and is not
     * set once the deadline has passed.
     */
    private void initRecharge(double amount) {
        if (paymentInfo == null) {
            return;
        }
        String tradeNo = payData.getOrderNo();
        String userId = "0";
        if (payPresenter != null && payPresenter.getDataManager() != null && payPresenter.getDataManager().getUser() != null) {
            userId = payPresenter.getDataManager().getUser().getId();
        }
        String creditOrReal = paymentInfo.isCredit() ? "1" : "0";
        recharge = PayOrderPresenter.setRecharge(tradeNo, "", amount, userId, "trainPay", creditOrReal, paymentInfo);
        long remaining = payOverdueTime - System.currentTimeMillis();
        if (remaining > 0) {
            recharge.setExpireTime(remaining / 1000);
        }
        if (weiXinAliPayCallBack != null) {
            weiXinAliPayCallBack.setRecharge(recharge);
        }
    }

    /**
     * Rebuilds the rows from scratch, so the layout and both lists never keep stale entries.
     * Tapping a row or its radio button selects that pay way. With no PaymentInfo, no presenter or
     * no pay ways, the method only disables the pay button and leaves the list empty.
     */
    private void buildPayWays() {
        llPayWayList.removeAllViews();
        payWayButtons.clear();
        payWayList.clear();
        if (paymentInfo == null || payPresenter == null) {
            tvPayNow.setEnabled(false);
            return;
        }
        List<PayBean> payBeanList = payPresenter.initPayWays(paymentInfo);
        if (payBeanList == null || payBeanList.isEmpty()) {
            tvPayNow.setEnabled(false);
            return;
        }
        for (PayBean payBean : payBeanList) {
            // Each pay way is charged the full order amount.
            payBean.setPayMoney(paymentInfo.getPayAmount());
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_train_pay_way, llPayWayList, false);
            ImageView ivIcon = itemView.findViewById(R.id.iv_pay_way_icon);
            TextView tvName = itemView.findViewById(R.id.tv_pay_way_name);
            RadioButton radioButton = itemView.findViewById(R.id.rb_pay_way);
            ivIcon.setImageResource(getPayWayIcon(payBean));
            tvName.setText(payBean.getName());
            itemView.setOnClickListener(v -> selectPayWay(payBean, radioButton));
            radioButton.setOnClickListener(v -> selectPayWay(payBean, radioButton));
            llPayWayList.addView(itemView);
            payWayButtons.add(radioButton);
            payWayList.add(payBean);
        }
        selectPayWay(payWayList.get(0), payWayButtons.get(0));
    }

    /**
     * Types 13 and 14 share the company icon, 15 uses the WeChat icon and 16 the Alipay icon; any
     * other type uses the image id the bean carries.
     */
    private int getPayWayIcon(PayBean payBean) {
        switch (payBean.getPayType()) {
            case 13:
            case 14:
                return R.drawable.web_pay_company;
            case 15:
                return R.drawable.web_pay_wechat;
            case 16:
                return R.drawable.web_pay_ali;
            default:
                return payBean.getImgId();
        }
    }

    /**
     * Works as a radio group across separate rows: only the tapped button stays checked.
     */
    private void selectPayWay(PayBean payBean, RadioButton selectButton) {
        selectedPayBean = payBean;
        for (RadioButton button : payWayButtons) {
            button.setChecked(button == selectButton);
        }
    }

    /**
     * Does nothing until a pay way, a recharge and a presenter exist. Type 11 first asks for an
     * auth code and types 12 to 14 ask for the pay password. Types 15 and 16 request a signed
     * WeChat or Alipay order, which returns through signWxPay or signAliPay, and any other type is
     * ignored.
     */
    private void handlePay() {
        if (selectedPayBean == null || recharge == null || payPresenter == null) {
            return;
        }
        if (weiXinAliPayCallBack != null) {
            weiXinAliPayCallBack.setPayCallBack(payAliWexinCallBack);
        }
        switch (selectedPayBean.getPayType()) {
            case 11:
                showAuthCodeDialog(selectedPayBean);
                break;
            case 12:
                showPayPasswordDialog(selectedPayBean, null);
                break;
            case 13:
            case 14:
                showPayPasswordDialog(selectedPayBean, null);
                break;
            case 16:
                payPresenter.signAliPay(recharge);
                break;
            case 15:
                // The way code is changed only for WeChat, and it stays on the shared recharge for
                // any later attempt.
                recharge.setRways(12);
                payPresenter.signWxPay(recharge);
                break;
        }
    }

    /**
     * If no pay password is set, shows a prompt whose confirm button opens the password setup
     * screen, and returns without paying. Otherwise opens PayPasswordDialog, whose confirmation
     * runs confirmPwdListener.
     */
    private void showPayPasswordDialog(PayBean payBean, PayBean showPayBean) {
        if (payPresenter != null && !payPresenter.getDataManager().isSetPayPwd()) {
            commonDialog = DialogUtil.createDialog(getActivity(), getString(R.string.set_pay_password),
                    v -> {
                        UIHelper.jumpActivity(getActivity(), CheckPayPwdCodeActivity.class);
                        commonDialog.dismiss();
                    }, null);
            return;
        }
        payPwdDialog = new PayPasswordDialog(paymentInfo, payBean, showPayBean, confirmPwdListener);
        payPwdDialog.show(getActivity().getSupportFragmentManager(), "thpay");
    }

    /**
     * The code dialog is built once with the pay way of the first call and is then reused. A
     * submitted code is sent only when the recharge has an order number, and a successful check
     * returns through checkAuthCode.
     */
    private void showAuthCodeDialog(PayBean payBean) {
        if (creditCodePayDialog == null) {
            creditCodePayDialog = new CreditCodePayDialog((codePayBean, authCode) -> {
                if (!TextUtils.isEmpty(recharge.getOutTradeNo())) {
                    payPresenter.authCodePay(recharge.getOutTradeNo(), authCode, codePayBean);
                } else {
                    showMessage(R.string.order_number_is_empty);
                }
            }, payBean);
        }
        creditCodePayDialog.show(getActivity().getSupportFragmentManager(), "payAuthCode");
    }

    /**
     * Posts the refresh and success events for other screens, reports true to the listener and
     * closes the dialog.
     */
    private void handlePaySuccess(Recharge recharge) {
        EventManager.post(EnumEventTag.REFRESH_PLAN_LIST.ordinal());
        EventManager.post(EnumEventTag.PAY_ORDER_SUCCESS.ordinal());
        notifyPayResult(true);
        dismiss();
    }

    private void notifyPayResult(boolean success) {
        if (payResultListener != null) {
            payResultListener.onPayResult(success);
        }
    }

    /**
     * Each bus event is passed to the Alipay/WeChat helper first so that it can pick up app-level
     * payment results. A change-pay-password event then opens the password screen while an
     * activity is still attached.
     */
    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (weiXinAliPayCallBack != null) {
            weiXinAliPayCallBack.onEvent(baseEvent);
        }
        if (EnumEventTag.valueOf(baseEvent.getTagInt()) == EnumEventTag.CHANGE_PAY_PWD) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                UIHelper.jumpActivity(activity, CheckPayPwdCodeActivity.class);
            }
        }
    }

    /**
     * Credit pay and balance pay both lead into the same success path once the presenter returns a
     * response.
     */
    @Override
    public void shouxinPay(BaseResponse baseResponse, final Recharge recharge, PayBean payBean) {
        handlePaySuccess(recharge);
    }

    @Override
    public void balancePay(BaseResponse baseResponse, Recharge recharge, PayBean payBean) {
        handlePaySuccess(recharge);
    }

    /**
     * The helper starts the app payment with the signed data and reports the outcome through
     * payAliWexinCallBack.
     */
    @Override
    public void signAliPay(AlipaySign sign) {
        if (weiXinAliPayCallBack != null) {
            weiXinAliPayCallBack.aliPay(sign.getData());
        }
    }

    @Override
    public void signWxPay(ResultWeChat resultWeChat) {
        if (weiXinAliPayCallBack != null) {
            weiXinAliPayCallBack.wxEncharge(resultWeChat.getData());
        }
    }

    /**
     * After the auth code is accepted, closes the code dialog and continues to the pay-password
     * step for the same pay way.
     */
    @Override
    public void checkAuthCode(PayBean payBean) {
        EventManager.post(EnumEventTag.REFRESH_PLAN_LIST.ordinal());
        if (creditCodePayDialog != null) {
            creditCodePayDialog.dismiss();
        }
        showPayPasswordDialog(payBean, null);
    }

    /**
     * The view callbacks from here on are relayed to the host activity and do nothing when the
     * dialog is detached or its host is another activity type.
     */
    @Override
    public void showLoading() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void showLoadingView() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showLoadingView();
        }
    }

    @Override
    public void showNoTouchLoading() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showNoTouchLoading();
        }
    }

    @Override
    public void dismissLoadingView() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.dismissLoadingView();
        }
    }

    @Override
    public void openLogin() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.openLogin();
        }
    }

    @Override
    public void onError(int code, int message) {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.onError(code, message);
        }
    }

    @Override
    public void onError(int code, String message) {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.onError(code, message);
        }
    }

    @Override
    public void onError() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.onError();
        }
    }

    @Override
    public void onResult(BaseResponse baseResponse) {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.onResult(baseResponse);
        }
    }

    @Override
    public void showMessage(String message) {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    @Override
    public void showBigMessge(String s) {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showBigMessge(s);
        }
    }

    @Override
    public void showMessage(int textId) {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showMessage(textId);
        }
    }

    /**
     * Reports no network when there is no BaseActivity host.
     */
    @Override
    public boolean isNetworkConnected() {
        BaseActivity activity = getHostActivity();
        return activity != null && activity.isNetworkConnected();
    }

    @Override
    public void hideKeyboard() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void refreshData() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.refreshData();
        }
    }

    @Override
    public void showRetry() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showRetry();
        }
    }

    @Override
    public void showContent() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showContent();
        }
    }

    @Override
    public void showEmpty() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showEmpty();
        }
    }

    @Override
    public void showEmpty(View view) {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showEmpty(view);
        }
    }

    @Override
    public void showNoLogin() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showNoLogin();
        }
    }

    @Override
    public void showErrorView() {
        BaseActivity activity = getHostActivity();
        if (activity != null) {
            activity.showErrorView();
        }
    }

    /**
     * Returns null when the dialog is detached or its host is not a BaseActivity; every relay
     * above checks for that null.
     */
    private BaseActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    /**
     * Receives true after a successful payment, and false after an Alipay or WeChat failure or
     * cancel.
     */
    public interface PayResultListener {
        void onPayResult(boolean success);
    }
}
