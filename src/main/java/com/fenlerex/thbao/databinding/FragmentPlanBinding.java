/*
 * Binds the fragment_plan layout, whose LinearLayout root is kept both as the root and as
 * llContent, with vpPlan as the only child looked up by id. Both inflate overloads build the tree
 * and then defer to bind.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.NoScrollViewPager;

public final class FragmentPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NoScrollViewPager vpPlan;

  private FragmentPlanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull NoScrollViewPager vpPlan) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.vpPlan = vpPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that root stays this layout's own top view; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout before any lookup, so a root of another class throws
   * ClassCastException even when vp_plan is present.
   */
  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // The root itself serves as llContent.
    LinearLayout llContent = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.vp_plan;
      NoScrollViewPager vpPlan = rootView.findViewById(id);
      if (vpPlan == null) {
        break missingId;
      }

      // getRoot() and llContent return the same LinearLayout object, so changes made through
      // either reach one view.
      return new FragmentPlanBinding((LinearLayout) rootView, llContent, vpPlan);
    }
    // Only reached when vp_plan is absent, since it is the only lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
