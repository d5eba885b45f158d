/*
 * Gives typed access to the option-selection fragment's views: two radio buttons with their group,
 * four text views and a NoScrollViewPager. inflate creates the tree from
 * R.layout.fragment_select_option and hands it to bind. bind looks up all eight children by id in
 * field order and throws naming the first one absent; otherwise it builds a binding whose final
 * fields stay fixed to that tree.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.widget.NoScrollViewPager;
import com.fenlerex.thbao.R;

/**
 * Binding for fragment_select_option: the two tabs, the chosen names and the pager.
 */
public final class FragmentSelectOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rbOption1 and rbOption2 are looked up by id on their own, not through rgOption, so each search
   * starts from the root and covers the whole tree.
   */
  @NonNull
  public final RadioButton rbOption1;

  @NonNull
  public final RadioButton rbOption2;

  @NonNull
  public final RadioGroup rgOption;

  @NonNull
  public final TextView tvArrive;

  @NonNull
  public final TextView tvArriveSelect;

  @NonNull
  public final TextView tvDepart;

  @NonNull
  public final TextView tvDepartSelect;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentSelectOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbOption1,
      @NonNull RadioButton rbOption2,
      @NonNull RadioGroup rgOption,
      @NonNull TextView tvArrive,
      @NonNull TextView tvArriveSelect,
      @NonNull TextView tvDepart,
      @NonNull TextView tvDepartSelect,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rgOption = rgOption;
    this.tvArrive = tvArrive;
    this.tvArriveSelect = tvArriveSelect;
    this.tvDepart = tvDepart;
    this.tvDepartSelect = tvDepartSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation uses parent only to build the root's layout params.
    // The addView below does the attaching, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // Any break leaves this block with id set to the failing view; if rb_option1 and view_pager
    // are both absent, rb_option1 is the one reported.
    missingId: {
      id = R.id.rb_option1;
      RadioButton rbOption1 = rootView.findViewById(id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rb_option2;
      RadioButton rbOption2 = rootView.findViewById(id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rg_option;
      RadioGroup rgOption = rootView.findViewById(id);
      if (rgOption == null) {
        break missingId;
      }

      id = R.id.tv_arrive;
      TextView tvArrive = rootView.findViewById(id);
      if (tvArrive == null) {
        break missingId;
      }

      id = R.id.tv_arrive_select;
      TextView tvArriveSelect = rootView.findViewById(id);
      if (tvArriveSelect == null) {
        break missingId;
      }

      id = R.id.tv_depart;
      TextView tvDepart = rootView.findViewById(id);
      if (tvDepart == null) {
        break missingId;
      }

      id = R.id.tv_depart_select;
      TextView tvDepartSelect = rootView.findViewById(id);
      if (tvDepartSelect == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic findViewById result is cast on assignment, so a view_pager view of another
      // class throws ClassCastException here instead of breaking out.
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentSelectOptionBinding((LinearLayout) rootView, rbOption1, rbOption2, rgOption, tvArrive, tvArriveSelect, tvDepart, tvDepartSelect, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
