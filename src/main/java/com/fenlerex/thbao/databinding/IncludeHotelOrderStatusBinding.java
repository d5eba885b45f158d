/*
 * Binds the include_hotel_order_status layout to typed view references. Both inflate overloads
 * build the view tree from that layout and hand its root to bind, and a caller that already holds
 * the tree can call bind directly, so every path ends in bind and fails the same way when a view
 * is missing. bind looks up fourteen child views by ID and stores them with the root in a new
 * instance whose fields are final. After that the binding never queries the tree again.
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

import com.fenlerex.library.widget.HighlightTextView;
import com.fenlerex.thbao.R;

public final class IncludeHotelOrderStatusBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llPriceInfo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelInfo;

  @NonNull
  public final TextView tvConfirmNumber;

  @NonNull
  public final TextView tvHotelOrder;

  /**
   * This is the one field typed as the library's HighlightTextView. The generic findViewById
   * result is cast on assignment, so the view with ID tv_hotel_price must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final HighlightTextView tvHotelPrice;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOffLine;

  @NonNull
  public final TextView tvOfflineTip;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPriceDetail;

  @NonNull
  public final TextView tvRebook;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so each instance comes from bind, which has already confirmed that every argument is
   * non-null.
   */
  private IncludeHotelOrderStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llPriceInfo, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelInfo, @NonNull TextView tvConfirmNumber,
      @NonNull TextView tvHotelOrder, @NonNull HighlightTextView tvHotelPrice,
      @NonNull TextView tvNotice, @NonNull TextView tvOffLine, @NonNull TextView tvOfflineTip,
      @NonNull TextView tvPay, @NonNull TextView tvPriceDetail, @NonNull TextView tvRebook,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llPriceInfo = llPriceInfo;
    this.tvCancel = tvCancel;
    this.tvCancelInfo = tvCancelInfo;
    this.tvConfirmNumber = tvConfirmNumber;
    this.tvHotelOrder = tvHotelOrder;
    this.tvHotelPrice = tvHotelPrice;
    this.tvNotice = tvNotice;
    this.tvOffLine = tvOffLine;
    this.tvOfflineTip = tvOfflineTip;
    this.tvPay = tvPay;
    this.tvPriceDetail = tvPriceDetail;
    this.tvRebook = tvRebook;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout root when the
    // instance was made by inflate.
    return rootView;
  }

  @NonNull
  public static IncludeHotelOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHotelOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build matching layout params;
    // attachToRoot stays false and attaching is done by the explicit step below.
    View root = inflater.inflate(R.layout.include_hotel_order_status, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHotelOrderStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a null result breaks out with id naming
    // the missing view. For example, if iv_arrow and ll_price_info are found but tv_cancel is not,
    // control jumps past the block with id equal to R.id.tv_cancel, and later views are never
    // searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_price_info;
      LinearLayout llPriceInfo = rootView.findViewById(id);
      if (llPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_info;
      TextView tvCancelInfo = rootView.findViewById(id);
      if (tvCancelInfo == null) {
        break missingId;
      }

      id = R.id.tv_confirm_number;
      TextView tvConfirmNumber = rootView.findViewById(id);
      if (tvConfirmNumber == null) {
        break missingId;
      }

      id = R.id.tv_hotel_order;
      TextView tvHotelOrder = rootView.findViewById(id);
      if (tvHotelOrder == null) {
        break missingId;
      }

      id = R.id.tv_hotel_price;
      HighlightTextView tvHotelPrice = rootView.findViewById(id);
      if (tvHotelPrice == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_off_line;
      TextView tvOffLine = rootView.findViewById(id);
      if (tvOffLine == null) {
        break missingId;
      }

      id = R.id.tv_offline_tip;
      TextView tvOfflineTip = rootView.findViewById(id);
      if (tvOfflineTip == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price_detail;
      TextView tvPriceDetail = rootView.findViewById(id);
      if (tvPriceDetail == null) {
        break missingId;
      }

      id = R.id.tv_rebook;
      TextView tvRebook = rootView.findViewById(id);
      if (tvRebook == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new IncludeHotelOrderStatusBinding((LinearLayout) rootView, ivArrow, llPriceInfo,
          tvCancel, tvCancelInfo, tvConfirmNumber, tvHotelOrder, tvHotelPrice, tvNotice, tvOffLine,
          tvOfflineTip, tvPay, tvPriceDetail, tvRebook, tvState);
    }
    // getResourceName turns the integer ID into its readable package:type/entry name, so the
    // message names the view instead of a number. It throws Resources.NotFoundException for an ID
    // it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
