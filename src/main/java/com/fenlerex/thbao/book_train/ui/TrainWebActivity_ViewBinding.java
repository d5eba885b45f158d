/*
 * Wires clicks on TrainWebActivity's title back view to its onClick through a debouncing listener,
 * searching from the window's decor view when only the activity is given. unbind detaches the
 * listener and throws IllegalStateException if called twice.
 */
package com.fenlerex.thbao.book_train.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;

public class TrainWebActivity_ViewBinding implements Unbinder {
  private TrainWebActivity target;

  private View tvTitleBackView;

  public TrainWebActivity_ViewBinding(TrainWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainWebActivity_ViewBinding(final TrainWebActivity target, View source) {
    this.target = target;

    tvTitleBackView = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    tvTitleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind fail at once instead of touching an already cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
