/*
 * Gson model of a paged employee reply: the BaseResponse status, plus a page holding its number,
 * the page count and that page's employees.
 */
package com.fenlerex.thbao.business_trip.bean;

import com.fenlerex.thbao.common.data.db.entity.CreditEmployee;
import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.util.List;

/**
 * One page of the employees a trip may be applied for.
 */
public class CreditEmployeeList extends BaseResponse {

    private Page data;

    public Page getData() {
        return data;
    }

    /**
     * The page number and pages let callers tell whether more pages remain.
     */
    public static class Page {
        private int pageNo;
        private int pages;
        private List<CreditEmployee> data;

        public int getPageNo() {
            return pageNo;
        }

        public int getPages() {
            return pages;
        }

        public List<CreditEmployee> getData() {
            return data;
        }
    }
}
