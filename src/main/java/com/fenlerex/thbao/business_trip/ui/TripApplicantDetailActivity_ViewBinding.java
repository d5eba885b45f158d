/*
 * Connects the five action buttons of TripApplicantDetailActivity (urge, cancel, reapply, reject,
 * pass) to its single onClick, and removes those connections on unbind. The constructor looks up
 * each view by id under the source view, keeps a reference to it, and installs a debouncing
 * listener that forwards the clicked view. onClick must therefore branch on the view's id. unbind
 * may run only once.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;

public class TripApplicantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private TripApplicantDetailActivity target;

  private View tvUrgeView;

  private View tvCancelView;

  private View tvReapplyView;

  private View tvRejectView;

  private View tvPassView;

  public TripApplicantDetailActivity_ViewBinding(TripApplicantDetailActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TripApplicantDetailActivity_ViewBinding(final TripApplicantDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout; the message names the method being
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_urge, "method 'onClick'");
    tvUrgeView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reapply, "method 'onClick'");
    tvReapplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onClick'");
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClick'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of dereferencing the view references it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes each listener so the views no longer hold the activity through the forwarding
    // callbacks.
    tvUrgeView.setOnClickListener(null);
    tvUrgeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReapplyView.setOnClickListener(null);
    tvReapplyView = null;
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
  }
}
