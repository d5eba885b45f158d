/*
 * Binds the two children of the train loading layout, an image and a text, under a LinearLayout
 * root. inflate creates R.layout.include_train_load_view and passes it to bind, which throws
 * naming whichever of iv_train_load or tv_train_load is found missing first.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

/**
 * Binds include_train_load_view, the train loading overlay over the train web page.
 */
public final class IncludeTrainLoadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTrainLoad;

  @NonNull
  public final TextView tvTrainLoad;

  private IncludeTrainLoadViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTrainLoad,
      @NonNull TextView tvTrainLoad) {
    this.rootView = rootView;
    this.ivTrainLoad = ivTrainLoad;
    this.tvTrainLoad = tvTrainLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrainLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrainLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_train_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrainLoadViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still identifies the view that failed;
    // Java also requires it to be assigned on every path that reaches getResourceName.
    int id;
    missingId: {
      id = R.id.iv_train_load;
      ImageView ivTrainLoad = rootView.findViewById(id);
      if (ivTrainLoad == null) {
        break missingId;
      }

      id = R.id.tv_train_load;
      TextView tvTrainLoad = rootView.findViewById(id);
      if (tvTrainLoad == null) {
        break missingId;
      }

      // Both views exist; the root is cast to LinearLayout, which throws ClassCastException for
      // any other root type.
      return new IncludeTrainLoadViewBinding((LinearLayout) rootView, ivTrainLoad, tvTrainLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
