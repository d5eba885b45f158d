package com.fenlerex.thbao.business_trip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A city with the airports or stations it offers.
 */
public class ApplyOption implements Serializable {

    private String name;
    private List<OptionItem> items;

    public ApplyOption(String name, List<OptionItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<OptionItem> getItems() {
        return items;
    }

    /** One airport or station: its name and code; select marks the picked one. */
    public static class OptionItem implements Serializable {
        private String name;
        private String code;
        private boolean select;

        public OptionItem(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
