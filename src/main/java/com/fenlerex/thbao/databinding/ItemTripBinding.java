/*
 * Binds one trip row: four check boxes, a radio group with two radio buttons, three LinearLayout
 * sections, three plain divider views, a delete icon and fourteen text views. inflate creates
 * R.layout.item_trip and passes it to bind. bind looks up all twenty-eight children by id in field
 * order. It either throws naming the first absent one or passes them all to the private
 * constructor. Because the fields are final, the binding keeps the same view references for as
 * long as it lives.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

/**
 * Binding for item_trip, one trip row of the application form; every field is non-null once
 * bind returns.
 */
public final class ItemTripBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind sets it by casting the
   * root it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCar;

  @NonNull
  public final CheckBox cbHotel;

  @NonNull
  public final CheckBox cbPlane;

  @NonNull
  public final CheckBox cbTrain;

  /**
   * The three divider fields are typed as plain View, so bind accepts any view class under those
   * ids, and callers get only View methods such as setVisibility on them.
   */
  @NonNull
  public final View dividerCarTime;

  @NonNull
  public final View dividerProduct;

  @NonNull
  public final View dividerType;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llDest;

  @NonNull
  public final LinearLayout llPlaneType;

  @NonNull
  public final RadioButton rbRound;

  @NonNull
  public final RadioButton rbSingle;

  /**
   * rgPlaneType, rbRound and rbSingle are looked up separately, so each button is reachable
   * directly without going through the group's children.
   */
  @NonNull
  public final RadioGroup rgPlaneType;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvArriveCity;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvCarCity1;

  @NonNull
  public final TextView tvCarCity2;

  @NonNull
  public final TextView tvCountArr;

  @NonNull
  public final TextView tvCountGo;

  @NonNull
  public final TextView tvDepartCity;

  @NonNull
  public final TextView tvDepartTime;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPlusArr;

  @NonNull
  public final TextView tvPlusGo;

  @NonNull
  public final TextView tvReduceArr;

  @NonNull
  public final TextView tvReduceGo;

  /**
   * Private, so instances come only from bind after every lookup has been checked. The argument
   * order must match the call at the end of bind; many adjacent parameters share a type, so a
   * swapped pair would still compile.
   */
  private ItemTripBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCar,
      @NonNull CheckBox cbHotel,
      @NonNull CheckBox cbPlane,
      @NonNull CheckBox cbTrain,
      @NonNull View dividerCarTime,
      @NonNull View dividerProduct,
      @NonNull View dividerType,
      @NonNull ImageView ivDelete,
      @NonNull LinearLayout llCar,
      @NonNull LinearLayout llDest,
      @NonNull LinearLayout llPlaneType,
      @NonNull RadioButton rbRound,
      @NonNull RadioButton rbSingle,
      @NonNull RadioGroup rgPlaneType,
      @NonNull TextView tvAdd,
      @NonNull TextView tvArriveCity,
      @NonNull TextView tvArriveTime,
      @NonNull TextView tvCarCity1,
      @NonNull TextView tvCarCity2,
      @NonNull TextView tvCountArr,
      @NonNull TextView tvCountGo,
      @NonNull TextView tvDepartCity,
      @NonNull TextView tvDepartTime,
      @NonNull TextView tvNo,
      @NonNull TextView tvPlusArr,
      @NonNull TextView tvPlusGo,
      @NonNull TextView tvReduceArr,
      @NonNull TextView tvReduceGo) {
    this.rootView = rootView;
    this.cbCar = cbCar;
    this.cbHotel = cbHotel;
    this.cbPlane = cbPlane;
    this.cbTrain = cbTrain;
    this.dividerCarTime = dividerCarTime;
    this.dividerProduct = dividerProduct;
    this.dividerType = dividerType;
    this.ivDelete = ivDelete;
    this.llCar = llCar;
    this.llDest = llDest;
    this.llPlaneType = llPlaneType;
    this.rbRound = rbRound;
    this.rbSingle = rbSingle;
    this.rgPlaneType = rgPlaneType;
    this.tvAdd = tvAdd;
    this.tvArriveCity = tvArriveCity;
    this.tvArriveTime = tvArriveTime;
    this.tvCarCity1 = tvCarCity1;
    this.tvCarCity2 = tvCarCity2;
    this.tvCountArr = tvCountArr;
    this.tvCountGo = tvCountGo;
    this.tvDepartCity = tvDepartCity;
    this.tvDepartTime = tvDepartTime;
    this.tvNo = tvNo;
    this.tvPlusArr = tvPlusArr;
    this.tvPlusGo = tvPlusGo;
    this.tvReduceArr = tvReduceArr;
    this.tvReduceGo = tvReduceGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, so the root gets no container-specific layout params
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params of the parent's type for the
    // root. Inflating with attachToRoot false and adding below keeps the returned view the row
    // root rather than parent. attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that failed; Java's definite
    // assignment also needs it set on every path that reaches getResourceName.
    int id;
    // findViewById searches the root and its descendants. Each null result breaks out of this
    // labeled block, skipping the constructor call and falling through to the throw. If cb_car and
    // tv_reduce_go are both missing, cb_car is reported because it is checked first.
    missingId: {
      id = R.id.cb_car;
      // The generic findViewById result is cast to the declared type on assignment, so an id that
      // exists but names a view of another class throws ClassCastException instead of breaking
      // out.
      CheckBox cbCar = rootView.findViewById(id);
      if (cbCar == null) {
        break missingId;
      }

      id = R.id.cb_hotel;
      CheckBox cbHotel = rootView.findViewById(id);
      if (cbHotel == null) {
        break missingId;
      }

      id = R.id.cb_plane;
      CheckBox cbPlane = rootView.findViewById(id);
      if (cbPlane == null) {
        break missingId;
      }

      id = R.id.cb_train;
      CheckBox cbTrain = rootView.findViewById(id);
      if (cbTrain == null) {
        break missingId;
      }

      id = R.id.divider_car_time;
      View dividerCarTime = rootView.findViewById(id);
      if (dividerCarTime == null) {
        break missingId;
      }

      id = R.id.divider_product;
      View dividerProduct = rootView.findViewById(id);
      if (dividerProduct == null) {
        break missingId;
      }

      id = R.id.divider_type;
      View dividerType = rootView.findViewById(id);
      if (dividerType == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_car;
      LinearLayout llCar = rootView.findViewById(id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.ll_dest;
      LinearLayout llDest = rootView.findViewById(id);
      if (llDest == null) {
        break missingId;
      }

      id = R.id.ll_plane_type;
      LinearLayout llPlaneType = rootView.findViewById(id);
      if (llPlaneType == null) {
        break missingId;
      }

      id = R.id.rb_round;
      RadioButton rbRound = rootView.findViewById(id);
      if (rbRound == null) {
        break missingId;
      }

      id = R.id.rb_single;
      RadioButton rbSingle = rootView.findViewById(id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.rg_plane_type;
      RadioGroup rgPlaneType = rootView.findViewById(id);
      if (rgPlaneType == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_arrive_city;
      TextView tvArriveCity = rootView.findViewById(id);
      if (tvArriveCity == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = rootView.findViewById(id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_car_city1;
      TextView tvCarCity1 = rootView.findViewById(id);
      if (tvCarCity1 == null) {
        break missingId;
      }

      id = R.id.tv_car_city2;
      TextView tvCarCity2 = rootView.findViewById(id);
      if (tvCarCity2 == null) {
        break missingId;
      }

      id = R.id.tv_count_arr;
      TextView tvCountArr = rootView.findViewById(id);
      if (tvCountArr == null) {
        break missingId;
      }

      id = R.id.tv_count_go;
      TextView tvCountGo = rootView.findViewById(id);
      if (tvCountGo == null) {
        break missingId;
      }

      id = R.id.tv_depart_city;
      TextView tvDepartCity = rootView.findViewById(id);
      if (tvDepartCity == null) {
        break missingId;
      }

      id = R.id.tv_depart_time;
      TextView tvDepartTime = rootView.findViewById(id);
      if (tvDepartTime == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_plus_arr;
      TextView tvPlusArr = rootView.findViewById(id);
      if (tvPlusArr == null) {
        break missingId;
      }

      id = R.id.tv_plus_go;
      TextView tvPlusGo = rootView.findViewById(id);
      if (tvPlusGo == null) {
        break missingId;
      }

      id = R.id.tv_reduce_arr;
      TextView tvReduceArr = rootView.findViewById(id);
      if (tvReduceArr == null) {
        break missingId;
      }

      id = R.id.tv_reduce_go;
      TextView tvReduceGo = rootView.findViewById(id);
      if (tvReduceGo == null) {
        break missingId;
      }

      // All twenty-eight children were found; the cast of the root throws ClassCastException if
      // item_trip's root is not a LinearLayout.
      return new ItemTripBinding((LinearLayout) rootView, cbCar, cbHotel, cbPlane, cbTrain, dividerCarTime, dividerProduct, dividerType, ivDelete, llCar, llDest, llPlaneType, rbRound, rbSingle, rgPlaneType, tvAdd, tvArriveCity, tvArriveTime, tvCarCity1, tvCarCity2, tvCountArr, tvCountGo, tvDepartCity, tvDepartTime, tvNo, tvPlusArr, tvPlusGo, tvReduceArr, tvReduceGo);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name, so a missing tv_no gives a message ending in id/tv_no.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
