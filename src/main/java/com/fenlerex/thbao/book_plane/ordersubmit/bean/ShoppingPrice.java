package com.fenlerex.thbao.book_plane.ordersubmit.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.util.List;

/**
 * The repricing of one leg: the flight's current fares of the asked cabin.
 */
public class ShoppingPrice extends BaseResponse {

    private List<SeatEntity> data;

    public List<SeatEntity> getData() {
        return data;
    }
}
