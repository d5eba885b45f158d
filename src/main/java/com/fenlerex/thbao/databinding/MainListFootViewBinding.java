/*
 * Binds the main_list_foot_view layout, a LinearLayout root holding thirteen required child views,
 * mostly TextViews plus two LinearLayouts and a RelativeLayout. The two inflate overloads create
 * the root and pass it to bind. bind looks each child up by ID in a fixed order and hands them to
 * the private constructor. The first missing ID stops bind with an exception naming it, so a
 * returned binding always has every field set.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class MainListFootViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound as a TextView, so the view with ID line must be a TextView or a subclass.
     */
    @NonNull
    public final TextView line;

    @NonNull
    public final LinearLayout llCabin;

    /**
     * Typed as LinearLayout; bind casts the view found for rl_place to that class, so making it
     * another kind of container in the layout breaks binding with ClassCastException.
     */
    @NonNull
    public final LinearLayout rlPlace;

    /**
     * The only RelativeLayout field; the view with ID rl_psg must be a RelativeLayout or a
     * subclass.
     */
    @NonNull
    public final RelativeLayout rlPsg;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvAdult;

    @NonNull
    public final TextView tvAdultEnd;

    @NonNull
    public final TextView tvCabin;

    @NonNull
    public final TextView tvChild;

    @NonNull
    public final TextView tvChildEnd;

    @NonNull
    public final TextView tvPsgTitle;

    @NonNull
    public final TextView tvQuery;

    @NonNull
    public final TextView tvTripApply;

    /**
     * Private: only bind creates instances, after every argument has been found non-null.
     */
    private MainListFootViewBinding(@NonNull LinearLayout rootView, @NonNull TextView line,
            @NonNull LinearLayout llCabin, @NonNull LinearLayout rlPlace, @NonNull RelativeLayout rlPsg,
            @NonNull TextView tvAdd, @NonNull TextView tvAdult, @NonNull TextView tvAdultEnd,
            @NonNull TextView tvCabin, @NonNull TextView tvChild, @NonNull TextView tvChildEnd,
            @NonNull TextView tvPsgTitle, @NonNull TextView tvQuery, @NonNull TextView tvTripApply) {
        this.rootView = rootView;
        this.line = line;
        this.llCabin = llCabin;
        this.rlPlace = rlPlace;
        this.rlPsg = rlPsg;
        this.tvAdd = tvAdd;
        this.tvAdult = tvAdult;
        this.tvAdultEnd = tvAdultEnd;
        this.tvCabin = tvCabin;
        this.tvChild = tvChild;
        this.tvChildEnd = tvChildEnd;
        this.tvPsgTitle = tvPsgTitle;
        this.tvQuery = tvQuery;
        this.tvTripApply = tvTripApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainListFootViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given: the view is created detached and the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainListFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot, then calls addView if asked; passing the attach flag with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.main_list_foot_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainListFootViewBinding bind(@NonNull View rootView) {
        int id;
        // id gets each ID before its lookup, so after a break it names the first missing view; the
        // order runs line, ll_cabin, rl_place, rl_psg, then the tv_ IDs in field order.
        missingId: {
            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_cabin;
            LinearLayout llCabin = rootView.findViewById(id);
            if (llCabin == null) {
                break missingId;
            }

            id = R.id.rl_place;
            LinearLayout rlPlace = rootView.findViewById(id);
            if (rlPlace == null) {
                break missingId;
            }

            id = R.id.rl_psg;
            RelativeLayout rlPsg = rootView.findViewById(id);
            if (rlPsg == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_adult;
            TextView tvAdult = rootView.findViewById(id);
            if (tvAdult == null) {
                break missingId;
            }

            id = R.id.tv_adult_end;
            TextView tvAdultEnd = rootView.findViewById(id);
            if (tvAdultEnd == null) {
                break missingId;
            }

            id = R.id.tv_cabin;
            TextView tvCabin = rootView.findViewById(id);
            if (tvCabin == null) {
                break missingId;
            }

            id = R.id.tv_child;
            TextView tvChild = rootView.findViewById(id);
            if (tvChild == null) {
                break missingId;
            }

            id = R.id.tv_child_end;
            TextView tvChildEnd = rootView.findViewById(id);
            if (tvChildEnd == null) {
                break missingId;
            }

            id = R.id.tv_psg_title;
            TextView tvPsgTitle = rootView.findViewById(id);
            if (tvPsgTitle == null) {
                break missingId;
            }

            id = R.id.tv_query;
            TextView tvQuery = rootView.findViewById(id);
            if (tvQuery == null) {
                break missingId;
            }

            id = R.id.tv_trip_apply;
            TextView tvTripApply = rootView.findViewById(id);
            if (tvTripApply == null) {
                break missingId;
            }

            // All thirteen lookups succeeded; the root cast needs a LinearLayout or throws
            // ClassCastException.
            return new MainListFootViewBinding((LinearLayout) rootView, line, llCabin, rlPlace, rlPsg, tvAdd, tvAdult,
                    tvAdultEnd, tvCabin, tvChild, tvChildEnd, tvPsgTitle, tvQuery, tvTripApply);
        }
        // For example, if only tv_query were absent, bind would pass the earlier eleven checks,
        // break at tv_query, and report its full resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
