/*
 * Binds each row from a list holding the go leg at index 0 and the back leg at index 1. Taps on
 * the rules and book buttons are routed by adapter position to a CabinListener. The listener is
 * read at tap time, so it may be set after construction; taps made before it is set are ignored.
 */
package com.fenlerex.thbao.book_plane.ordersubmit.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FilterBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.SeatEntity;
import com.fenlerex.thbao.common.port.CabinListener;

import java.util.List;

/**
 * One row per go + back pair: both cabins, the total price, the rules button and the book button,
 * which the pair's canUse enables (0 not bookable, 2 apply, else book). With cached round-trip
 * fares (rtNum > 0) the package pairs carry a tag.
 */
public class CabinGoBackSelectNewAdapter extends BaseQuickAdapter<List<FilterBean>, BaseViewHolder> {

    private final Context context;
    /**
     * Only gates the package tag: with 0 the tag stays hidden on every row, whatever the legs'
     * flags say.
     */
    private final int rtNum;
    private CabinListener cabinListener;

    public CabinGoBackSelectNewAdapter(Context context, List<List<FilterBean>> data, int rtNum) {
        super(R.layout.item_cabin_goback, data);
        this.context = context;
        this.rtNum = rtNum;
        // Child clicks reach this listener only for views registered through addOnClickListener in
        // convert; without that call, the two buttons report nothing.
        setOnItemChildClickListener((adapter, view, position) -> {
            if (cabinListener == null) {
                return;
            }
            if (view.getId() == R.id.tv_rule) {
                cabinListener.onRuleDetail(position);
            } else if (view.getId() == R.id.tv_book) {
                cabinListener.onSubmit(position);
            }
        });
    }

    public void setCabinListener(CabinListener cabinListener) {
        this.cabinListener = cabinListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<FilterBean> item) {
        // Each item must hold at least two legs, or get(1) throws.
        FilterBean go = item.get(0);
        FilterBean back = item.get(1);
        helper.setText(R.id.tv_go_cabin, cabin(R.string.cabin_go_leg, go.getSeatEntity()));
        helper.setText(R.id.tv_back_cabin, cabin(R.string.cabin_back_leg, back.getSeatEntity()));
        // The row total is the sum of the two legs' settle prices as ints; for example, 680 + 720
        // shows 1400.
        int total = go.getSeatEntity().getSettlePrice() + back.getSeatEntity().getSettlePrice();
        helper.setText(R.id.tv_total_price, context.getString(R.string.cabin_price_yuan, total));
        // setGone shows the view when its flag is true. The tag shows only when rtNum > 0 and both
        // legs are package fares; a single package leg is not enough.
        helper.setGone(R.id.tv_package, rtNum > 0 && go.isGoBackCheap() && back.isGoBackCheap());
        // The over-limit mark and the book button follow the go leg only; the back leg's flags are
        // never read here.
        helper.setGone(R.id.tv_over_limit, go.getIsOverLimit());
        int canUse = go.getCanUse();
        View book = helper.getView(R.id.tv_book);
        // canUse 0 disables the button and labels it as not bookable. canUse 2 keeps it enabled
        // with the apply label, and any other value shows the plain book label.
        book.setEnabled(canUse != 0);
        helper.setText(R.id.tv_book, canUse == 0 ? R.string.cabin_book_disabled : canUse == 2 ? R.string.cabin_book_apply : R.string.cabin_book);
        helper.addOnClickListener(R.id.tv_rule, R.id.tv_book);
    }

    private String cabin(int leg, SeatEntity seat) {
        // Builds the leg label, two spaces, the seat name with its code in parentheses, two
        // spaces, then the leg's settle price in yuan.
        return context.getString(leg) + "  " + seat.getSeatName() + "(" + seat.getSeatCode() + ")  "
                + context.getString(R.string.cabin_price_yuan, seat.getSettlePrice());
    }
}
