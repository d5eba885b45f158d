/*
 * Fills the shared title-and-content layout with a note's state as the title. The content holds
 * its type label, its trip number and whose view it is: type 0 is the applicant, any other value
 * the auditor.
 */
package com.fenlerex.thbao.business_trip.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.modules.base.BaseFragment;

/**
 * The note's state header: its state, kind and number; type 0 is the applicant's view.
 */
public class TripStateInfoFragment extends BaseFragment {

    public static TripStateInfoFragment newInstance(TripBean tripBean, int type) {
        TripStateInfoFragment fragment = new TripStateInfoFragment();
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
        String[] states = getResources().getStringArray(R.array.trip_note_status);
        // The note type is clamped into this array when used, so 7 with three labels shows
        // types[2] and a negative one shows types[0].
        String[] types = getResources().getStringArray(R.array.trip_note_types);
        // Finds the status's decimal text inside "0123", so status 2 becomes index 2 and
        // states[2]; text not found there gives -1, and the title is then left empty.
        int status = "0123".indexOf(String.valueOf(bean.getStatus()));
        ((TextView) view.findViewById(R.id.tv_block_title)).setText(status >= 0 && status < states.length ? states[status] : "");
        ((TextView) view.findViewById(R.id.tv_block_content)).setText(
                types[Math.max(0, Math.min(bean.getNoteType(), types.length - 1))] + "  " + getString(R.string.trip_no, bean.getTripNo())
                        + "\n" + getString(getArguments().getInt("type") == 0 ? R.string.trip_view_applicant : R.string.trip_view_auditor));
    }
}
