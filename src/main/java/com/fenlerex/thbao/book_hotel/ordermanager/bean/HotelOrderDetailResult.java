/*
 * Gson target for the hotel order detail reply. It holds BaseResponse's error and message, plus a
 * data object with the order's number, hotel, numeric state and its shown name, price,
 * confirmation number and cancellation text. Gson fills the fields by reflection when the
 * presenter parses the reply; they have getters only.
 */
package com.fenlerex.thbao.book_hotel.ordermanager.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * A hotel order and its state.
 */
public class HotelOrderDetailResult extends BaseResponse {

    /**
     * Null when the reply has no data object, and the presenter checks for that before showing
     * anything.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String hotelName;
        private int state;
        private String stateName;
        private String price;
        private String confirmNumber;
        private String cancelInfo;

        public String getOrderNo() {
            return orderNo;
        }

        public String getHotelName() {
            return hotelName;
        }

        public int getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public String getPrice() {
            return price;
        }

        public String getConfirmNumber() {
            return confirmNumber;
        }

        public String getCancelInfo() {
            return cancelInfo;
        }
    }
}
