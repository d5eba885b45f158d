package com.fenlerex.thbao.book_plane.ordersubmit.presenter;

/**
 * The flight query's keys: the chosen (outbound) leg travels under airBean.
 */
public class AirTicketQueryPresenter {

    public static final String airBean = "airBean";
}
