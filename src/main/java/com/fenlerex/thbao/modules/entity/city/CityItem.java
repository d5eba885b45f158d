package com.fenlerex.thbao.modules.entity.city;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.modules.main.bean.HotelCityBean;
import com.fenlerex.thbao.utils.LanguageUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * A city in the pickers: its name, English name and code; type says what kind of entry it is
 * (HotelCityBean), cityType marks it in a list (2 = the located city, 5 = relocate).
 */
public class CityItem implements Serializable {

    private String nickName;
    private String enName;
    private String code;
    private String province;
    private int type;
    private int cityType;

    public CityItem(String cnName, String enName, int type) {
        this.nickName = cnName;
        this.enName = enName;
        this.type = type;
    }

    public CityItem(String cityName) {
        this.nickName = cityName;
    }

    public CityItem(String name, String code) {
        this.nickName = name;
        this.code = code;
    }

    public static CityItem getLocatingItem() {
        return new CityItem("定位中", "Positioning", HotelCityBean.LOCATING);
    }

    public static CityItem getLocateFailedItem() {
        return new CityItem(App.getInstance().getString(R.string.locate_failed), "Locating failed", HotelCityBean.GPS_FAIL);
    }

    public String getNickName() {
        return nickName;
    }

    public String getEnName() {
        return enName;
    }

    public String getCode() {
        return code;
    }

    public String getProvince() {
        return province;
    }

    public int getType() {
        return type;
    }

    public int getCityType() {
        return cityType;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    /** Two entries are the same city when their names are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof CityItem && Objects.equals(nickName, ((CityItem) o).nickName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(nickName);
    }

    /** The name in the app's language: the English name outside Chinese when there is one. */
    public String getVisibleName() {
        return LanguageUtil.isChinese() || enName == null || enName.isEmpty() ? nickName : enName;
    }
}
