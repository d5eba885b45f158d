/*
 * Wires six buttons in a TestActivity layout to its onClick method and later undoes that wiring.
 * The constructor looks up each view in the source tree, keeps it in a field and installs a
 * debouncing listener that forwards the click to the target. unbind clears the target and all six
 * listeners so the views no longer hold the activity, and it may run only once.
 */
package com.fenlerex.thbao.modules.test.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view7f0900bd;

  private View view7f0900d6;

  private View view7f0900d5;

  private View view7f0900da;

  private View view7f0900ca;

  private View view7f0900d0;

  public TestActivity_ViewBinding(TestActivity target) {
    // With no source given, the window's decor view is the root searched, so the activity's
    // content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the string names this binding
    // in that failure message.
    view = Utils.findRequiredView(source, R.id.btn_auth_login, "method 'onClick'");
    view7f0900bd = view;
    // The debouncing listener drops a click that arrives too soon after one it just handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_single_person, "method 'onClick'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_multi_person, "method 'onClick'");
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer_multi_person, "method 'onClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_grab, "method 'onClick'");
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is set to null just below and that null is what marks
    // the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures the target activity, so leaving it attached would keep the
    // activity reachable from the view.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
  }
}
