/*
 * Binds the fragment_login_phone layout. inflate builds the tree, bind finds its eight required
 * children by id in field-name order, and the private constructor stores them with the
 * RelativeLayout root in public final fields. A missing child stops binding with a
 * NullPointerException that names its id, so a binding object never holds a null view.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class FragmentLoginPhoneBinding implements ViewBinding {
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
  public final LinearLayout llContent;

  @NonNull
  public final TextView nameType;

  @NonNull
  public final LinearLayout rlPwd;

  @NonNull
  public final TextView tvLoginType;

  /**
   * Only reachable from bind, which passes each argument after a successful non-null lookup.
   */
  private FragmentLoginPhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btSendCode,
      @NonNull Button btnLogin, @NonNull EditText cetAccount, @NonNull EditText cetCode,
      @NonNull LinearLayout llContent, @NonNull TextView nameType, @NonNull LinearLayout rlPwd,
      @NonNull TextView tvLoginType) {
    this.rootView = rootView;
    this.btSendCode = btSendCode;
    this.btnLogin = btnLogin;
    this.cetAccount = cetAccount;
    this.cetCode = cetCode;
    this.llContent = llContent;
    this.nameType = nameType;
    this.rlPwd = rlPwd;
    this.tvLoginType = tvLoginType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent with no attach, so no parent layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view; when attachToParent
    // is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth; on duplicate ids, the first one the search reaches is bound.
      id = R.id.bt_send_code;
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

      id = R.id.ll_content;
      // llContent and rlPwd are both held as LinearLayout; a view of another class under either id
      // makes the assignment throw ClassCastException rather than taking the missing-id path.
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

      id = R.id.tv_login_type;
      TextView tvLoginType = rootView.findViewById(id);
      if (tvLoginType == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has passed, so a tree whose root is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentLoginPhoneBinding((RelativeLayout) rootView, btSendCode, btnLogin,
          cetAccount, cetCode, llContent, nameType, rlPwd, tvLoginType);
    }
    // Example: if bt_send_code and btn_login are found but cet_account is not, id still holds
    // R.id.cet_account and the message ends with its resource name, of the form
    // package:id/cet_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
