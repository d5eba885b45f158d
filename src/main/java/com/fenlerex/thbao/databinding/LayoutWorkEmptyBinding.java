/*
 * Binds the layout_work_empty layout, a LinearLayout root with one TextView, btnGoBook. inflate
 * creates the view and hands it to bind. bind looks up that single child and either returns the
 * binding or throws, naming the missing ID.
 */
package com.fenlerex.thbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlerex.thbao.R;

public final class LayoutWorkEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so the view with this ID may be a TextView or any subclass of it, such as
     * a Button.
     */
    @NonNull
    public final TextView btnGoBook;

    private LayoutWorkEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoBook) {
        this.rootView = rootView;
        this.btnGoBook = btnGoBook;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWorkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWorkEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout parameters; addView attaches when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_work_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWorkEmptyBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means btn_go_book is absent.
        missingId: {
            id = R.id.btn_go_book;
            TextView btnGoBook = rootView.findViewById(id);
            if (btnGoBook == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new LayoutWorkEmptyBinding((LinearLayout) rootView, btnGoBook);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
