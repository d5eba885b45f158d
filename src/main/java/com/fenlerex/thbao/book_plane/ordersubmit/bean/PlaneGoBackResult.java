package com.fenlerex.thbao.book_plane.ordersubmit.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Round-trip package fares: each pair, keyed by go flight no + go seat code + back flight no +
 * back seat code, with its two priced legs (go first).
 */
public class PlaneGoBackResult extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private HashMap<String, List<FilterBean>> goBackMap;

        public Map<String, List<FilterBean>> getGoBackMap() {
            return goBackMap;
        }
    }
}
