/*
 * Wraps the inflated common_title_layout tree in an object with direct references to its title-bar
 * views, so callers reach them as fields instead of repeating lookups. Both inflate overloads lead
 * into bind. bind looks up every child by id and throws at the first one it cannot find. Otherwise
 * it passes all ten views and the root to the private constructor. The layout's top element has to
 * be a RelativeLayout, because bind casts the root to that type before it builds the object.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.library.widget.CountdownTextView;
import com.fenlerex.thbao.R;

public final class CommonTitleLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. Its type matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleView;

  @NonNull
  public final ImageView ivViewRight;

  @NonNull
  public final LinearLayout llTitleCenter;

  @NonNull
  public final CountdownTextView tvOrderTime;

  @NonNull
  public final TextView tvTitleBack;

  @NonNull
  public final TextView tvTitleFinish;

  @NonNull
  public final TextView tvTitleLeftClose;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvTitleRightClose;

  @NonNull
  public final TextView tvTitleView;

  /**
   * Private, so an instance can only come from bind, which has already checked that none of the
   * ten child views is null.
   */
  private CommonTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTitleView,
      @NonNull ImageView ivViewRight, @NonNull LinearLayout llTitleCenter,
      @NonNull CountdownTextView tvOrderTime, @NonNull TextView tvTitleBack,
      @NonNull TextView tvTitleFinish, @NonNull TextView tvTitleLeftClose,
      @NonNull TextView tvTitleRight, @NonNull TextView tvTitleRightClose,
      @NonNull TextView tvTitleView) {
    this.rootView = rootView;
    this.ivTitleView = ivTitleView;
    this.ivViewRight = ivViewRight;
    this.llTitleCenter = llTitleCenter;
    this.tvOrderTime = tvOrderTime;
    this.tvTitleBack = tvTitleBack;
    this.tvTitleFinish = tvTitleFinish;
    this.tvTitleLeftClose = tvTitleLeftClose;
    this.tvTitleRight = tvTitleRight;
    this.tvTitleRightClose = tvTitleRightClose;
    this.tvTitleView = tvTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the layout_ attributes on the root into
    // layout params; that happens only once the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's type for the root without adding it; the addView below does the attaching when
    // asked. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // A null result breaks out of this labeled block, which skips the return, so control falls to
    // the throw while id still holds the failed lookup.
    missingId: {
      id = R.id.iv_title_view;
      // findViewById searches rootView and its descendants and returns one match, so if the layout
      // reuses an id, only one of those views is bound.
      ImageView ivTitleView = rootView.findViewById(id);
      if (ivTitleView == null) {
        break missingId;
      }

      id = R.id.iv_view_right;
      ImageView ivViewRight = rootView.findViewById(id);
      if (ivViewRight == null) {
        break missingId;
      }

      id = R.id.ll_title_center;
      LinearLayout llTitleCenter = rootView.findViewById(id);
      if (llTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      CountdownTextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_title_back;
      TextView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_title_finish;
      TextView tvTitleFinish = rootView.findViewById(id);
      if (tvTitleFinish == null) {
        break missingId;
      }

      id = R.id.tv_title_left_close;
      TextView tvTitleLeftClose = rootView.findViewById(id);
      if (tvTitleLeftClose == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title_right_close;
      TextView tvTitleRightClose = rootView.findViewById(id);
      if (tvTitleRightClose == null) {
        break missingId;
      }

      id = R.id.tv_title_view;
      TextView tvTitleView = rootView.findViewById(id);
      if (tvTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all ten
      // lookups have succeeded.
      return new CommonTitleLayoutBinding((RelativeLayout) rootView, ivTitleView, ivViewRight,
          llTitleCenter, tvOrderTime, tvTitleBack, tvTitleFinish, tvTitleLeftClose, tvTitleRight,
          tvTitleRightClose, tvTitleView);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing tv_title_view gives a message ending in id/tv_title_view. Lookups after the failed
    // one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
