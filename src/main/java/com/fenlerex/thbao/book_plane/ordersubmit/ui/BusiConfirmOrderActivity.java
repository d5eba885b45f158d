package com.fenlerex.thbao.book_plane.ordersubmit.ui;

/**
 * The business-trip flight order form, in its plainest form (as ConfirmOrderActivity).
 */
public class BusiConfirmOrderActivity extends ConfirmOrderActivity {
}
