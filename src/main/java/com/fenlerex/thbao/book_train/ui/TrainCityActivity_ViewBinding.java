/*
 * Connects TrainCityActivity's annotated fields to views found by id, and routes clicks on the
 * back button to its onClick through a debouncing listener. unbind clears those fields and the
 * listener; a second call throws IllegalStateException because the target is already null.
 */
package com.fenlerex.thbao.book_train.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TrSearchView;

import me.yokeyword.indexablerv.IndexableLayout;

public class TrainCityActivity_ViewBinding implements Unbinder {
    private TrainCityActivity target;

    private View btnBackView;

    public TrainCityActivity_ViewBinding(TrainCityActivity target) {
        // Uses the window's decor view as the root of the search, so the views must sit in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public TrainCityActivity_ViewBinding(final TrainCityActivity target, View source) {
        this.target = target;

        target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", TrSearchView.class);
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", FrameLayout.class);
        // The view is kept so unbind can remove its listener; the target's onClick receives the
        // clicked view and switches on its id.
        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TrainCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchview = null;
        target.indexableLayout = null;
        target.containerFragment = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
