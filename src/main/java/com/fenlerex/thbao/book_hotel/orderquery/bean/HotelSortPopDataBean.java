/*
 * Holds the filter popup's price and star choices as lists of SortBean. Each SortBean is a key, a
 * label and an index; the index stays 0 when the two-argument constructor is used.
 */
package com.fenlerex.thbao.book_hotel.orderquery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The price and star choices offered in the hotel list's filter.
 */
public class HotelSortPopDataBean implements Serializable {

    public List<SortBean> price;
    public List<SortBean> star;

    public static class SortBean implements Serializable {
        public String key;
        public String label;
        public int index;

        public SortBean(String key, String label) {
            this.key = key;
            this.label = label;
        }

        public SortBean(String key, String label, int index) {
            this(key, label);
            this.index = index;
        }
    }
}
