package com.fenlerex.thbao.widget.contact;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose own scrolling can be turned off, for a list inside a
 * scrolling page.
 */
public class RVLinearLayoutManager extends LinearLayoutManager {

    private final boolean canScroll;

    public RVLinearLayoutManager(Context context, boolean canScroll) {
        super(context);
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
