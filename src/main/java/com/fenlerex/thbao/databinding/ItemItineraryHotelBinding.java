/*
 * Binds the item_itinerary_hotel layout to fourteen typed child references. The inflate overloads
 * create the tree from that layout and route its root to bind, which searches for each child in a
 * fixed order and builds an instance only if all are present. Callers holding an existing tree can
 * call bind directly and get the same checks. Four of the children are LinearLayout containers and
 * the rest are TextViews.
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

public final class ItemItineraryHotelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with ID btn_nav must be a LinearLayout or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnNav;

  @NonNull
  public final LinearLayout layoutGuests;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView tvCheckinDate;

  @NonNull
  public final TextView tvCheckoutDate;

  @NonNull
  public final TextView tvGuestLabel;

  @NonNull
  public final TextView tvGuestList;

  @NonNull
  public final TextView tvHotelAddress;

  @NonNull
  public final TextView tvHotelTips;

  @NonNull
  public final TextView tvHotelTitle;

  @NonNull
  public final TextView tvNav;

  @NonNull
  public final TextView tvNights;

  @NonNull
  public final TextView tvRoomInfo;

  /**
   * Private, reached only from bind after every lookup returned non-null.
   */
  private ItemItineraryHotelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnNav, @NonNull LinearLayout layoutGuests, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull TextView tvCheckinDate, @NonNull TextView tvCheckoutDate,
      @NonNull TextView tvGuestLabel, @NonNull TextView tvGuestList,
      @NonNull TextView tvHotelAddress, @NonNull TextView tvHotelTips,
      @NonNull TextView tvHotelTitle, @NonNull TextView tvNav, @NonNull TextView tvNights,
      @NonNull TextView tvRoomInfo) {
    this.rootView = rootView;
    this.btnNav = btnNav;
    this.layoutGuests = layoutGuests;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.tvCheckinDate = tvCheckinDate;
    this.tvCheckoutDate = tvCheckoutDate;
    this.tvGuestLabel = tvGuestLabel;
    this.tvGuestList = tvGuestList;
    this.tvHotelAddress = tvHotelAddress;
    this.tvHotelTips = tvHotelTips;
    this.tvHotelTitle = tvHotelTitle;
    this.tvNav = tvNav;
    this.tvNights = tvNights;
    this.tvRoomInfo = tvRoomInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemItineraryHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for it, while attachToRoot false
    // keeps attachment under the explicit check below.
    View root = inflater.inflate(R.layout.item_itinerary_hotel, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryHotelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it holds the ID of the first missing
    // view. Example: if btn_nav, layout_guests and ll_1 exist but ll_2 does not, the break leaves
    // id equal to R.id.ll_2, and tv_checkin_date onward are never searched.
    missingId: {
      id = R.id.btn_nav;
      LinearLayout btnNav = rootView.findViewById(id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.layout_guests;
      LinearLayout layoutGuests = rootView.findViewById(id);
      if (layoutGuests == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.tv_checkin_date;
      TextView tvCheckinDate = rootView.findViewById(id);
      if (tvCheckinDate == null) {
        break missingId;
      }

      id = R.id.tv_checkout_date;
      TextView tvCheckoutDate = rootView.findViewById(id);
      if (tvCheckoutDate == null) {
        break missingId;
      }

      id = R.id.tv_guest_label;
      TextView tvGuestLabel = rootView.findViewById(id);
      if (tvGuestLabel == null) {
        break missingId;
      }

      id = R.id.tv_guest_list;
      TextView tvGuestList = rootView.findViewById(id);
      if (tvGuestList == null) {
        break missingId;
      }

      id = R.id.tv_hotel_address;
      TextView tvHotelAddress = rootView.findViewById(id);
      if (tvHotelAddress == null) {
        break missingId;
      }

      id = R.id.tv_hotel_tips;
      TextView tvHotelTips = rootView.findViewById(id);
      if (tvHotelTips == null) {
        break missingId;
      }

      id = R.id.tv_hotel_title;
      TextView tvHotelTitle = rootView.findViewById(id);
      if (tvHotelTitle == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      TextView tvNav = rootView.findViewById(id);
      if (tvNav == null) {
        break missingId;
      }

      id = R.id.tv_nights;
      TextView tvNights = rootView.findViewById(id);
      if (tvNights == null) {
        break missingId;
      }

      id = R.id.tv_room_info;
      TextView tvRoomInfo = rootView.findViewById(id);
      if (tvRoomInfo == null) {
        break missingId;
      }

      // All fourteen lookups passed. The root cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new ItemItineraryHotelBinding((LinearLayout) rootView, btnNav, layoutGuests, ll1, ll2,
          tvCheckinDate, tvCheckoutDate, tvGuestLabel, tvGuestList, tvHotelAddress, tvHotelTips,
          tvHotelTitle, tvNav, tvNights, tvRoomInfo);
    }
    // Resolves the failing ID to its package:type/entry resource name for the message.
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
