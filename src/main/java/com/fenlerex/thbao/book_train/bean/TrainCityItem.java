package com.fenlerex.thbao.book_train.bean;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A train city of the picker, or one of its location chips. Item types: 1 a city, 2 the city of
 * the location fix, 3 locating, 4 "my location" (tap to locate), 5 locating failed (tap to retry).
 * Items are equal when their names are.
 */
public class TrainCityItem implements IndexableEntity, Serializable {

    private String name;
    private String code;
    private String pinyin;
    private int itemType = 1;

    private TrainCityItem() {
    }

    public TrainCityItem(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    public static TrainCityItem getMyLocationItem() {
        return new TrainCityItem(App.getInstance().getString(R.string.my_location), 4);
    }

    public static TrainCityItem getLocatingItem() {
        return new TrainCityItem(App.getInstance().getString(R.string.locating), 3);
    }

    public static TrainCityItem getLocateFailedItem() {
        return new TrainCityItem(App.getInstance().getString(R.string.locate_failed), 5);
    }

    public String getCityName() {
        return name;
    }

    public String getPinyin() {
        return pinyin == null ? "" : pinyin;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrainCityItem && name != null && name.equals(((TrainCityItem) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
