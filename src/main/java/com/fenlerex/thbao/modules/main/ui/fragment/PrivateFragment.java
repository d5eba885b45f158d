/*
 * The private variant of the home tab: it inflates fragment_private and answers false to
 * isBusiness, so the forms send businessStatus "0" and hide the trip-apply entry. It passes its
 * bound views to initHome.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import android.view.View;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.databinding.FragmentPrivateBinding;

/**
 * The private-trip home tab.
 */
public class PrivateFragment extends HomeTabFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_private;
    }

    @Override
    protected boolean isBusiness() {
        return false;
    }

    @Override
    protected void initWidget(View view) {
        FragmentPrivateBinding bind = FragmentPrivateBinding.bind(view);
        initHome(bind.tvName, bind.tvCom, bind.tvTripLevel, bind.tvType, bind.rgBusiness, bind.rgTopBusi, bind.vpBusiness);
    }
}
