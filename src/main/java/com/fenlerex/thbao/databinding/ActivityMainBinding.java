/*
 * Binds the views of activity_main to typed fields in one pass. bind looks up each required view
 * by id and builds the binding only when all eight are found; otherwise it throws with the missing
 * view's resource name. The inflate methods inflate the layout and then pass the root to bind.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.NoScrollViewPager;

/**
 * Binds activity_main: the tab pager, the tab radio group with its four buttons, the red dot on
 * the plan tab and the line above the tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final View mainIconNew;

    @NonNull
    public final RadioButton radioBtn1;

    @NonNull
    public final RadioButton radioBtn2;

    @NonNull
    public final RadioButton radioBtn3;

    @NonNull
    public final RadioButton radioBtn4;

    @NonNull
    public final RadioGroup rgMain;

    @NonNull
    public final NoScrollViewPager viewpager;

    /**
     * Only bind calls this, after every view has been found, so no field is ever null.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull View mainIconNew,
            @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3,
            @NonNull RadioButton radioBtn4, @NonNull RadioGroup rgMain, @NonNull NoScrollViewPager viewpager) {
        this.rootView = rootView;
        this.line = line;
        this.mainIconNew = mainIconNew;
        this.radioBtn1 = radioBtn1;
        this.radioBtn2 = radioBtn2;
        this.radioBtn3 = radioBtn3;
        this.radioBtn4 = radioBtn4;
        this.rgMain = rgMain;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes get no parent to turn them into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with attach false still gives the root layout params from
        // that parent; the root is added to it by hand only when asked.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when one fails the break leaves id naming
        // exactly that view for the error below.
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.main_icon_new;
            View mainIconNew = rootView.findViewById(id);
            if (mainIconNew == null) {
                break missingId;
            }

            id = R.id.radio_btn1;
            RadioButton radioBtn1 = rootView.findViewById(id);
            if (radioBtn1 == null) {
                break missingId;
            }

            id = R.id.radio_btn2;
            RadioButton radioBtn2 = rootView.findViewById(id);
            if (radioBtn2 == null) {
                break missingId;
            }

            id = R.id.radio_btn3;
            RadioButton radioBtn3 = rootView.findViewById(id);
            if (radioBtn3 == null) {
                break missingId;
            }

            id = R.id.radio_btn4;
            RadioButton radioBtn4 = rootView.findViewById(id);
            if (radioBtn4 == null) {
                break missingId;
            }

            id = R.id.rg_main;
            RadioGroup rgMain = rootView.findViewById(id);
            if (rgMain == null) {
                break missingId;
            }

            id = R.id.viewpager;
            // findViewById's generic return takes the declared type, so this view must be a
            // NoScrollViewPager.
            NoScrollViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here.
            return new ActivityMainBinding((LinearLayout) rootView, line, mainIconNew, radioBtn1, radioBtn2,
                    radioBtn3, radioBtn4, rgMain, viewpager);
        }
        // getResourceName gives the full package:type/entry name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
