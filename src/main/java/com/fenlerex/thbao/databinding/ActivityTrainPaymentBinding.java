/*
 * Binds the activity_train_payment layout, giving typed access to a title bar, three order text
 * views and a status view. Callers go through inflate, which creates the tree and calls bind. bind
 * checks each of the five ids in order and builds the binding only when all of them resolve.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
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
import com.fenlerex.thbao.widget.TitleLayout;

public final class ActivityTrainPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvOrderCountdown;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final View viewStatus;

  private ActivityTrainPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvOrderCountdown,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.tvOrderCountdown = tvOrderCountdown;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, so bind receives it. Attaching, if
    // requested, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_train_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainPaymentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_countdown;
      TextView tvOrderCountdown = rootView.findViewById(id);
      if (tvOrderCountdown == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, even when every child was found.
      return new ActivityTrainPaymentBinding((LinearLayout) rootView, titleLayout,
          tvOrderCountdown, tvOrderNo, tvOrderStatus, viewStatus);
    }
    // Example: with tv_order_no missing, id still holds R.id.tv_order_no from the failed step, so
    // the message ends with id/tv_order_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
