/*
 * Wraps the item_itinerary_train_body layout in a ViewBinding that holds typed references to its
 * LinearLayout root and twelve child views, so callers reach them as fields instead of repeated
 * lookups. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks each child up
 * by resource ID in a fixed order and hands them all to the private constructor. Every instance
 * therefore has every field set; if any view is missing, bind throws instead of building a partial
 * binding.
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
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class ItemItineraryTrainBodyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivTrainIcon;

    @NonNull
    public final LinearLayout llPassengerContainer;

    @NonNull
    public final TextView tvCheckInGate;

    @NonNull
    public final TextView tvCityArrive;

    @NonNull
    public final TextView tvCityDepart;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvStationArrive;

    @NonNull
    public final TextView tvStationDepart;

    @NonNull
    public final TextView tvTimeArrive;

    @NonNull
    public final TextView tvTimeDepart;

    /**
     * Looked up by tv_train_icon, a different ID from ivTrainIcon, and typed as ImageView, so the
     * view with that ID must be an ImageView or bind fails with a ClassCastException.
     */
    @NonNull
    public final ImageView tvTrainIcon;

    @NonNull
    public final TextView tvTrainTitle;

    /**
     * Private, so instances come only from bind, which has already checked that none of the
     * arguments is null.
     */
    private ItemItineraryTrainBodyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTrainIcon,
            @NonNull LinearLayout llPassengerContainer, @NonNull TextView tvCheckInGate,
            @NonNull TextView tvCityArrive, @NonNull TextView tvCityDepart, @NonNull TextView tvDuration,
            @NonNull TextView tvStationArrive, @NonNull TextView tvStationDepart, @NonNull TextView tvTimeArrive,
            @NonNull TextView tvTimeDepart, @NonNull ImageView tvTrainIcon, @NonNull TextView tvTrainTitle) {
        this.rootView = rootView;
        this.ivTrainIcon = ivTrainIcon;
        this.llPassengerContainer = llPassengerContainer;
        this.tvCheckInGate = tvCheckInGate;
        this.tvCityArrive = tvCityArrive;
        this.tvCityDepart = tvCityDepart;
        this.tvDuration = tvDuration;
        this.tvStationArrive = tvStationArrive;
        this.tvStationDepart = tvStationDepart;
        this.tvTimeArrive = tvTimeArrive;
        this.tvTimeDepart = tvTimeDepart;
        this.tvTrainIcon = tvTrainIcon;
        this.tvTrainTitle = tvTrainTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, which is the view callers attach or
        // display.
        return rootView;
    }

    @NonNull
    public static ItemItineraryTrainBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from the XML are not resolved
        // against any container and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemItineraryTrainBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when the caller asks to attach, so the parent only
        // supplies layout parameters here and attaching happens next through addView; for example,
        // inflate(inflater, list, true) builds the view with list's parameters and then appends it
        // as list's last child.
        View root = inflater.inflate(R.layout.item_itinerary_train_body, parent, false);
        // attachToParent true requires a non-null parent, since parent.addView is called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemItineraryTrainBodyBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step stores its ID in id before searching, so a break leaves id
        // naming the first view that is missing and the code after the block can report it;
        // lookups run in field order, so when two views are missing only the earlier one is
        // reported.
        missingId: {
            id = R.id.iv_train_icon;
            // findViewById searches rootView and its descendants and casts the result to the
            // declared type, so a view with this ID but of another class fails here with
            // ClassCastException rather than with the missing-ID error.
            ImageView ivTrainIcon = rootView.findViewById(id);
            if (ivTrainIcon == null) {
                break missingId;
            }

            id = R.id.ll_passenger_container;
            LinearLayout llPassengerContainer = rootView.findViewById(id);
            if (llPassengerContainer == null) {
                break missingId;
            }

            id = R.id.tv_check_in_gate;
            TextView tvCheckInGate = rootView.findViewById(id);
            if (tvCheckInGate == null) {
                break missingId;
            }

            id = R.id.tv_city_arrive;
            TextView tvCityArrive = rootView.findViewById(id);
            if (tvCityArrive == null) {
                break missingId;
            }

            id = R.id.tv_city_depart;
            TextView tvCityDepart = rootView.findViewById(id);
            if (tvCityDepart == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_station_arrive;
            TextView tvStationArrive = rootView.findViewById(id);
            if (tvStationArrive == null) {
                break missingId;
            }

            id = R.id.tv_station_depart;
            TextView tvStationDepart = rootView.findViewById(id);
            if (tvStationDepart == null) {
                break missingId;
            }

            id = R.id.tv_time_arrive;
            TextView tvTimeArrive = rootView.findViewById(id);
            if (tvTimeArrive == null) {
                break missingId;
            }

            id = R.id.tv_time_depart;
            TextView tvTimeDepart = rootView.findViewById(id);
            if (tvTimeDepart == null) {
                break missingId;
            }

            id = R.id.tv_train_icon;
            ImageView tvTrainIcon = rootView.findViewById(id);
            if (tvTrainIcon == null) {
                break missingId;
            }

            id = R.id.tv_train_title;
            TextView tvTrainTitle = rootView.findViewById(id);
            if (tvTrainTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the cast requires the layout's root to
            // be a LinearLayout.
            return new ItemItineraryTrainBodyBinding((LinearLayout) rootView, ivTrainIcon, llPassengerContainer,
                    tvCheckInGate, tvCityArrive, tvCityDepart, tvDuration, tvStationArrive, tvStationDepart,
                    tvTimeArrive, tvTimeDepart, tvTrainIcon, tvTrainTitle);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, for instance
        // one ending in id/tv_duration, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view ends bind with this exception, so callers never receive a binding with
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
