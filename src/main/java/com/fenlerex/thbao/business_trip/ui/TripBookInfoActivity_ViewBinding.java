/*
 * Fills the view fields of TripBookInfoActivity from its layout and routes clicks on the book
 * button to its onClick. The constructor looks up each required view by id under the source view,
 * casting it to the field's type. tv_book is both a field and a click source, so it is looked up
 * once, cast into the field, and also kept in tvBookView for removing the listener later. unbind
 * nulls every field and the listener, and throws if it is called twice.
 */
package com.fenlerex.thbao.business_trip.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

public class TripBookInfoActivity_ViewBinding implements Unbinder {
  private TripBookInfoActivity target;

  private View tvBookView;

  public TripBookInfoActivity_ViewBinding(TripBookInfoActivity target) {
    // Searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public TripBookInfoActivity_ViewBinding(final TripBookInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.employeeInfo = Utils.findRequiredViewAsType(source, R.id.employee_Info, "field 'employeeInfo'", TextView.class);
    target.tvTripLevel = Utils.findRequiredViewAsType(source, R.id.tv_trip_level, "field 'tvTripLevel'", TextView.class);
    target.tvTripPerson = Utils.findRequiredViewAsType(source, R.id.tv_trip_person, "field 'tvTripPerson'", TextView.class);
    target.employeeNumber = Utils.findRequiredViewAsType(source, R.id.employee_number, "field 'employeeNumber'", TextView.class);
    target.tvNoBook = Utils.findRequiredViewAsType(source, R.id.tv_no_book, "field 'tvNoBook'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // Looked up as a plain View first so the same instance can serve as both the TextView field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClick'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    tvBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the target's fields can still be cleared after the member is nulled as
    // the cleared marker.
    TripBookInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.employeeInfo = null;
    target.tvTripLevel = null;
    target.tvTripPerson = null;
    target.employeeNumber = null;
    target.tvNoBook = null;
    target.tvInfoTitle = null;
    target.rvOrder = null;
    target.tvBook = null;
    target.llContainer = null;

    // Removes the listener so the button no longer holds the activity through the forwarding
    // callback.
    tvBookView.setOnClickListener(null);
    tvBookView = null;
  }
}
