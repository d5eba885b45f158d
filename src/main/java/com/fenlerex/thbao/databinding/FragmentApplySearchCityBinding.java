/*
 * Binds fragment_apply_search_city, whose FrameLayout root contains a ListView and a no-result
 * text view, to two typed fields. The inflate overloads build the tree and pass it to bind. bind
 * finds both children by id and throws, naming the first one that is absent. Otherwise it returns
 * a new instance.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class FragmentApplySearchCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Private, so the only way to get an instance is through bind, after both views have been found.
   */
  private FragmentApplySearchCityBinding(@NonNull FrameLayout rootView, @NonNull ListView listview,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.listview = listview;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplySearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplySearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only shapes layout params. Attaching happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apply_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplySearchCityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The ListView is checked first, so if both views are absent the error names listview, not
      // tv_no_result.
      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new FragmentApplySearchCityBinding((FrameLayout) rootView, listview, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
