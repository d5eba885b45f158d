package com.fenlerex.thbao.modules.main.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.webview.bean.SerachTrain;

/**
 * A home tab.
 */
public class PrivateFragment extends BaseFragment {

    private SerachTrain trainParams;

    /**
     * The train query handed back from the train pages.
     */
    public void setTrainParams(SerachTrain params) {
        trainParams = params;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initWidget(View view) {
        ((TextView) view.findViewById(R.id.tv_tab_title)).setText(R.string.private_trip);
    }
}
