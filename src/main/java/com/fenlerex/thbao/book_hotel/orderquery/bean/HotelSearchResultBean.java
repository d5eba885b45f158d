/*
 * Gson target for one page of hotel search results. It holds BaseResponse's status plus data with
 * the filter bar labels, this page's hotels and a total. HotelBean exposes id, name, star and
 * price as public fields.
 */
package com.fenlerex.thbao.book_hotel.orderquery.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The hotel search reply: the filter bars of the list and one page of hotels.
 */
public class HotelSearchResultBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<String> filterBars;
        private List<HotelBean> hotelList;
        /**
         * An int, so a reply without a total reads as 0.
         */
        private int total;

        public List<String> getFilterBars() {
            return filterBars;
        }

        public List<HotelBean> getHotelList() {
            return hotelList;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class HotelBean implements Serializable {
        public String id;
        public String name;
        public int star;
        public int price;
    }
}
