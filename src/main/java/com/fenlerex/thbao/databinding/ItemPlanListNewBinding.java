/*
 * Binds the item_plan_list_new layout, a LinearLayout root with two FrameLayouts and four
 * ViewStubs for hotel, plane, train and train-transfer content. The inflate overloads build the
 * root and call bind. bind finds all six children by ID and throws, naming the first missing one.
 * The stub fields hold ViewStub placeholders, which stay empty until a caller inflates them.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class ItemPlanListNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout viewDividerSpace;

    /**
     * A ViewStub replaces itself with its layout when inflated and leaves the hierarchy, so
     * afterwards this field still points at the detached stub and the stub can be inflated only
     * once. bind must run while the stubs are still in place; otherwise their lookups find
     * nothing, or find a view that is not a ViewStub.
     */
    @NonNull
    public final ViewStub vsHotel;

    @NonNull
    public final ViewStub vsPlane;

    @NonNull
    public final ViewStub vsTrain;

    @NonNull
    public final ViewStub vsTrainTransfer;

    private ItemPlanListNewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentContainer,
            @NonNull FrameLayout viewDividerSpace, @NonNull ViewStub vsHotel, @NonNull ViewStub vsPlane,
            @NonNull ViewStub vsTrain, @NonNull ViewStub vsTrainTransfer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.viewDividerSpace = viewDividerSpace;
        this.vsHotel = vsHotel;
        this.vsPlane = vsPlane;
        this.vsTrain = vsTrain;
        this.vsTrainTransfer = vsTrainTransfer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot, then calls addView if asked; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_plan_list_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanListNewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order from content_container to vs_train_transfer; id is set before
        // each one, so a break leaves the first missing ID in it.
        missingId: {
            id = R.id.content_container;
            FrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.view_divider_space;
            FrameLayout viewDividerSpace = rootView.findViewById(id);
            if (viewDividerSpace == null) {
                break missingId;
            }

            id = R.id.vs_hotel;
            // The cast to ViewStub happens on assignment, so a view with this ID that is not a
            // stub throws ClassCastException instead of the missing-ID error.
            ViewStub vsHotel = rootView.findViewById(id);
            if (vsHotel == null) {
                break missingId;
            }

            id = R.id.vs_plane;
            ViewStub vsPlane = rootView.findViewById(id);
            if (vsPlane == null) {
                break missingId;
            }

            id = R.id.vs_train;
            ViewStub vsTrain = rootView.findViewById(id);
            if (vsTrain == null) {
                break missingId;
            }

            id = R.id.vs_train_transfer;
            ViewStub vsTrainTransfer = rootView.findViewById(id);
            if (vsTrainTransfer == null) {
                break missingId;
            }

            // All six children were found; the root must be a LinearLayout for this cast.
            return new ItemPlanListNewBinding((LinearLayout) rootView, contentContainer, viewDividerSpace, vsHotel,
                    vsPlane, vsTrain, vsTrainTransfer);
        }
        // Builds the error from the ID's resource name so the message shows which required view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
