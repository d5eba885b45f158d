package com.fenlerex.thbao.modules.conmon.entity;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The trip cities matching a search.
 */
public class ApplyCitySearchResult extends BaseResponse {

    private List<ApplyCitySearchBean> data;

    public List<ApplyCitySearchBean> getData() {
        return data;
    }

    /** One match: the city, its province, a tag (domestic or international) and a description. */
    public static class ApplyCitySearchBean implements Serializable {
        private String city;
        private String province;
        private String tag;
        private String content;

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }
    }
}
