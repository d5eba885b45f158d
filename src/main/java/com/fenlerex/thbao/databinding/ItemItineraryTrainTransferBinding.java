/*
 * Binds the item_itinerary_train_transfer layout, a LinearLayout root holding two LinearLayout
 * segment containers and a TextView for the total transfer duration. The inflate overloads create
 * the view and pass it to bind. bind finds the three children by ID and either builds the binding
 * or throws, naming the first missing ID.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class ItemItineraryTrainTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both segment containers are exposed as plain LinearLayouts; the binding adds no children to
     * them, so filling them is up to the caller.
     */
    @NonNull
    public final LinearLayout layoutSegment1;

    @NonNull
    public final LinearLayout layoutSegment2;

    @NonNull
    public final TextView tvTransferDurationTotal;

    private ItemItineraryTrainTransferBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutSegment1, @NonNull LinearLayout layoutSegment2,
            @NonNull TextView tvTransferDurationTotal) {
        this.rootView = rootView;
        this.layoutSegment1 = layoutSegment1;
        this.layoutSegment2 = layoutSegment2;
        this.tvTransferDurationTotal = tvTransferDurationTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemItineraryTrainTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemItineraryTrainTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is done by addView below, so
        // the returned binding is the same either way, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_itinerary_train_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemItineraryTrainTransferBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order segment 1, segment 2, total duration; id holds the ID being
        // checked, so after a break it names the first missing one.
        missingId: {
            id = R.id.layout_segment_1;
            LinearLayout layoutSegment1 = rootView.findViewById(id);
            if (layoutSegment1 == null) {
                break missingId;
            }

            id = R.id.layout_segment_2;
            LinearLayout layoutSegment2 = rootView.findViewById(id);
            if (layoutSegment2 == null) {
                break missingId;
            }

            id = R.id.tv_transfer_duration_total;
            TextView tvTransferDurationTotal = rootView.findViewById(id);
            if (tvTransferDurationTotal == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view given to bind is not a
            // LinearLayout, even when all three children were found.
            return new ItemItineraryTrainTransferBinding((LinearLayout) rootView, layoutSegment1, layoutSegment2,
                    tvTransferDurationTotal);
        }
        // Only reached through a break; id then names the missing view and is resolved to its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
