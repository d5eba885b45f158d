/*
 * Binds the item_plan_list_header layout, whose ConstraintLayout root holds a dot image, a tip
 * container, three text views and a divider view. The inflate overloads produce the root and pass
 * it to bind. bind looks up six children by ID, reuses the root itself as rlHeaderRoot, and throws
 * with the name of the first missing ID. As a result, rootView and rlHeaderRoot in a returned
 * binding always refer to the same ConstraintLayout.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class ItemPlanListHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final LinearLayout llTipContainer;

    /**
     * Same object as rootView, exposed publicly under this name; bind does no lookup for it.
     */
    @NonNull
    public final ConstraintLayout rlHeaderRoot;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOtherBookTip;

    /**
     * Typed as a plain View, so a view of any class with this ID passes bind.
     */
    @NonNull
    public final View viewHeaderDivider;

    private ItemPlanListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDot,
            @NonNull LinearLayout llTipContainer, @NonNull ConstraintLayout rlHeaderRoot, @NonNull TextView tvDate,
            @NonNull TextView tvDesc, @NonNull TextView tvOtherBookTip, @NonNull View viewHeaderDivider) {
        this.rootView = rootView;
        this.ivDot = ivDot;
        this.llTipContainer = llTipContainer;
        this.rlHeaderRoot = rlHeaderRoot;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvOtherBookTip = tvOtherBookTip;
        this.viewHeaderDivider = viewHeaderDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with the parent but with attachToRoot false, so the parent supplies only layout
        // parameters; addView below attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_plan_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanListHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_dot;
            ImageView ivDot = rootView.findViewById(id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.ll_tip_container;
            LinearLayout llTipContainer = rootView.findViewById(id);
            if (llTipContainer == null) {
                break missingId;
            }

            // Taken from the root view itself rather than found by ID, so this step cannot break;
            // the cast needs the root to be a ConstraintLayout, and the root's own ID is never
            // checked.
            ConstraintLayout rlHeaderRoot = (ConstraintLayout) rootView;

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_other_book_tip;
            TextView tvOtherBookTip = rootView.findViewById(id);
            if (tvOtherBookTip == null) {
                break missingId;
            }

            id = R.id.view_header_divider;
            // Declared as View, so this lookup fails only when the ID is absent, never because of
            // the view's class.
            View viewHeaderDivider = rootView.findViewById(id);
            if (viewHeaderDivider == null) {
                break missingId;
            }

            return new ItemPlanListHeaderBinding((ConstraintLayout) rootView, ivDot, llTipContainer, rlHeaderRoot,
                    tvDate, tvDesc, tvOtherBookTip, viewHeaderDivider);
        }
        // Reached only after a break; id holds the first missing one of the six looked-up IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
