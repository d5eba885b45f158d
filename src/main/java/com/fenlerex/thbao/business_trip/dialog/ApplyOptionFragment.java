/*
 * Shows one page of option items as a vertical RecyclerView list, built from a serialized
 * ApplyOption and a page tag passed through the fragment arguments. The round-trip factory also
 * stores a second option under "DATA2". Both options, the tag and the callback go to
 * OptionItemAdapter, which fills the list.
 */
package com.fenlerex.thbao.business_trip.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.adapter.OptionItemAdapter;
import com.fenlerex.thbao.business_trip.bean.ApplyOption;
import com.fenlerex.thbao.databinding.FragmentApplyOptionBinding;
import com.fenlerex.thbao.modules.base.BaseFragment;

public class ApplyOptionFragment extends BaseFragment {
    /**
     * Not part of the arguments, so setSelectCallBack has to be called before initWidget hands it
     * to the adapter.
     */
    private SelectOptionFragment.OptionSelectCallBack selectCallBack;

    public void setSelectCallBack(SelectOptionFragment.OptionSelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    public static ApplyOptionFragment getInstance(ApplyOption option, int tag) {
        ApplyOptionFragment fragment = new ApplyOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA1", option);
        bundle.putInt("index", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores both options on the same page; the tag is stored under "index" just as in
     * getInstance.
     */
    public static ApplyOptionFragment getInstanceForRoundTrip(ApplyOption option1, ApplyOption option2, int tag) {
        ApplyOptionFragment fragment = new ApplyOptionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA1", option1);
        bundle.putSerializable("DATA2", option2);
        bundle.putInt("index", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View view) {
        FragmentApplyOptionBinding bind = FragmentApplyOptionBinding.bind(view);
        ApplyOption option = (ApplyOption) getArguments().getSerializable("DATA1");
        int index = getArguments().getInt("index");
        // Null when the fragment came from getInstance, since only the round-trip factory stores
        // "DATA2".
        ApplyOption roundTripOption = (ApplyOption) getArguments().getSerializable("DATA2");
        OptionItemAdapter adapter = new OptionItemAdapter(option, roundTripOption, selectCallBack, index);
        bind.rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        bind.rvItem.setHasFixedSize(true);
        bind.rvItem.setAdapter(adapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_apply_option;
    }
}
