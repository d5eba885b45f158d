package com.fenlerex.thbao.modules.plan;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The trip list: date headers and trip rows.
 */
public class PlanAdapter extends BaseSectionQuickAdapter<PlanBeanSection, BaseViewHolder> {

    public PlanAdapter(List<PlanBeanSection> data) {
        super(android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PlanBeanSection item) {
        helper.setText(android.R.id.text1, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBeanSection item) {
        helper.setText(android.R.id.text1, item.t.getPassenger());
    }
}
