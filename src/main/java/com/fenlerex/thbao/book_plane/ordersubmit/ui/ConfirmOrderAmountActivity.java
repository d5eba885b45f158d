package com.fenlerex.thbao.book_plane.ordersubmit.ui;

/**
 * The flight order form of a company settling by amount, in its plainest form (as
 * ConfirmOrderActivity).
 */
public class ConfirmOrderAmountActivity extends ConfirmOrderActivity {
}
