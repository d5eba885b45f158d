/*
 * Binds AddTripPersonActivity's views from a source view, by default the window's decor view, and
 * routes clicks on tv_search and tv_title_right to target.onClick through debouncing listeners.
 * unbind works once: it clears the target, nulls the seven fields and detaches both listeners, and
 * a second call throws IllegalStateException.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

/**
 * Binds the person picker's seven fields and routes the search and complete clicks to
 * target.onClick.
 */
public class AddTripPersonActivity_ViewBinding implements Unbinder {
  private AddTripPersonActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvSearchView;

  private View tvTitleRightView;

  public AddTripPersonActivity_ViewBinding(AddTripPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTripPersonActivity_ViewBinding(final AddTripPersonActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message, so the layout must contain every bound id.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.editPsgSearch = Utils.findRequiredViewAsType(source, R.id.edit_psg_search, "field 'editPsgSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener ignores a second tap that follows the first too quickly, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.noteContainer = Utils.findRequiredViewAsType(source, R.id.note_container, "field 'noteContainer'", LinearLayout.class);
    // Only a click handler is bound for tv_title_right; the target has no field for it, so only
    // this binding keeps the view.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTripPersonActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.editPsgSearch = null;
    target.tvSearch = null;
    target.rvPerson = null;
    target.tvNoResult = null;
    target.container = null;
    target.noteContainer = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
