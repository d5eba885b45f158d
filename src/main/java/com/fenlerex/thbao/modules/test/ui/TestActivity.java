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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
            pay(plans == null || plans.isEmpty() ? "" : plans.get(0).getOrderNo());
            return;
        }
        // One card per order; an order's rows are its passengers.
        Map<String, StringBuilder> cards = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, PlanBean> firsts = new LinkedHashMap<>();
        for (PlanBean bean : plans == null ? java.util.Collections.<PlanBean>emptyList() : plans) {
            String order = TextUtils.isEmpty(bean.getOrderNo()) ? String.valueOf(bean.getId()) : bean.getOrderNo();
            counts.merge(order, 1, Integer::sum);
            firsts.putIfAbsent(order, bean);
            cards.computeIfAbsent(order, k -> new StringBuilder(bean.getStartDate() + " "
                    + (bean.getOrderType() == PlanBean.HOTEL ? bean.getHotelName()
                    : bean.getOriCity() + "-" + bean.getArrCity()) + ":")).append(' ').append(bean.getPassenger());
        }
        StringBuilder text = new StringBuilder();
        for (String order : cards.keySet()) {
            PlanBean first = firsts.get(order);
            boolean transfer = first.getOrderType() == PlanBean.TRAIN_TRANSFER || first.isTransferOrder();
            boolean multi = counts.get(order) > 1;
            if (asked == R.id.btn_transfer_multi_person ? transfer && multi
                    : !transfer && multi == (asked == R.id.btn_single_multi_person)) {
                text.append(cards.get(order)).append('\n');
            }
        }
        DialogUtil.createSingleDialog(this, text.length() == 0 ? getString(R.string.no_data) : text.toString().trim());
    }

    /** Pays the order with the Alipay task and shows its answer. */
    private void pay(String orderNo) {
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
