/*
 * ButterKnife binding for the settings screen. The constructor looks up each view by id in source,
 * stores typed references in the activity's fields, and gives each clickable row a debouncing
 * listener that forwards to SettingActivity.onClick. Clickable views are also kept in private
 * fields here so that unbind can still remove their listeners after it has nulled the activity's
 * fields. unbind may run only once per binding.
 */
package com.fenlerex.thbao.modules.setting.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

/**
 * Binds SettingActivity's ten fields and links its eight rows to onClick; unbind clears them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and uses that to detect a second
   * call.
   */
  private SettingActivity target;

  /**
   * A private copy of the clear-cache row: unbind nulls the activity's rlClearCache before it
   * removes listeners, so only this reference can still reach the view.
   */
  private View viewRlClearCache;

  private View viewRlAboutUs;

  private View viewRlVersionUpdate;

  private View viewTvOut;

  private View viewRlSettingTest;

  private View viewRlGoodComment;

  private View viewRlChangeLanguage;

  private View viewRlRules;

  /**
   * Binds against the activity's decor view, so the layout must already be set, or the required
   * lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws
   * IllegalStateException whose message names the quoted field or method.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the raw lookup result, which is then cast into the
    // activity's field and also kept in this binding's private reference.
    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tvAppUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvAppUpdate'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    viewRlClearCache = view;
    // The debouncing listener drops clicks that follow an accepted one until it re-enables, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'rlVersionUpdate' and method 'onClick'");
    target.rlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'rlVersionUpdate'", RelativeLayout.class);
    viewRlVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onClick'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    viewTvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_test, "field 'rlSettingTest' and method 'onClick'");
    target.rlSettingTest = Utils.castView(view, R.id.rl_setting_test, "field 'rlSettingTest'", RelativeLayout.class);
    viewRlSettingTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_good_comment, "field 'rlGoodComment' and method 'onClick'");
    target.rlGoodComment = Utils.castView(view, R.id.rl_good_comment, "field 'rlGoodComment'", RelativeLayout.class);
    viewRlGoodComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The language and rules rows have no field on the activity; only this binding holds them, for
    // the listener and its later removal.
    view = Utils.findRequiredView(source, R.id.rl_change_language, "method 'onClick'");
    viewRlChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rules, "method 'onClick'");
    viewRlRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on a later call even if a line below
    // throws.
    this.target = null;

    target.titleLayout = null;
    target.tvAppUpdate = null;
    target.tvClearCache = null;
    target.rlClearCache = null;
    target.llRoot = null;
    target.rlAboutUs = null;
    target.rlVersionUpdate = null;
    target.tvOut = null;
    target.rlSettingTest = null;
    target.rlGoodComment = null;

    // Listeners are removed through the private references; this drops the anonymous listeners,
    // each of which holds the target.
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlVersionUpdate.setOnClickListener(null);
    viewRlVersionUpdate = null;
    viewTvOut.setOnClickListener(null);
    viewTvOut = null;
    viewRlSettingTest.setOnClickListener(null);
    viewRlSettingTest = null;
    viewRlGoodComment.setOnClickListener(null);
    viewRlGoodComment = null;
    viewRlChangeLanguage.setOnClickListener(null);
    viewRlChangeLanguage = null;
    viewRlRules.setOnClickListener(null);
    viewRlRules = null;
  }
}
