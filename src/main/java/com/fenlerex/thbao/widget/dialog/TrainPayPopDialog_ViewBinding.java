/*
 * Finds the dialog's six bound views in the inflated layout and assigns them to its
 * package-visible fields; findRequiredViewAsType fails and names the quoted field if an id is
 * missing or points to another view type. unbind nulls the same fields and clears the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.fenlerex.thbao.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;

public class TrainPayPopDialog_ViewBinding implements Unbinder {
  private TrainPayPopDialog target;

  public TrainPayPopDialog_ViewBinding(TrainPayPopDialog target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvAmount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tvDesc'", TextView.class);
    target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivClose'", ImageView.class);
    target.llPayWayList = Utils.findRequiredViewAsType(source, R.id.ll_pay_way_list, "field 'llPayWayList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainPayPopDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above
    // instead of clearing the fields again.
    this.target = null;

    target.tvTime = null;
    target.tvAmount = null;
    target.tvDesc = null;
    target.tvPayNow = null;
    target.ivClose = null;
    target.llPayWayList = null;
  }
}
