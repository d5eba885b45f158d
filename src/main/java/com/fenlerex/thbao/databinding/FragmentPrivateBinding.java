/*
 * Binds the fragment_private layout, whose RelativeLayout root holds twenty-five required views:
 * an app bar and toolbar, radio groups and buttons, a banner, text views and a pager. Either
 * inflate overload creates the tree and passes its root to bind. bind looks each view up by id in
 * field-name order, stops on the first absent one with a NullPointerException naming it, and
 * otherwise calls the private constructor with them all. Every field is public and final, so
 * callers read the views directly, and each reference stays fixed for the binding's life.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.NoScrollViewPager;
import com.fenlerex.thbao.widget.SimpleImageBanner;

public final class FragmentPrivateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final NestedScrollView nesteScrollView;

  /**
   * bind looks up each of the six RadioButton fields on its own and does not check which
   * RadioGroup holds it.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rbHotel;

  @NonNull
  public final RadioButton rbPlane;

  @NonNull
  public final RadioButton rbTrain;

  @NonNull
  public final RadioGroup rgBusiness;

  @NonNull
  public final RadioGroup rgTopBusi;

  /**
   * bind's assignment casts the found view, so it must be a SimpleImageBanner or a subclass.
   */
  @NonNull
  public final SimpleImageBanner sgBanner;

  /**
   * This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar under the toolbar id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvCom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTripLevel;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RelativeLayout viewMsg;

  /**
   * Typed as plain View, so any view class under view_padding satisfies bind.
   */
  @NonNull
  public final View viewPadding;

  @NonNull
  public final NoScrollViewPager vpBusiness;

  /**
   * Arguments come in the same order as the lookups in bind, and several neighbours share a type
   * (rb1 to rb3, tvCom to tvType), so a swapped pair would still compile; keep both lists aligned
   * when adding a view.
   */
  private FragmentPrivateBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView iconNew,
      @NonNull ImageView ivMsg, @NonNull LinearLayout llTop,
      @NonNull NestedScrollView nesteScrollView, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rbHotel, @NonNull RadioButton rbPlane,
      @NonNull RadioButton rbTrain, @NonNull RadioGroup rgBusiness, @NonNull RadioGroup rgTopBusi,
      @NonNull SimpleImageBanner sgBanner, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull LinearLayout topContainer,
      @NonNull TextView tvCom, @NonNull TextView tvName, @NonNull TextView tvTripLevel,
      @NonNull TextView tvType, @NonNull RelativeLayout viewMsg, @NonNull View viewPadding,
      @NonNull NoScrollViewPager vpBusiness) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.iconNew = iconNew;
    this.ivMsg = ivMsg;
    this.llTop = llTop;
    this.nesteScrollView = nesteScrollView;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rbHotel = rbHotel;
    this.rbPlane = rbPlane;
    this.rbTrain = rbTrain;
    this.rgBusiness = rgBusiness;
    this.rgTopBusi = rgTopBusi;
    this.sgBanner = sgBanner;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topContainer = topContainer;
    this.tvCom = tvCom;
    this.tvName = tvName;
    this.tvTripLevel = tvTripLevel;
    this.tvType = tvType;
    this.viewMsg = viewMsg;
    this.viewPadding = viewPadding;
    this.vpBusiness = vpBusiness;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the layout's own RelativeLayout for bind; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field-name order, not layout order, so a layout missing both app_bar and
      // toolbar reports only app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.icon_new;
      ImageView iconNew = rootView.findViewById(id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nesteScrollView;
      NestedScrollView nesteScrollView = rootView.findViewById(id);
      if (nesteScrollView == null) {
        break missingId;
      }

      // On duplicate ids, findViewById returns the first match of its depth-first search, so two
      // views sharing rb_1 would leave the second one unbound.
      id = R.id.rb_1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_hotel;
      RadioButton rbHotel = rootView.findViewById(id);
      if (rbHotel == null) {
        break missingId;
      }

      id = R.id.rb_plane;
      RadioButton rbPlane = rootView.findViewById(id);
      if (rbPlane == null) {
        break missingId;
      }

      id = R.id.rb_train;
      RadioButton rbTrain = rootView.findViewById(id);
      if (rbTrain == null) {
        break missingId;
      }

      id = R.id.rg_business;
      RadioGroup rgBusiness = rootView.findViewById(id);
      if (rgBusiness == null) {
        break missingId;
      }

      id = R.id.rg_top_busi;
      RadioGroup rgTopBusi = rootView.findViewById(id);
      if (rgTopBusi == null) {
        break missingId;
      }

      id = R.id.sg_banner;
      SimpleImageBanner sgBanner = rootView.findViewById(id);
      if (sgBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView tvCom = rootView.findViewById(id);
      if (tvCom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_trip_level;
      TextView tvTripLevel = rootView.findViewById(id);
      if (tvTripLevel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_msg;
      RelativeLayout viewMsg = rootView.findViewById(id);
      if (viewMsg == null) {
        break missingId;
      }

      id = R.id.view_padding;
      View viewPadding = rootView.findViewById(id);
      if (viewPadding == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-five views exist, so the constructor
      // receives no nulls.
      id = R.id.vp_business;
      NoScrollViewPager vpBusiness = rootView.findViewById(id);
      if (vpBusiness == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentPrivateBinding((RelativeLayout) rootView, appBar, coordinatorLayout,
          iconNew, ivMsg, llTop, nesteScrollView, rb1, rb2, rb3, rbHotel, rbPlane, rbTrain,
          rgBusiness, rgTopBusi, sgBanner, toolbar, toolbarLayout, topContainer, tvCom, tvName,
          tvTripLevel, tvType, viewMsg, viewPadding, vpBusiness);
    }
    // id holds the first failed lookup, for example R.id.tv_com when every view before it in the
    // order above was found; getResourceName renders it as package:id/tv_com for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
