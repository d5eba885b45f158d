/*
 * Binds the activity_setting layout to typed references for its settings rows, their text labels,
 * a title bar and a status view. inflate creates the tree and hands it to bind. bind walks a fixed
 * list of fourteen ids in order and returns a binding only when every one resolves. llRoot is not
 * looked up: it is the root view itself, so llRoot and getRoot() return the same object. The first
 * id that findViewById cannot resolve stops the search and is reported in a NullPointerException.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlChangeLanguage;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlGoodComment;

  @NonNull
  public final RelativeLayout rlRules;

  @NonNull
  public final RelativeLayout rlSettingTest;

  @NonNull
  public final RelativeLayout rlVersionUpdate;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvChangeLanguage;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvSettingTest;

  @NonNull
  public final TextView tvVersionUpdate;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlAboutUs, @NonNull RelativeLayout rlChangeLanguage,
      @NonNull RelativeLayout rlClearCache, @NonNull RelativeLayout rlGoodComment,
      @NonNull RelativeLayout rlRules, @NonNull RelativeLayout rlSettingTest,
      @NonNull RelativeLayout rlVersionUpdate, @NonNull TitleLayout titleLayout,
      @NonNull TextView tvChangeLanguage, @NonNull TextView tvClearCache, @NonNull TextView tvOut,
      @NonNull TextView tvSettingTest, @NonNull TextView tvVersionUpdate,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rlAboutUs = rlAboutUs;
    this.rlChangeLanguage = rlChangeLanguage;
    this.rlClearCache = rlClearCache;
    this.rlGoodComment = rlGoodComment;
    this.rlRules = rlRules;
    this.rlSettingTest = rlSettingTest;
    this.rlVersionUpdate = rlVersionUpdate;
    this.titleLayout = titleLayout;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvClearCache = tvClearCache;
    this.tvOut = tvOut;
    this.tvSettingTest = tvSettingTest;
    this.tvVersionUpdate = tvVersionUpdate;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so layout attributes that need a parent are not applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root rather
    // than the parent. bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, so after a break it identifies the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = rootView.findViewById(id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_change_language;
      RelativeLayout rlChangeLanguage = rootView.findViewById(id);
      if (rlChangeLanguage == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_good_comment;
      RelativeLayout rlGoodComment = rootView.findViewById(id);
      if (rlGoodComment == null) {
        break missingId;
      }

      id = R.id.rl_rules;
      RelativeLayout rlRules = rootView.findViewById(id);
      if (rlRules == null) {
        break missingId;
      }

      id = R.id.rl_setting_test;
      RelativeLayout rlSettingTest = rootView.findViewById(id);
      if (rlSettingTest == null) {
        break missingId;
      }

      id = R.id.rl_version_update;
      RelativeLayout rlVersionUpdate = rootView.findViewById(id);
      if (rlVersionUpdate == null) {
        break missingId;
      }

      // findViewById is typed by this assignment. A view that has this id but is not a TitleLayout
      // fails here with ClassCastException, not with the missing-view error.
      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      TextView tvChangeLanguage = rootView.findViewById(id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = rootView.findViewById(id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_setting_test;
      TextView tvSettingTest = rootView.findViewById(id);
      if (tvSettingTest == null) {
        break missingId;
      }

      id = R.id.tv_version_update;
      TextView tvVersionUpdate = rootView.findViewById(id);
      if (tvVersionUpdate == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Casting the root again cannot fail,
      // because llRoot already passed the same cast.
      return new ActivitySettingBinding((LinearLayout) rootView, llRoot, rlAboutUs,
          rlChangeLanguage, rlClearCache, rlGoodComment, rlRules, rlSettingTest, rlVersionUpdate,
          titleLayout, tvChangeLanguage, tvClearCache, tvOut, tvSettingTest, tvVersionUpdate,
          viewStatus);
    }
    // For example, if rl_rules is missing, the break happens with id set to R.id.rl_rules. The
    // message then ends with the resource name id/rl_rules, and no later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
