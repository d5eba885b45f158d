/*
 * Wraps the views of the fragment_login_account layout in one object whose public final fields
 * point straight at them. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id, stops with a NullPointerException on the first one
 * absent, and only when all are found calls the private constructor. The root must be a
 * RelativeLayout, because bind casts it to one.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.EditTextView;

public final class FragmentLoginAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btFindPwd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText cetAccount;

  @NonNull
  public final EditTextView cetPassword;

  @NonNull
  public final TextView nameType;

  @NonNull
  public final TextView tvLoginType;

  /**
   * Private, so instances come only from bind, and only after every view passed in has been found
   * non-null.
   */
  private FragmentLoginAccountBinding(@NonNull RelativeLayout rootView, @NonNull TextView btFindPwd,
      @NonNull Button btnLogin, @NonNull EditText cetAccount,
      @NonNull EditTextView cetPassword, @NonNull TextView nameType,
      @NonNull TextView tvLoginType) {
    this.rootView = rootView;
    this.btFindPwd = btFindPwd;
    this.btnLogin = btnLogin;
    this.cetAccount = cetAccount;
    this.cetPassword = cetPassword;
    this.nameType = nameType;
    this.tvLoginType = tvLoginType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to apply to, and
    // the tree is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout's own top view and not the
    // parent, which bind needs; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_login_account, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since this call is made on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Ids are checked in field-name order, not layout order, so if both btn_login and
      // cet_account are missing, only btn_login is reported.
      id = R.id.bt_find_pwd;
      TextView btFindPwd = rootView.findViewById(id);
      if (btFindPwd == null) {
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

      id = R.id.cet_password;
      // The found view must really be an EditTextView; a plain EditText under this id makes the
      // assignment throw ClassCastException instead of taking the missing-view path.
      EditTextView cetPassword = rootView.findViewById(id);
      if (cetPassword == null) {
        break missingId;
      }

      id = R.id.name_type;
      TextView nameType = rootView.findViewById(id);
      if (nameType == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = rootView.findViewById(id);
      if (tvLoginType == null) {
        break missingId;
      }

      // The root cast is checked only here, after every lookup has passed, so a tree whose root is
      // not a RelativeLayout fails with ClassCastException.
      return new FragmentLoginAccountBinding((RelativeLayout) rootView, btFindPwd, btnLogin,
          cetAccount, cetPassword, nameType, tvLoginType);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
