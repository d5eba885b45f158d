/*
 * Binds the activity_train_web layout, whose root is a RelativeLayout, to typed references for a
 * web container, a title bar and an included loading view. bind exposes the root twice, as
 * getRoot() and as container. It also wraps the included view in its own
 * IncludeTrainLoadViewBinding. A missing id ends the lookups with a NullPointerException that
 * names it.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

public final class ActivityTrainWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final IncludeTrainLoadViewBinding includeLoad;

  @NonNull
  public final RelativeLayout rlWebView;

  @NonNull
  public final TitleLayout titleLayout;

  private ActivityTrainWebBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull IncludeTrainLoadViewBinding includeLoad,
      @NonNull RelativeLayout rlWebView, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.includeLoad = includeLoad;
    this.rlWebView = rlWebView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_train_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, not a looked-up child. The cast fails for a root that is not
      // a RelativeLayout before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.include_load;
      View includeLoad = rootView.findViewById(id);
      if (includeLoad == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to the nested binding, which does its
      // own lookups inside it. This happens before rl_web_view is checked.
      IncludeTrainLoadViewBinding binding_includeLoad = IncludeTrainLoadViewBinding.bind(includeLoad);

      id = R.id.rl_web_view;
      RelativeLayout rlWebView = rootView.findViewById(id);
      if (rlWebView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActivityTrainWebBinding((RelativeLayout) rootView, container, binding_includeLoad,
          rlWebView, titleLayout);
    }
    // id holds whichever of include_load, rl_web_view or title_layout failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
