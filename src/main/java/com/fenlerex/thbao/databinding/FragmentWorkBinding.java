/*
 * Binds the fragment_work layout under a FrameLayout root. bind looks up its required views in
 * field-name order, and for layout_empty_view it also binds that subtree through
 * LayoutWorkEmptyBinding, keeping the nested binding rather than the raw view. The first absent id
 * ends binding with a NullPointerException naming it. Both inflate overloads build the tree and
 * then defer to bind.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.finalteam.loadingviewfinal.PtrClassicFrameLayout;

import com.fenlerex.thbao.R;

public final class FragmentWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding built from the view found under layout_empty_view, not that View
   * itself.
   */
  @NonNull
  public final LayoutWorkEmptyBinding layoutEmptyView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PtrClassicFrameLayout ptrRvLayout;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final TextView tvPlan;

  /**
   * Typed as plain View, so any view class under view_status satisfies bind.
   */
  @NonNull
  public final View viewStatus;

  private FragmentWorkBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWorkEmptyBinding layoutEmptyView, @NonNull LinearLayout llContent,
      @NonNull PtrClassicFrameLayout ptrRvLayout, @NonNull RecyclerView rvPlan,
      @NonNull TextView tvPlan, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.llContent = llContent;
    this.ptrRvLayout = ptrRvLayout;
    this.rvPlan = rvPlan;
    this.tvPlan = tvPlan;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the layout's FrameLayout; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.layout_empty_view;
      // Looked up as a plain View, so this step only checks that the view is present.
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // Runs before any later id is tried, so anything this call throws propagates ahead of a
      // later missing view.
      LayoutWorkEmptyBinding binding_layoutEmptyView = LayoutWorkEmptyBinding.bind(layoutEmptyView);

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ptr_rv_layout;
      PtrClassicFrameLayout ptrRvLayout = rootView.findViewById(id);
      if (ptrRvLayout == null) {
        break missingId;
      }

      id = R.id.rv_plan;
      RecyclerView rvPlan = rootView.findViewById(id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after every lookup has passed, and throws
      // ClassCastException for any other root class.
      return new FragmentWorkBinding((FrameLayout) rootView, binding_layoutEmptyView, llContent,
          ptrRvLayout, rvPlan, tvPlan, viewStatus);
    }
    // If only ptr_rv_layout is absent, id still holds R.id.ptr_rv_layout when the break lands
    // here, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
