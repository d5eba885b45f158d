/*
 * Binds the activity_test layout, exposing six TextView controls whose names start with btn, plus
 * a title bar and a status view. inflate creates the tree without letting the inflater attach it,
 * optionally adds it to the parent, then calls bind. bind resolves the eight ids in declaration
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated root itself, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAuthLogin;

  @NonNull
  public final TextView btnGrab;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnSingleMultiPerson;

  @NonNull
  public final TextView btnSingleSinglePerson;

  @NonNull
  public final TextView btnTransferMultiPerson;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so the only way to get an instance is through bind, once every reference has been
   * found.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAuthLogin,
      @NonNull TextView btnGrab, @NonNull TextView btnPay, @NonNull TextView btnSingleMultiPerson,
      @NonNull TextView btnSingleSinglePerson, @NonNull TextView btnTransferMultiPerson,
      @NonNull TitleLayout titleLayout, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.btnAuthLogin = btnAuthLogin;
    this.btnGrab = btnGrab;
    this.btnPay = btnPay;
    this.btnSingleMultiPerson = btnSingleMultiPerson;
    this.btnSingleSinglePerson = btnSingleSinglePerson;
    this.btnTransferMultiPerson = btnTransferMultiPerson;
    this.titleLayout = titleLayout;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. Passing parent
    // still lets the inflater use it for the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or the call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check breaks out it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.btn_auth_login;
      TextView btnAuthLogin = rootView.findViewById(id);
      if (btnAuthLogin == null) {
        break missingId;
      }

      id = R.id.btn_grab;
      TextView btnGrab = rootView.findViewById(id);
      if (btnGrab == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_single_multi_person;
      TextView btnSingleMultiPerson = rootView.findViewById(id);
      if (btnSingleMultiPerson == null) {
        break missingId;
      }

      id = R.id.btn_single_single_person;
      TextView btnSingleSinglePerson = rootView.findViewById(id);
      if (btnSingleSinglePerson == null) {
        break missingId;
      }

      id = R.id.btn_transfer_multi_person;
      TextView btnTransferMultiPerson = rootView.findViewById(id);
      if (btnTransferMultiPerson == null) {
        break missingId;
      }

      // The view is matched by type TitleLayout. A view carrying this id but of another class
      // fails the assignment with ClassCastException, not with the missing-view error.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, btnAuthLogin, btnGrab, btnPay,
          btnSingleMultiPerson, btnSingleSinglePerson, btnTransferMultiPerson, titleLayout,
          viewStatus);
    }
    // If btn_pay and view_status are both absent, only btn_pay is reported, because the block
    // exits at the first failed check. getResourceName gives the full name, in the form
    // package:id/btn_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
