/*
 * Binds the fragment's six view fields to views found by id under the given root, and fails when a
 * required view is absent or of the wrong type. unbind nulls those fields and clears target.
 * WorkFragment's null checks on rvPlan, ptrRvLayout and emptyView cover calls made after that
 * point.
 */
package com.fenlerex.thbao.modules.main.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import com.fenlerex.thbao.R;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  /**
   * Every lookup searches source, so the layout must already be inflated when this runs.
   */
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
    target.ptrRvLayout = Utils.findRequiredViewAsType(source, R.id.ptr_rv_layout, "field 'ptrRvLayout'", PtrClassicFrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'emptyView'");
    target.btnGoBook = Utils.findRequiredViewAsType(source, R.id.btn_go_book, "field 'btnGoBook'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rvPlan = null;
    target.ptrRvLayout = null;
    target.llContent = null;
    target.emptyView = null;
    target.btnGoBook = null;
  }
}
