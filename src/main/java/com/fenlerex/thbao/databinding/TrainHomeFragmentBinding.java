/*
 * Gives the train search form typed references to its children, held under a LinearLayout root.
 * inflate creates R.layout.train_home_fragment and passes the root to bind. bind checks the ids in
 * field order and stops at the first lookup that returns null, throwing with its name. Otherwise
 * it returns a binding whose final fields stay tied to that tree.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

/**
 * Binds the ten id'd views of train_home_fragment, the train search form.
 */
public final class TrainHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llDateGo;

  @NonNull
  public final RelativeLayout rlExchange;

  @NonNull
  public final TextView tvDateGo;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTripApply;

  /**
   * viewFrom and viewTo are plain View, so any view class under view_from or view_to passes bind;
   * only their existence is checked.
   */
  @NonNull
  public final View viewFrom;

  @NonNull
  public final View viewTo;

  private TrainHomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout llDateGo, @NonNull RelativeLayout rlExchange, @NonNull TextView tvDateGo,
      @NonNull TextView tvFrom, @NonNull TextView tvQuery, @NonNull TextView tvTo,
      @NonNull TextView tvTripApply, @NonNull View viewFrom, @NonNull View viewTo) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.llDateGo = llDateGo;
    this.rlExchange = rlExchange;
    this.tvDateGo = tvDateGo;
    this.tvFrom = tvFrom;
    this.tvQuery = tvQuery;
    this.tvTo = tvTo;
    this.tvTripApply = tvTripApply;
    this.viewFrom = viewFrom;
    this.viewTo = viewTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, with no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the form's root, so
    // attaching is done separately below; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.train_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainHomeFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it still holds the failing id; it must be
    // assigned on every path that reaches getResourceName.
    int id;
    // Any null lookup breaks straight to the throw. For example, if tv_to is missing, the checks
    // for tv_trip_apply, view_from and view_to never run.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_date_go;
      LinearLayout llDateGo = rootView.findViewById(id);
      if (llDateGo == null) {
        break missingId;
      }

      id = R.id.rl_exchange;
      RelativeLayout rlExchange = rootView.findViewById(id);
      if (rlExchange == null) {
        break missingId;
      }

      id = R.id.tv_date_go;
      TextView tvDateGo = rootView.findViewById(id);
      if (tvDateGo == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = rootView.findViewById(id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_trip_apply;
      TextView tvTripApply = rootView.findViewById(id);
      if (tvTripApply == null) {
        break missingId;
      }

      id = R.id.view_from;
      View viewFrom = rootView.findViewById(id);
      if (viewFrom == null) {
        break missingId;
      }

      id = R.id.view_to;
      View viewTo = rootView.findViewById(id);
      if (viewTo == null) {
        break missingId;
      }

      // Reached only when all lookups are non-null; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new TrainHomeFragmentBinding((LinearLayout) rootView, checkbox, llDateGo, rlExchange,
          tvDateGo, tvFrom, tvQuery, tvTo, tvTripApply, viewFrom, viewTo);
    }
    // The numeric id becomes its package:type/entry name, so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
