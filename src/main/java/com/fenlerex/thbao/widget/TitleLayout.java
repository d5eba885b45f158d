package com.fenlerex.thbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

    /** The text left of the title image (e.g. the origin of a route). */
    public void setTitleTextLeftClose(String text) {
        show(R.id.tv_title_left_close, text);
    }

    /** The text right of the title image (e.g. the destination of a route). */
    public void setTitleTextRightClose(String text) {
        show(R.id.tv_title_right_close, text);
    }

    public void setTitleImage(int resId) {
        ImageView image = findViewById(R.id.iv_title_view);
        image.setImageResource(resId);
        image.setVisibility(VISIBLE);
    }

    private void show(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(VISIBLE);
    }
}
