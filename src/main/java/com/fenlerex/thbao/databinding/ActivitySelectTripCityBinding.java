/*
 * Wraps the view tree of the activity_select_trip_city layout and keeps direct references to its
 * five required children: a pager, a frame, a search view, a tab strip and a status view. Both
 * inflate overloads end in bind, which looks up each child by id once, so callers read fields
 * instead of searching the tree again. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.NoScrollViewPager;
import com.fenlerex.thbao.widget.TrSearchView;

public final class ActivitySelectTripCityBinding implements ViewBinding {
  /**
   * The inflated top view. bind casts it to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager addressViewpager;

  @NonNull
  public final FrameLayout searchFragment;

  @NonNull
  public final TrSearchView searchview;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final View viewStatus;

  private ActivitySelectTripCityBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager addressViewpager, @NonNull FrameLayout searchFragment,
      @NonNull TrSearchView searchview, @NonNull TabLayout tab, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.addressViewpager = addressViewpager;
    this.searchFragment = searchFragment;
    this.searchview = searchview;
    this.tab = tab;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTripCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTripCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs. The parent still
    // supplies layout parameters. When attachToParent is true, parent must be non-null, or the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_trip_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTripCityBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a check breaks out of the block, id is left at
    // the missing view's id, and the code after the block turns it into the error message.
    int id;
    missingId: {
      id = R.id.address_viewpager;
      NoScrollViewPager addressViewpager = rootView.findViewById(id);
      if (addressViewpager == null) {
        break missingId;
      }

      id = R.id.search_fragment;
      FrameLayout searchFragment = rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.searchview;
      TrSearchView searchview = rootView.findViewById(id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ActivitySelectTripCityBinding((LinearLayout) rootView, addressViewpager,
          searchFragment, searchview, tab, viewStatus);
    }
    // Only the first missing view is reported. If both search_fragment and tab are absent, the
    // checks stop at search_fragment, so the message ends with its full resource name,
    // id/search_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
