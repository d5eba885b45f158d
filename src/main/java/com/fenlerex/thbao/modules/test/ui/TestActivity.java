/*
 * Routes the test screen's buttons. One-tap login asks the carrier SDK for a token and hands it to
 * TestPresenter; the grab button opens the train-ticket H5 page in WebViewActivity; every other
 * button records its id in asked and loads all trips through Test1Presenter. getTripList then acts
 * on asked: the pay button pays the first trip's order, and the other buttons group the trips by
 * order and list the matching ones in a dialog.
 */
package com.fenlerex.thbao.modules.test.ui;

import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.carrier.onetap.OneTapAuth;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.plan.PlanBean;
import com.fenlerex.thbao.modules.plan.PlanResult;
import com.fenlerex.thbao.modules.test.presenter.Test1Presenter;
import com.fenlerex.thbao.modules.test.presenter.TestPresenter;
import com.fenlerex.thbao.modules.test.view.Test1MvpView;
import com.fenlerex.thbao.modules.test.view.TestMvpView;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.fenlerex.thbao.widget.dialog.DialogUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * The developers' test screen: one-tap login with the carrier's token, the user's trips as plan
 * cards of one kind, the train page (ticket grabbing) and a payment of the first trip's order.
 */
public class TestActivity extends BaseActivity implements TestMvpView, Test1MvpView {

    @Inject
    TestPresenter<TestMvpView> mPresenter;
    public Test1Presenter<Test1MvpView> mTest1Presenter;
    /** The button whose trip list is loading. */
    private int asked;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        mTest1Presenter.onAttach(this);
        setUnBinder(ButterKnife.bind(this));
        setBack();
        setTitleText(R.string.test_screen);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_auth_login) {
            OneTapAuth.getToken(this, token -> mPresenter.oneTapLogin(this, token));
        } else if (id == R.id.btn_grab) {
            WebViewActivity.loadUrl(this, App.h5Host + AppConfig.URL_TRAINTICKET_SERACH
                    + App.getInstance().getApiHelper().getH5Params(), getString(R.string.test_grab));
        } else {
            // Set before the request, so getTripList, which runs when the reply comes, knows which
            // button asked.
            asked = id;
            mTest1Presenter.getAllPlan(true);
        }
    }

    @Override
    public void onOneKeyLoginSuccess() {
        Logger.d("one-tap login succeeded");
    }

    @Override
    public void onOneKeyLoginError(String error) {
        // The presenter's onResult shows the server's message.
        Logger.e("one-tap login failed: " + error);
    }

    @Override
    public void getTripList(PlanResult result) {
        List<PlanBean> plans = result.getData();
        if (asked == R.id.btn_pay) {
            // A null or empty list still calls pay, with "" as the order number.
            pay(plans == null || plans.isEmpty() ? "" : plans.get(0).getOrderNo());
            return;
        }
        // One card per order, with its distinct passengers; an order of more than one leg (rows
        // of another id) is a transfer, shown from its first leg's city to its last leg's.
        Map<String, PlanBean> firsts = new LinkedHashMap<>();
        Map<String, Set<String>> passengers = new HashMap<>();
        Map<String, TreeMap<Integer, PlanBean>> legs = new HashMap<>();
        for (PlanBean bean : plans == null ? java.util.Collections.<PlanBean>emptyList() : plans) {
            // A row without an order number forms its own order keyed by its id; for example, id 7
            // with no orderNo becomes order "7".
            String order = TextUtils.isEmpty(bean.getOrderNo()) ? String.valueOf(bean.getId()) : bean.getOrderNo();
            // The LinkedHashMap keeps orders in the order their first row arrived, which becomes
            // the dialog's line order, and putIfAbsent makes that first row the source of the
            // card.
            firsts.putIfAbsent(order, bean);
            // The LinkedHashSet keeps each passenger name once, in first-seen order, for the join
            // below.
            passengers.computeIfAbsent(order, k -> new LinkedHashSet<>()).add(bean.getPassenger());
            // Legs are keyed by row id in a TreeMap, so firstEntry and lastEntry give the lowest
            // and highest id; a repeated id is kept once.
            legs.computeIfAbsent(order, k -> new TreeMap<>()).putIfAbsent(bean.getId(), bean);
        }
        StringBuilder text = new StringBuilder();
        for (String order : firsts.keySet()) {
            PlanBean first = firsts.get(order);
            // && binds tighter than ||: an order is a transfer if its first row says so by type or
            // flag, or if it is not a hotel and has more than one distinct id. For example, a
            // train order with ids 3 and 5 is a transfer, and a hotel with two ids is not.
            boolean transfer = first.getOrderType() == PlanBean.TRAIN_TRANSFER || first.isTransferOrder()
                    || first.getOrderType() != PlanBean.HOTEL && legs.get(order).size() > 1;
            boolean multi = passengers.get(order).size() > 1;
            // The transfer button shows every transfer. The single-multi-person button shows
            // non-transfers with more than one passenger, and any remaining button shows
            // non-transfers with a single passenger.
            if (asked == R.id.btn_transfer_multi_person ? transfer
                    : !transfer && multi == (asked == R.id.btn_single_multi_person)) {
                // Each line holds the start date, then either the hotel name or
                // "origin-destination" taken from the lowest-id and highest-id legs, then the
                // passengers joined by spaces.
                text.append(first.getStartDate()).append(' ').append(first.getOrderType() == PlanBean.HOTEL
                        ? first.getHotelName() : legs.get(order).firstEntry().getValue().getOriCity()
                        + "-" + legs.get(order).lastEntry().getValue().getArrCity())
                        .append(": ").append(String.join(" ", passengers.get(order))).append('\n');
            }
        }
        // trim removes the final newline; if no order matched, the dialog shows the no-data text.
        DialogUtil.createSingleDialog(this, text.length() == 0 ? getString(R.string.no_data) : text.toString().trim());
    }

    /** Pays the order with the Alipay task and shows its answer. */
    private void pay(String orderNo) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread, and the answer's
        // memo is posted back to the UI thread.
        new Thread(() -> {
            Map<String, String> answer = new PayTask(this).payV2(orderNo, true);
            runOnUiThread(() -> showMessage(answer.get("memo")));
        }).start();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        mTest1Presenter.onDetach();
        super.onDestroy();
    }
}
