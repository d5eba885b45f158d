/*
 * Reply holding the trip-apply cities grouped by province. Each group has a province name and a
 * list of entries that carry only a city name, and getData returns null when the reply had no data
 * field.
 */
package com.fenlerex.thbao.modules.conmon.entity;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The trip-apply cities, by province.
 */
public class ApplyCityResult extends BaseResponse {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String province;
        private List<CityInfoListDTO> cityInfoList;

        public String getProvince() {
            return province;
        }

        public List<CityInfoListDTO> getCityInfoList() {
            return cityInfoList;
        }

        public static class CityInfoListDTO implements Serializable {
            private String city;

            public String getCity() {
                return city;
            }
        }
    }
}
