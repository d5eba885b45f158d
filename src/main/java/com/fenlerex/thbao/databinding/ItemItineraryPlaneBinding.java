/*
 * Binds the item_itinerary_plane layout to twelve typed child references. inflate creates the tree
 * from that layout and passes its root to bind, which finds each child by ID in a fixed order and,
 * only if all are found, stores them with the root in a new instance. bind can also be called
 * directly on a tree built elsewhere, with the same checks. One child is a LinearLayout and the
 * others are TextViews.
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

public final class ItemItineraryPlaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with ID layout_passengers must be that class or a subclass,
   * or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout layoutPassengers;

  @NonNull
  public final TextView tvAirportArrive;

  @NonNull
  public final TextView tvAirportDepart;

  @NonNull
  public final TextView tvCabin;

  @NonNull
  public final TextView tvCityArrive;

  @NonNull
  public final TextView tvCityDepart;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFlightTitle;

  @NonNull
  public final TextView tvPassengerLabel;

  @NonNull
  public final TextView tvPassengerList;

  @NonNull
  public final TextView tvTimeArrive;

  @NonNull
  public final TextView tvTimeDepart;

  /**
   * Private so that instances only come from bind, which supplies non-null views.
   */
  private ItemItineraryPlaneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPassengers, @NonNull TextView tvAirportArrive,
      @NonNull TextView tvAirportDepart, @NonNull TextView tvCabin, @NonNull TextView tvCityArrive,
      @NonNull TextView tvCityDepart, @NonNull TextView tvDuration,
      @NonNull TextView tvFlightTitle, @NonNull TextView tvPassengerLabel,
      @NonNull TextView tvPassengerList, @NonNull TextView tvTimeArrive,
      @NonNull TextView tvTimeDepart) {
    this.rootView = rootView;
    this.layoutPassengers = layoutPassengers;
    this.tvAirportArrive = tvAirportArrive;
    this.tvAirportDepart = tvAirportDepart;
    this.tvCabin = tvCabin;
    this.tvCityArrive = tvCityArrive;
    this.tvCityDepart = tvCityDepart;
    this.tvDuration = tvDuration;
    this.tvFlightTitle = tvFlightTitle;
    this.tvPassengerLabel = tvPassengerLabel;
    this.tvPassengerList = tvPassengerList;
    this.tvTimeArrive = tvTimeArrive;
    this.tvTimeDepart = tvTimeDepart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ItemItineraryPlaneBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view tree unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent is given only so layout params can be generated
    // for it.
    View root = inflater.inflate(R.layout.item_itinerary_plane, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryPlaneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step records its ID before the search, so a null result breaks out with id identifying
    // the missing child. Example: if layout_passengers, tv_airport_arrive and tv_airport_depart
    // are found but tv_cabin is not, id equals R.id.tv_cabin at the break, and the remaining eight
    // lookups are skipped.
    missingId: {
      id = R.id.layout_passengers;
      LinearLayout layoutPassengers = rootView.findViewById(id);
      if (layoutPassengers == null) {
        break missingId;
      }

      id = R.id.tv_airport_arrive;
      TextView tvAirportArrive = rootView.findViewById(id);
      if (tvAirportArrive == null) {
        break missingId;
      }

      id = R.id.tv_airport_depart;
      TextView tvAirportDepart = rootView.findViewById(id);
      if (tvAirportDepart == null) {
        break missingId;
      }

      id = R.id.tv_cabin;
      TextView tvCabin = rootView.findViewById(id);
      if (tvCabin == null) {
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

      id = R.id.tv_flight_title;
      TextView tvFlightTitle = rootView.findViewById(id);
      if (tvFlightTitle == null) {
        break missingId;
      }

      id = R.id.tv_passenger_label;
      TextView tvPassengerLabel = rootView.findViewById(id);
      if (tvPassengerLabel == null) {
        break missingId;
      }

      id = R.id.tv_passenger_list;
      TextView tvPassengerList = rootView.findViewById(id);
      if (tvPassengerList == null) {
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

      // Only reached after all twelve lookups succeed. The cast of the root throws
      // ClassCastException if it is not a LinearLayout.
      return new ItemItineraryPlaneBinding((LinearLayout) rootView, layoutPassengers,
          tvAirportArrive, tvAirportDepart, tvCabin, tvCityArrive, tvCityDepart, tvDuration,
          tvFlightTitle, tvPassengerLabel, tvPassengerList, tvTimeArrive, tvTimeDepart);
    }
    // Turns the failing ID into its readable resource name for the exception message. It throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
