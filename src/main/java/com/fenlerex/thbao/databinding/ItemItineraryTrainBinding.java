/*
 * Binds the item_itinerary_train layout without keeping any child references. bind only checks and
 * casts the root, so views inside that layout are never looked up here.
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

public final class ItemItineraryTrainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemItineraryTrainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_itinerary_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryTrainBinding bind(@NonNull View rootView) {
    // Without this check, casting null succeeds in Java, so a null root would be stored silently
    // instead of failing here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemItineraryTrainBinding((LinearLayout) rootView);
  }
}
