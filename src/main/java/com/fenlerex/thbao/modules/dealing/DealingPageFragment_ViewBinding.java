/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends the retry
 * button's clicks to onClick. The constructor looks up each required view by id and fails if a
 * view is missing or has the wrong type. It also keeps the button so that unbind can remove its
 * listener. unbind clears the fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.fenlerex.thbao.modules.dealing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import com.fenlerex.thbao.R;

public class DealingPageFragment_ViewBinding implements Unbinder {
  private DealingPageFragment target;

  private View btnRetryView;

  public DealingPageFragment_ViewBinding(final DealingPageFragment target, View source) {
    this.target = target;

    target.rvTodo = Utils.findRequiredViewAsType(source, R.id.rv_todo, "field 'rvTodo'", RecyclerView.class);
    target.ptrRvLayout = Utils.findRequiredViewAsType(source, R.id.ptr_rv_layout, "field 'ptrRvLayout'", PtrClassicFrameLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_deal, "field 'rlContent'", RelativeLayout.class);
    target.llRetry = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llRetry'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    btnRetryView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealingPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTodo = null;
    target.ptrRvLayout = null;
    target.rlContent = null;
    target.llRetry = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
