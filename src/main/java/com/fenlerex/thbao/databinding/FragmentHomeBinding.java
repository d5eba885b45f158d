/*
 * Holds typed references to the 26 child views of fragment_home under a RelativeLayout root. They
 * cover the app bar and collapsing toolbar, the coordinator and nested scroll containers, two
 * radio groups and six radio buttons, a banner, a pager, buttons, images and text views. inflate
 * builds the tree and calls bind. bind looks up all 26 in a fixed sequence and aborts with a
 * NullPointerException naming the first id it does not find. Only when every lookup succeeds does
 * it pass the views, with the root cast to RelativeLayout, to the private constructor, so every
 * field of a returned binding is non-null.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its type matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btCar;

  @NonNull
  public final Button btCarTop;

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
   * rb1 to rb3, and the three radio buttons after them, are separate lookups. bind does not relate
   * them to either radio group.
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

  @NonNull
  public final SimpleImageBanner sgBanner;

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

  /**
   * Also typed RelativeLayout, like the root, but it is looked up by the view_msg id rather than
   * taken from rootView.
   */
  @NonNull
  public final RelativeLayout viewMsg;

  @NonNull
  public final NoScrollViewPager vpBusiness;

  /**
   * Takes 27 arguments in the same order bind passes them. Adding or removing a view means
   * changing this signature, the assignments below and the call in bind together.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btCar, @NonNull Button btCarTop, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView iconNew, @NonNull ImageView ivMsg, @NonNull LinearLayout llTop,
      @NonNull NestedScrollView nesteScrollView, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rbHotel,
      @NonNull RadioButton rbPlane, @NonNull RadioButton rbTrain, @NonNull RadioGroup rgBusiness,
      @NonNull RadioGroup rgTopBusi, @NonNull SimpleImageBanner sgBanner, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull LinearLayout topContainer,
      @NonNull TextView tvCom, @NonNull TextView tvName, @NonNull TextView tvTripLevel,
      @NonNull TextView tvType, @NonNull RelativeLayout viewMsg,
      @NonNull NoScrollViewPager vpBusiness) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btCar = btCar;
    this.btCarTop = btCarTop;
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
    this.vpBusiness = vpBusiness;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only decides the type of the root's layout params; addView does the
    // attaching. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    // There are 26 sequential lookups, so a layout edit that drops any of these ids makes bind
    // fail at that point, and the views after it are not searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bt_car;
      Button btCar = rootView.findViewById(id);
      if (btCar == null) {
        break missingId;
      }

      id = R.id.bt_car_top;
      Button btCarTop = rootView.findViewById(id);
      if (btCarTop == null) {
        break missingId;
      }

      // This id and nesteScrollView's are written in camel case, unlike the underscore-separated
      // ids around them, so the layout must use exactly these spellings.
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
      // The found view is cast to SimpleImageBanner on assignment. The layout must therefore
      // declare that class or a subclass under this id, or a ClassCastException is thrown.
      SimpleImageBanner sgBanner = rootView.findViewById(id);
      if (sgBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar under this id
      // would fail the cast.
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

      id = R.id.vp_business;
      // As with the banner, the assignment casts to NoScrollViewPager, so any other view type
      // under vp_business throws ClassCastException.
      NoScrollViewPager vpBusiness = rootView.findViewById(id);
      if (vpBusiness == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even after all 26
      // lookups have succeeded.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBar, btCar, btCarTop,
          coordinatorLayout, iconNew, ivMsg, llTop, nesteScrollView, rb1, rb2, rb3, rbHotel,
          rbPlane, rbTrain, rgBusiness, rgTopBusi, sgBanner, toolbar, toolbarLayout, topContainer,
          tvCom, tvName, tvTripLevel, tvType, viewMsg, vpBusiness);
    }
    // Converts the failed id to its resource name, for example a message ending in id/vp_business
    // when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of inflate or bind never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
