/*
 * Connects an SMSListFragment to its inflated layout. The constructor looks up each required view
 * in the source view, casts it and stores it in the fragment's fields, and sends check changes of
 * the first three boxes to the fragment's onCheckedChanged. unbind reverses this once by clearing
 * the fragment's fields and those listeners, so it must come after construction and cannot be
 * called twice.
 */
package com.fenlerex.thbao.modules.sms.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import com.fenlerex.thbao.R;

public class SMSListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that null is also the sign
   * that the bindings were already cleared.
   */
  private SMSListFragment target;

  /**
   * Kept so unbind can detach the listener from rb1 after the fragment's own field has been
   * nulled. rb2View and rb3View play the same role.
   */
  private View rb1View;

  private View rb2View;

  private View rb3View;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another type. A layout that drops one of these ids therefore fails here instead of later.
   */
  public SMSListFragment_ViewBinding(final SMSListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onCheckedChanged'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", CheckBox.class);
    rb1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes the button and its new checked state through unchanged. rb2 and rb3 below call
        // this same method, so the fragment must tell the boxes apart by the button it receives.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onCheckedChanged'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", CheckBox.class);
    rb2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onCheckedChanged'");
    target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", CheckBox.class);
    rb3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // rb4 and the views after it are bound without listeners, so unbind needs no saved view for
    // them.
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", CheckBox.class);
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", LinearLayout.class);
    target.rvSms = Utils.findRequiredViewAsType(source, R.id.rv_sms, "field 'rvSms'", RecyclerView.class);
    target.ptrRvLayout = Utils.findRequiredViewAsType(source, R.id.ptr_rv_layout, "field 'ptrRvLayout'", PtrClassicFrameLayout.class);
    target.smlContaner = Utils.findRequiredViewAsType(source, R.id.sml_contaner, "field 'smlContaner'", LinearLayout.class);
    target.loadContainer = Utils.findRequiredViewAsType(source, R.id.container_load, "field 'loadContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SMSListFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. The listeners are then removed through the saved views, because
    // the fields are now null.
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rgOrder = null;
    target.rvSms = null;
    target.ptrRvLayout = null;
    target.smlContaner = null;
    target.loadContainer = null;

    ((CompoundButton) rb1View).setOnCheckedChangeListener(null);
    rb1View = null;
    ((CompoundButton) rb2View).setOnCheckedChangeListener(null);
    rb2View = null;
    ((CompoundButton) rb3View).setOnCheckedChangeListener(null);
    rb3View = null;
  }
}
