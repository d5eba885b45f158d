package com.fenlerex.thbao.book_train.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.io.Serializable;

/**
 * The server's pre-sale period of train tickets.
 */
public class TrainSaleDay extends BaseResponse {

    private SaleDay data;

    public SaleDay getData() {
        return data;
    }

    public static class SaleDay implements Serializable {
        /** Days ahead (today included) that tickets are sold for. */
        private int grab;

        public int getGrab() {
            return grab;
        }
    }
}
