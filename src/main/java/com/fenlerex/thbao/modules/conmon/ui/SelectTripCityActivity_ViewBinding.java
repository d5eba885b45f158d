/*
 * ButterKnife binding for the trip-city picker. The constructor looks up the pager, tab layout and
 * search view under the source view, assigns them to the activity, and hooks a debounced click
 * listener on the back button. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.fenlerex.thbao.modules.conmon.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.NoScrollViewPager;
import com.fenlerex.thbao.widget.TrSearchView;

/**
 * Binds the city picker's pager, tabs and search bar, and routes the search bar's back button to
 * target.onClick.
 */
public class SelectTripCityActivity_ViewBinding implements Unbinder {
  private SelectTripCityActivity target;

  private View btnBackView;

  /**
   * Uses the window's decor view as the root, so views are searched across the whole activity
   * layout.
   */
  public SelectTripCityActivity_ViewBinding(SelectTripCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTripCityActivity_ViewBinding(final SelectTripCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.addressViewPager = Utils.findRequiredViewAsType(source, R.id.address_viewpager, "field 'addressViewPager'", NoScrollViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", TrSearchView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // Kept so that unbind can detach the listener.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTripCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressViewPager = null;
    target.tab = null;
    target.searchview = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
