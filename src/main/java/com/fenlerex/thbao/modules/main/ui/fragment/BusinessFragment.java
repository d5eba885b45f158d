/*
 * The business variant of the home tab: it inflates fragment_home, answers true to isBusiness so
 * HomeTabFragment builds business forms, and passes its bound header, radio and pager views to
 * initHome.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import android.view.View;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.databinding.FragmentHomeBinding;

/**
 * The business-trip home tab.
 */
public class BusinessFragment extends HomeTabFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isBusiness() {
        return true;
    }

    @Override
    protected void initWidget(View view) {
        FragmentHomeBinding bind = FragmentHomeBinding.bind(view);
        initHome(bind.tvName, bind.tvCom, bind.tvTripLevel, bind.tvType, bind.rgBusiness, bind.rgTopBusi, bind.vpBusiness);
    }
}
