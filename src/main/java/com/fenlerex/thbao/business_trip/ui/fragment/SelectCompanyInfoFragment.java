/*
 * Shows a note's settlement company and department in one text block under a fixed title, reading
 * both names from the arguments bundle it was created with.
 */
package com.fenlerex.thbao.business_trip.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseFragment;

/**
 * The settlement company and department of a note, read only.
 */
public class SelectCompanyInfoFragment extends BaseFragment {

    /**
     * The bundle becomes the arguments as is; initWidget reads the keys settleCompanyName and
     * settleDeptName from it.
     */
    public static SelectCompanyInfoFragment newInstance(Bundle bundle) {
        SelectCompanyInfoFragment fragment = new SelectCompanyInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trip_text;
    }

    @Override
    protected void initWidget(View view) {
        // A missing key yields an empty string, so the formatted line still shows, with a blank
        // slot.
        Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.tv_block_title)).setText(R.string.settle_info);
        ((TextView) view.findViewById(R.id.tv_block_content)).setText(getString(R.string.settle_company_dept,
                bundle.getString("settleCompanyName", ""), bundle.getString("settleDeptName", "")));
    }
}
