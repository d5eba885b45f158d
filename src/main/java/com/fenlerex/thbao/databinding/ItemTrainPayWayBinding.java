/*
 * Binds the item_train_pay_way layout, a LinearLayout row with an icon, a RadioButton and a name
 * text. The inflate overloads create the row and pass it to bind. bind looks up three children by
 * ID, reuses the root as llPayWayItem, and throws with the name of the first missing ID. In a
 * returned binding, rootView and llPayWayItem are always the same LinearLayout.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class ItemTrainPayWayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPayWayIcon;

    /**
     * The row root itself, exposed under this name; no ID lookup is done for it.
     */
    @NonNull
    public final LinearLayout llPayWayItem;

    @NonNull
    public final RadioButton rbPayWay;

    @NonNull
    public final TextView tvPayWayName;

    private ItemTrainPayWayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayWayIcon,
            @NonNull LinearLayout llPayWayItem, @NonNull RadioButton rbPayWay, @NonNull TextView tvPayWayName) {
        this.rootView = rootView;
        this.ivPayWayIcon = ivPayWayIcon;
        this.llPayWayItem = llPayWayItem;
        this.rbPayWay = rbPayWay;
        this.tvPayWayName = tvPayWayName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrainPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrainPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout parameters; addView below attaches when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_train_pay_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrainPayWayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_pay_way_icon;
            ImageView ivPayWayIcon = rootView.findViewById(id);
            if (ivPayWayIcon == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so this step never breaks and no ID is
            // recorded for it.
            LinearLayout llPayWayItem = (LinearLayout) rootView;

            id = R.id.rb_pay_way;
            // A view with this ID that is not a RadioButton fails the cast with
            // ClassCastException.
            RadioButton rbPayWay = rootView.findViewById(id);
            if (rbPayWay == null) {
                break missingId;
            }

            id = R.id.tv_pay_way_name;
            TextView tvPayWayName = rootView.findViewById(id);
            if (tvPayWayName == null) {
                break missingId;
            }

            return new ItemTrainPayWayBinding((LinearLayout) rootView, ivPayWayIcon, llPayWayItem, rbPayWay,
                    tvPayWayName);
        }
        // id here is the first of the three looked-up IDs that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
