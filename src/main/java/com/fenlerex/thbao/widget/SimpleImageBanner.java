/*
 * A frame holding a single ImageView that stretches the home banner drawable over the whole frame.
 */
package com.fenlerex.thbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenlerex.thbao.R;

/**
 * The home banner: one picture across the top.
 */
public class SimpleImageBanner extends FrameLayout {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView image = new ImageView(context);
        // FIT_XY scales each axis separately, so the picture distorts when the frame's ratio
        // differs from the drawable's.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.drawable.bg_home_banner);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
