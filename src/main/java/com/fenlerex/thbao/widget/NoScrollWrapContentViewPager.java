/*
 * A pager that has swiping turned off from construction and, unless its height is fixed, makes
 * itself as tall as its tallest page.
 */
package com.fenlerex.thbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager that does not swipe and is as high as its highest page.
 */
public class NoScrollWrapContentViewPager extends NoScrollViewPager {

    public NoScrollWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page is measured with an unspecified height, so it reports its natural height
            // rather than the pager's.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // An EXACTLY height from the parent wins. Otherwise the maximum is used: pages of 200px
        // and 350px give a 350px pager. With no pages, height stays 0 and the spec passes through
        // unchanged.
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
