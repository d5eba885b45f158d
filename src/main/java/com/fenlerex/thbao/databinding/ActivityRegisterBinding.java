/*
 * Gives typed access to the views of the activity_register layout. There are fourteen child views:
 * two buttons, two EditText fields, three images, three LinearLayouts, two HighlightTextViews, a
 * TextView and a plain View. Both inflate overloads inflate that layout and pass its root to bind.
 * bind checks each id in turn and either builds the binding with every view or throws naming the
 * first one missing. Callers read the views through the public final fields, and getRoot returns
 * the top RelativeLayout, whose type bind checks by casting.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout only after all fourteen child lookups succeed.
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
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView nameType;

  @NonNull
  public final LinearLayout rlPwd;

  @NonNull
  public final HighlightTextView tvPrivatePolicy;

  @NonNull
  public final HighlightTextView tvRegisterAgreement;

  @NonNull
  public final View viewStatus;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btSendCode,
      @NonNull Button btnLogin, @NonNull EditText cetAccount, @NonNull EditText cetCode,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheck, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llContent, @NonNull TextView nameType,
      @NonNull LinearLayout rlPwd, @NonNull HighlightTextView tvPrivatePolicy,
      @NonNull HighlightTextView tvRegisterAgreement, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btSendCode = btSendCode;
    this.btnLogin = btnLogin;
    this.cetAccount = cetAccount;
    this.cetCode = cetCode;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivLogo = ivLogo;
    this.llAgree = llAgree;
    this.llContent = llContent;
    this.nameType = nameType;
    this.rlPwd = rlPwd;
    this.tvPrivatePolicy = tvPrivatePolicy;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false, so the root comes back
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; parent is used only for layout params, and the
    // code below attaches when asked.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // If this is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so when bind throws, root may already be a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The block runs the lookups in the order the fields are declared. The first null jumps past
    // the return with id still naming that view. For example, if the first five are found and
    // iv_check is not, id is R.id.iv_check when the exception is built.
    missingId: {
      id = R.id.bt_send_code;
      // findViewById covers rootView and its whole subtree; the assignment casts the result, so a
      // view of the wrong class throws ClassCastException instead of breaking out.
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

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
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

      id = R.id.tv_private_policy;
      HighlightTextView tvPrivatePolicy = rootView.findViewById(id);
      if (tvPrivatePolicy == null) {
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

      // Reached only when all fourteen lookups returned views, which keeps every public field
      // non-null.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btSendCode, btnLogin, cetAccount,
          cetCode, ivBack, ivCheck, ivLogo, llAgree, llContent, nameType, rlPwd, tvPrivatePolicy,
          tvRegisterAgreement, viewStatus);
    }
    // getResourceName maps the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
