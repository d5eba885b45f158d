/*
 * ButterKnife binding for the city search fragment. It assigns the result ListView and the
 * no-result TextView from the given root, and unbind nulls them.
 */
package com.fenlerex.thbao.modules.conmon.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;

/**
 * Binds the search result list and its no-result hint.
 */
public class ApplySearchCityFragment_ViewBinding implements Unbinder {
  private ApplySearchCityFragment target;

  public ApplySearchCityFragment_ViewBinding(ApplySearchCityFragment target, View source) {
    this.target = target;

    // Both views are required, and a missing id throws with the field name.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplySearchCityFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvNoResult = null;
  }
}
