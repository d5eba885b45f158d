/*
 * Gives typed access to the views of the activity_login_find_pwd layout. This includes two
 * buttons, two EditText fields, a TextView and several containers. Both inflate overloads inflate
 * that layout and pass the result to bind, which does the real work. bind resolves eleven child
 * ids one after another, in the order the fields are declared, and the private constructor is
 * reached only after every one is found. The binding therefore never holds a null view, which
 * matches the @NonNull marks on its public final fields.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.library.widget.HighlightTextView;
import com.fenlerex.thbao.R;

public final class ActivityLoginFindPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; the view given to bind must be a RelativeLayout, because the cast happens
   * when the binding is constructed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSendCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText cetAccount;

  @NonNull
  public final EditText cetCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView nameType;

  @NonNull
  public final LinearLayout rlPwd;

  @NonNull
  public final HighlightTextView tvRegisterAgreement;

  @NonNull
  public final View viewStatus;

  private ActivityLoginFindPwdBinding(@NonNull RelativeLayout rootView, @NonNull Button btSendCode,
      @NonNull Button btnLogin, @NonNull EditText cetAccount, @NonNull EditText cetCode,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull LinearLayout llContent,
      @NonNull TextView nameType, @NonNull LinearLayout rlPwd,
      @NonNull HighlightTextView tvRegisterAgreement, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btSendCode = btSendCode;
    this.btnLogin = btnLogin;
    this.cetAccount = cetAccount;
    this.cetCode = cetCode;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.nameType = nameType;
    this.rlPwd = rlPwd;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the root is
    // inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_login_find_pwd, parent, false);
    // Requires a non-null parent when true; a null parent with true ends in NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so a missing child view makes bind throw after root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginFindPwdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup first stores its id in id, so the label's exit always carries the id of the
    // first view not found. For example, with bt_send_code present and btn_login absent, id is
    // R.id.btn_login at the throw.
    missingId: {
      id = R.id.bt_send_code;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // but of another class fails with ClassCastException rather than breaking out.
      Button btSendCode = rootView.findViewById(id);
      if (btSendCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cet_account;
      EditText cetAccount = rootView.findViewById(id);
      if (cetAccount == null) {
        break missingId;
      }

      id = R.id.cet_code;
      EditText cetCode = rootView.findViewById(id);
      if (cetCode == null) {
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

      id = R.id.rl_pwd;
      LinearLayout rlPwd = rootView.findViewById(id);
      if (rlPwd == null) {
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

      // Reached only when all eleven views were found; the RelativeLayout cast of rootView is the
      // last check made.
      return new ActivityLoginFindPwdBinding((RelativeLayout) rootView, btSendCode, btnLogin,
          cetAccount, cetCode, ivBack, ivLogo, llContent, nameType, rlPwd, tvRegisterAgreement,
          viewStatus);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
