package com.fenlerex.thbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenlerex.thbao.R;

/**
 * The title bar every screen draws: back, title and right-hand views (common_title_layout).
 */
public class TitleLayout extends FrameLayout {

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_layout, this, true);
    }

    public View getBackView() {
        return findViewById(R.id.tv_title_back);
    }
}
