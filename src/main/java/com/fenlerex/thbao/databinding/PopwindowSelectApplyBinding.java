/*
 * Binds the select-apply popup's content under a LinearLayout root: a round-trip row LinearLayout
 * with its image, plus cancel and confirm text views. inflate creates
 * R.layout.popwindow_select_apply and hands it to bind. bind looks up the four children in field
 * order and throws naming the first absent one, or builds the binding.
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

/**
 * Binding for popwindow_select_apply: the round-trip row and the cancel and confirm buttons.
 */
public final class PopwindowSelectApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llRoundTrip and ivRoundTrip are separate lookups, so both the row container and its image are
   * reachable without walking the row's children.
   */
  @NonNull
  public final LinearLayout llRoundTrip;

  @NonNull
  public final ImageView ivRoundTrip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private PopwindowSelectApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoundTrip,
      @NonNull ImageView ivRoundTrip,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.llRoundTrip = llRoundTrip;
    this.ivRoundTrip = ivRoundTrip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSelectApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSelectApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; parent, if given, only shapes its layout params.
    // attachToParent true adds it afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popwindow_select_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSelectApplyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // A break from any of the four checks skips the return and lands on the throw, with id holding
    // the failed view's id. For example, a missing tv_cancel means tv_confirm is never looked up.
    missingId: {
      id = R.id.ll_round_trip;
      LinearLayout llRoundTrip = rootView.findViewById(id);
      if (llRoundTrip == null) {
        break missingId;
      }

      id = R.id.iv_round_trip;
      ImageView ivRoundTrip = rootView.findViewById(id);
      if (ivRoundTrip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the popup layout's root is not a LinearLayout.
      return new PopwindowSelectApplyBinding((LinearLayout) rootView, llRoundTrip, ivRoundTrip, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
