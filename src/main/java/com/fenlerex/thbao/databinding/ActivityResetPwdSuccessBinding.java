/*
 * Gives typed access to the views of the activity_reset_pwd_success layout: a button, a logo
 * image, a content LinearLayout, a HighlightTextView and a plain View. The inflate overloads
 * inflate that layout and hand its root to bind. bind resolves the five ids in order and builds
 * the binding only when each is found; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.library.widget.HighlightTextView;
import com.fenlerex.thbao.R;

public final class ActivityResetPwdSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout as the last step before
   * building the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final HighlightTextView tvRegisterAgreement;

  @NonNull
  public final View viewStatus;

  private ActivityResetPwdSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLogin, @NonNull ImageView ivLogo, @NonNull LinearLayout llContent,
      @NonNull HighlightTextView tvRegisterAgreement, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent serves only for layout params, and attaching is left to
    // the explicit addView.
    View root = inflater.inflate(R.layout.activity_reset_pwd_success, parent, false);
    // A true value with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the root can already sit in parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each break leaves id set to the lookup that failed. For example, if btn_login is found but
    // iv_logo is missing, the message names iv_logo.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_register_agreement;
      HighlightTextView tvRegisterAgreement = rootView.findViewById(id);
      if (tvRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityResetPwdSuccessBinding((RelativeLayout) rootView, btnLogin, ivLogo,
          llContent, tvRegisterAgreement, viewStatus);
    }
    // getResourceName gives the readable package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
