/*
 * Shows one hotel order's status block. initView injects and attaches the presenter, binds the
 * included status layout and reads the "orderNo" extra. It shows that number at once and asks the
 * presenter for the rest. The presenter then calls showOrderDetail, which fills in the state,
 * price, confirmation number and cancel text. onDestroy detaches the presenter before the activity
 * goes away.
 */
package com.fenlerex.thbao.book_hotel.ordermanager.ui;

import android.text.TextUtils;
import android.view.View;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_hotel.ordermanager.bean.HotelOrderDetailResult;
import com.fenlerex.thbao.book_hotel.ordermanager.presenter.HotelOrderDetailPresenter;
import com.fenlerex.thbao.book_hotel.ordermanager.view.HotelOrderDetailMvpView;
import com.fenlerex.thbao.databinding.IncludeHotelOrderStatusBinding;
import com.fenlerex.thbao.modules.base.BaseActivity;

import javax.inject.Inject;

/**
 * The hotel order screen in its plainest form: the order (extra "orderNo") and its state from the
 * server.
 */
public class HotelOrderDetailActivity extends BaseActivity implements HotelOrderDetailMvpView {

    @Inject
    HotelOrderDetailPresenter<HotelOrderDetailMvpView> mPresenter;

    private IncludeHotelOrderStatusBinding statusBinding;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    public void initView() {
        // Must run first, because mPresenter stays null until injection and the next line uses it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setBack();
        setTitleText(R.string.hotel_order_detail);
        statusBinding = IncludeHotelOrderStatusBinding.bind(findViewById(R.id.layout_hotel_status));
        // The intent must carry an extras bundle, since get is called on it directly. A missing
        // "orderNo" key becomes the text "null" through String.valueOf.
        String orderNo = String.valueOf(getIntent().getExtras().get("orderNo"));
        statusBinding.tvHotelOrder.setText(getString(R.string.hotel_order_no, orderNo));
        mPresenter.getOrderDetail(orderNo);
    }

    @Override
    public void showOrderDetail(HotelOrderDetailResult.DataBean order) {
        statusBinding.tvState.setText(order.getStateName());
        statusBinding.tvHotelPrice.setText(getString(R.string.hotel_order_price, order.getPrice()));
        statusBinding.tvConfirmNumber.setText(getString(R.string.hotel_confirm_number, order.getConfirmNumber()));
        // A null or empty confirmation number hides the whole line, so the label never shows a
        // blank number.
        statusBinding.tvConfirmNumber.setVisibility(TextUtils.isEmpty(order.getConfirmNumber()) ? View.GONE : View.VISIBLE);
        statusBinding.tvCancelInfo.setText(order.getCancelInfo());
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
