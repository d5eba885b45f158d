/*
 * Wraps a PlanBean as a row for a sectioned list: header rows carry a title string, item rows
 * carry the bean in the inherited field t. A per-row flag marks whether the other-booked tip is
 * shown.
 */
package com.fenlerex.thbao.modules.plan;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PlanBeanSection extends SectionEntity<PlanBean> {

    private boolean showOtherBookedTip;

    public PlanBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * super(isHeader, header) leaves t unset, so it is assigned directly here. That lets a header
     * row also carry its PlanBean.
     */
    public PlanBeanSection(boolean isHeader, String header, PlanBean t) {
        super(isHeader, header);
        this.t = t;
    }

    public PlanBeanSection(PlanBean t) {
        super(t);
    }

    public boolean isShowOtherBookedTip() {
        return showOtherBookedTip;
    }

    public void setShowOtherBookedTip(boolean showOtherBookedTip) {
        this.showOtherBookedTip = showOtherBookedTip;
    }
}
