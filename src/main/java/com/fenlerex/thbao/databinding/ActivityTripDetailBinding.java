/*
 * Gives typed access to the trip detail screen's views: a pull-to-refresh frame holding a trip
 * list, three text views and three LinearLayouts. inflate creates the view tree from
 * R.layout.activity_trip_detail and passes it to bind. bind finds each required child by id in a
 * fixed order, then either throws naming the first one absent or builds the binding. All fields
 * are final, so a binding stays tied to one tree, and re-inflating needs a new binding.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import com.fenlerex.thbao.R;

/**
 * Binding for activity_trip_detail, whose root is container.
 */
public final class ActivityTripDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it is never a
   * child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout managerView;

  @NonNull
  public final PtrClassicFrameLayout ptrRvLayout;

  @NonNull
  public final RecyclerView rvTrip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReapply;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final LinearLayout urgeView;

  private ActivityTripDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull LinearLayout managerView,
      @NonNull PtrClassicFrameLayout ptrRvLayout,
      @NonNull RecyclerView rvTrip,
      @NonNull TextView tvName,
      @NonNull TextView tvReapply,
      @NonNull TextView tvReason,
      @NonNull LinearLayout urgeView) {
    this.rootView = rootView;
    this.container = container;
    this.managerView = managerView;
    this.ptrRvLayout = ptrRvLayout;
    this.rvTrip = rvTrip;
    this.tvName = tvName;
    this.tvReapply = tvReapply;
    this.tvReason = tvReason;
    this.urgeView = urgeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // layout params, and the view comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build the root's layout params
    // for that parent without adding it. The addView below attaches only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still naming
    // that view; only the return skips the throw. Because the lookups run in this order,
    // manager_view is the one reported when several views are missing.
    missingId: {
      id = R.id.manager_view;
      LinearLayout managerView = rootView.findViewById(id);
      if (managerView == null) {
        break missingId;
      }

      id = R.id.ptr_rv_layout;
      PtrClassicFrameLayout ptrRvLayout = rootView.findViewById(id);
      if (ptrRvLayout == null) {
        break missingId;
      }

      id = R.id.rv_trip;
      RecyclerView rvTrip = rootView.findViewById(id);
      if (rvTrip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reapply;
      TextView tvReapply = rootView.findViewById(id);
      if (tvReapply == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.urge_view;
      LinearLayout urgeView = rootView.findViewById(id);
      if (urgeView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      return new ActivityTripDetailBinding((LinearLayout) rootView, container, managerView, ptrRvLayout, rvTrip, tvName, tvReapply, tvReason, urgeView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
