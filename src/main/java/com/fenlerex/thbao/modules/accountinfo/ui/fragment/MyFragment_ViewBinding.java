/*
 * Wires the "my" account fragment's clickable rows, buttons and icons to the fragment's single
 * onClick handler, and later detaches them. The constructor runs once per inflated view tree: it
 * looks up each of 22 views by id in the source view and installs a debouncing click listener that
 * forwards to target.onClick. unbind must be called exactly once, after which the listeners and
 * view references are dropped. The views are kept in fields only so unbind can reach them again.
 */
package com.fenlerex.thbao.modules.accountinfo.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;

/**
 * 我的
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    private MyFragment target;

    /**
     * The source view must already contain every listed id. findRequiredView throws as soon as one
     * is absent, so a layout that drops any of these views fails here, before the fragment can use
     * it. The message names the onClick method the view was needed for.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;
        // Each field is assigned before its listener is set so that unbind can later clear the
        // same listener. Removing a lookup without removing its line in unbind would cause a
        // NullPointerException there.
        rlCustom = Utils.findRequiredView(source, R.id.rl_custom, "method 'onClick'");
        // DebouncingOnClickListener lets one click through and then ignores further clicks until
        // the main thread re-enables it. The gate is shared by every such listener, so two fast
        // taps on different rows produce only one onClick call.
        rlCustom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor parameter, not the field, so nulling the
                // field in unbind does not stop it. That is why unbind also removes each listener.
                target.onClick(p0);
            }
        });
        ivHead = Utils.findRequiredView(source, R.id.iv_head, "method 'onClick'");
        ivHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two login entries and the two settings icons, one for each login state, are bound to
        // the same handler too. Which of them is visible is up to the fragment, not this binding.
        tvNowLogin = Utils.findRequiredView(source, R.id.tv_now_login, "method 'onClick'");
        tvNowLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvLogin = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        tvLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ivSettingLogin = Utils.findRequiredView(source, R.id.iv_setting_login, "method 'onClick'");
        ivSettingLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ivSettingNoLogin = Utils.findRequiredView(source, R.id.iv_setting_no_login, "method 'onClick'");
        ivSettingNoLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlWallet = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
        rlWallet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlOftenPassenger = Utils.findRequiredView(source, R.id.rl_often_passenger, "method 'onClick'");
        rlOftenPassenger.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlAddress = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
        rlAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlRecommend = Utils.findRequiredView(source, R.id.rl_recommend, "method 'onClick'");
        rlRecommend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The air, hotel, train and car order buttons follow the same pattern. Adding another view
        // means a new field, a lookup with a listener here, and a matching pair of lines in
        // unbind.
        btnAirOrder = Utils.findRequiredView(source, R.id.btn_air_order, "method 'onClick'");
        btnAirOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnHotelOrder = Utils.findRequiredView(source, R.id.btn_hotel_order, "method 'onClick'");
        btnHotelOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnTrainOrder = Utils.findRequiredView(source, R.id.btn_train_order, "method 'onClick'");
        btnTrainOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlTvProof = Utils.findRequiredView(source, R.id.rl_tv_proof, "method 'onClick'");
        rlTvProof.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // viewMsg is looked up as a plain View like the others, so any clickable view type works;
        // the handler tells views apart only by the View it receives.
        viewMsg = Utils.findRequiredView(source, R.id.view_msg, "method 'onClick'");
        viewMsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlTravelApprove = Utils.findRequiredView(source, R.id.rl_travel_approve, "method 'onClick'");
        rlTravelApprove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlTravelApply = Utils.findRequiredView(source, R.id.rl_travel_apply, "method 'onClick'");
        rlTravelApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlEmployeeManager = Utils.findRequiredView(source, R.id.rl_employee_manager, "method 'onClick'");
        rlEmployeeManager.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlTripReport = Utils.findRequiredView(source, R.id.rl_trip_report, "method 'onClick'");
        rlTripReport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        btnCarOrder = Utils.findRequiredView(source, R.id.btn_car_order, "method 'onClick'");
        btnCarOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlTripLevel = Utils.findRequiredView(source, R.id.rl_trip_level, "method 'onClick'");
        rlTripLevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last binding; after the constructor returns, every one of the 22 fields is non-null.
        rlSettleMethod = Utils.findRequiredView(source, R.id.rl_settle_method, "method 'onClick'");
        rlSettleMethod.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the fragment and all bound views so the binding no longer holds the view tree or
     * the fragment after the fragment's view is destroyed.
     */
    @Override
    public void unbind() {
        // A second call would find every view field already null and fail with a
        // NullPointerException, so the repeat is reported here as an IllegalStateException
        // instead.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so that the guard above trips on any later call, even if a step below
        // throws.
        target = null;

        // Setting a null listener detaches the forwarding listener from the view, so a view that
        // outlives the binding no longer calls into the fragment.
        rlCustom.setOnClickListener(null);
        rlCustom = null;
        ivHead.setOnClickListener(null);
        ivHead = null;
        tvNowLogin.setOnClickListener(null);
        tvNowLogin = null;
        tvLogin.setOnClickListener(null);
        tvLogin = null;
        ivSettingLogin.setOnClickListener(null);
        ivSettingLogin = null;
        ivSettingNoLogin.setOnClickListener(null);
        ivSettingNoLogin = null;
        rlWallet.setOnClickListener(null);
        rlWallet = null;
        rlOftenPassenger.setOnClickListener(null);
        rlOftenPassenger = null;
        rlAddress.setOnClickListener(null);
        rlAddress = null;
        rlRecommend.setOnClickListener(null);
        rlRecommend = null;
        btnAirOrder.setOnClickListener(null);
        btnAirOrder = null;
        btnHotelOrder.setOnClickListener(null);
        btnHotelOrder = null;
        btnTrainOrder.setOnClickListener(null);
        btnTrainOrder = null;
        rlTvProof.setOnClickListener(null);
        rlTvProof = null;
        viewMsg.setOnClickListener(null);
        viewMsg = null;
        rlTravelApprove.setOnClickListener(null);
        rlTravelApprove = null;
        rlTravelApply.setOnClickListener(null);
        rlTravelApply = null;
        rlEmployeeManager.setOnClickListener(null);
        rlEmployeeManager = null;
        rlTripReport.setOnClickListener(null);
        rlTripReport = null;
        btnCarOrder.setOnClickListener(null);
        btnCarOrder = null;
        rlTripLevel.setOnClickListener(null);
        rlTripLevel = null;
        // Every field set in the constructor has a matching pair here; a field left out would keep
        // its view and listener, and through the listener the fragment.
        rlSettleMethod.setOnClickListener(null);
        rlSettleMethod = null;
    }

    /**
     * Each of these fields holds one view from the constructor until unbind, and is only read in
     * unbind.
     */
    private View rlCustom;
    private View ivHead;
    private View tvNowLogin;
    private View tvLogin;
    private View ivSettingLogin;
    private View ivSettingNoLogin;
    private View rlWallet;
    private View rlOftenPassenger;
    private View rlAddress;
    private View rlRecommend;
    private View btnAirOrder;
    private View btnHotelOrder;
    private View btnTrainOrder;
    private View rlTvProof;
    private View viewMsg;
    private View rlTravelApprove;
    private View rlTravelApply;
    private View rlEmployeeManager;
    private View rlTripReport;
    private View btnCarOrder;
    private View rlTripLevel;
    private View rlSettleMethod;
}
