/*
 * Gson model of one page of trip notes, wrapping the notes with their page number and page count
 * under the reply's data field.
 */
package com.fenlerex.thbao.business_trip.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.util.List;

/**
 * One page of trip notes: the reply of the approval lists.
 */
public class TripListResult extends BaseResponse {

    private DataBean data;

    /**
     * Returns the data field despite the getter's different name.
     */
    public DataBean getDataBean() {
        return data;
    }

    public static class DataBean {
        private List<TripBean> data;
        private int pageNo;
        private int pages;

        public List<TripBean> getData() {
            return data;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPages() {
            return pages;
        }
    }
}
