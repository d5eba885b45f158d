/*
 * Builds one numbered text line for each approval step of a serialized TripBean, listing the
 * step's auditor names, its state label from the trip_step_status array and any remark. It then
 * shows the text under a fixed title in the title-and-content layout it shares with the other trip
 * fragments.
 */
package com.fenlerex.thbao.business_trip.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripNoteAuditBean;
import com.fenlerex.thbao.modules.base.BaseFragment;

/**
 * The approval steps of a note: each step's auditors and state, with a rejection's reason.
 */
public class TripApproveStepFragment extends BaseFragment {

    public static TripApproveStepFragment newInstance(TripBean tripBean, int type) {
        TripApproveStepFragment fragment = new TripApproveStepFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", tripBean);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trip_text;
    }

    @Override
    protected void initWidget(View view) {
        TripBean bean = (TripBean) getArguments().getSerializable("data");
        String[] states = getResources().getStringArray(R.array.trip_step_status);
        StringBuilder text = new StringBuilder();
        // A null step list leaves the content empty; the title is still set.
        if (bean.getTripNoteAuditList() != null) {
            int n = 0;
            for (TripNoteAuditBean step : bean.getTripNoteAuditList()) {
                StringBuilder names = new StringBuilder();
                if (step.getAuditorList() != null) {
                    for (TripNoteAuditBean.AuditorBean auditor : step.getAuditorList()) {
                        // Names are joined with "、" and nothing goes before the first, so auditors
                        // A and B give "A、B".
                        names.append(names.length() == 0 ? "" : "、").append(auditor.getName());
                    }
                }
                int s = step.getStatus();
                // Steps are numbered from 1 and separated by newlines; a second step by A with
                // status 1 reads "2. A  " followed by states[1].
                text.append(text.length() == 0 ? "" : "\n").append(++n).append(". ").append(names).append("  ")
                        .append(s >= 0 && s < states.length ? states[s] : "");
                // Only a non-empty remark is appended, inside full-width parentheses.
                if (!TextUtils.isEmpty(step.getRemark())) {
                    text.append("（").append(step.getRemark()).append("）");
                }
            }
        }
        ((TextView) view.findViewById(R.id.tv_block_title)).setText(R.string.approve_steps);
        ((TextView) view.findViewById(R.id.tv_block_content)).setText(text);
    }
}
