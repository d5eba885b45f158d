/*
 * Gives typed access to the views of the activity_login_setting_pwd layout, including two
 * EditTextView fields. The inflate overloads inflate that layout and hand the root to bind. bind
 * resolves nine child ids in sequence and throws on the first one absent from the tree, so a
 * binding is only built when the layout holds all nine. Fields are final and set once in the
 * private constructor, which only bind calls.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.library.widget.HighlightTextView;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.EditTextView;

public final class ActivityLoginSettingPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the supplied view to that type when it
   * constructs the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditTextView etPwd;

  @NonNull
  public final EditTextView etPwdNew;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView nameType;

  @NonNull
  public final HighlightTextView tvRegisterAgreement;

  @NonNull
  public final View viewStatus;

  private ActivityLoginSettingPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLogin, @NonNull EditTextView etPwd, @NonNull EditTextView etPwdNew,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull LinearLayout llContent,
      @NonNull TextView nameType, @NonNull HighlightTextView tvRegisterAgreement,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPwd = etPwd;
    this.etPwdNew = etPwdNew;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.nameType = nameType;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSettingPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the new root detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSettingPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets it build the root's layout params, and
    // the addView below decides attachment.
    View root = inflater.inflate(R.layout.activity_login_setting_pwd, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a NullPointerException from bind can follow an addView that
    // already happened.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSettingPwdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is overwritten before each lookup, so whatever break fires leaves the failing id behind.
    // For example, if btn_login and et_pwd are found but et_pwd_new is not, the message names
    // et_pwd_new.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      // The generic findViewById result is cast to EditTextView on assignment; a view with this id
      // of another class throws ClassCastException here instead of reaching the missing-view path.
      EditTextView etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_new;
      EditTextView etPwdNew = rootView.findViewById(id);
      if (etPwdNew == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.name_type;
      TextView nameType = rootView.findViewById(id);
      if (nameType == null) {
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

      // Reached only after all nine lookups succeed.
      return new ActivityLoginSettingPwdBinding((RelativeLayout) rootView, btnLogin, etPwd,
          etPwdNew, ivBack, ivLogo, llContent, nameType, tvRegisterAgreement, viewStatus);
    }
    // getResourceName gives the package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
