/*
 * Binds dialog_train_pay_pop, whose root is a LinearLayout, to seven typed fields: the close icon,
 * the payment-way list container and five text views. inflate creates the tree and defers to bind.
 * bind resolves the views in a fixed order and throws a NullPointerException naming the first id
 * it does not find. Only then does it call the private constructor, so a returned object never
 * holds a null view.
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

public final class DialogTrainPayPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPayClose;

  @NonNull
  public final LinearLayout llPayWayList;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayNow;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayWayTitle;

  /**
   * Reached only from bind; it stores the references without any further checks.
   */
  private DialogTrainPayPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayClose,
      @NonNull LinearLayout llPayWayList, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPayDesc, @NonNull TextView tvPayNow, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayWayTitle) {
    this.rootView = rootView;
    this.ivPayClose = ivPayClose;
    this.llPayWayList = llPayWayList;
    this.tvPayAmount = tvPayAmount;
    this.tvPayDesc = tvPayDesc;
    this.tvPayNow = tvPayNow;
    this.tvPayTime = tvPayTime;
    this.tvPayWayTitle = tvPayWayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrainPayPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root take effect only after the caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrainPayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is attached through addView below.
    // attachToParent set to true with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.dialog_train_pay_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrainPayPopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // The seven lookups run in sequence, and the first null breaks out of this block. Later ids
    // are never checked, so each call reports at most one missing view.
    missingId: {
      id = R.id.iv_pay_close;
      ImageView ivPayClose = rootView.findViewById(id);
      if (ivPayClose == null) {
        break missingId;
      }

      id = R.id.ll_pay_way_list;
      // This is assigned as a LinearLayout. If the layout gives this id to another view type, the
      // assignment throws ClassCastException before the null check is reached.
      LinearLayout llPayWayList = rootView.findViewById(id);
      if (llPayWayList == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = rootView.findViewById(id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView tvPayDesc = rootView.findViewById(id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_now;
      TextView tvPayNow = rootView.findViewById(id);
      if (tvPayNow == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_title;
      TextView tvPayWayTitle = rootView.findViewById(id);
      if (tvPayWayTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogTrainPayPopBinding((LinearLayout) rootView, ivPayClose, llPayWayList,
          tvPayAmount, tvPayDesc, tvPayNow, tvPayTime, tvPayWayTitle);
    }
    // Names the missing view by resource entry, for example id/tv_pay_now when that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
