/*
 * Binds one row of the apply-option list: a selection image and a text inside a LinearLayout that
 * is itself the row. bind looks up iv_select, then tv_text, and throws naming the first one
 * absent. The root view fills both rootView and llItemView.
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
 * Binding for item_apply_option, whose root is ll_item_view.
 */
public final class ItemApplyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by cast rather than by lookup, so any change made through it
   * applies to the row root itself.
   */
  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvText;

  private ItemApplyOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemView,
      @NonNull ImageView ivSelect,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llItemView = llItemView;
    this.ivSelect = ivSelect;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; with attachToParent true the explicit
    // addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_apply_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      LinearLayout llItemView = (LinearLayout) rootView;

      return new ItemApplyOptionBinding((LinearLayout) rootView, llItemView, ivSelect, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
