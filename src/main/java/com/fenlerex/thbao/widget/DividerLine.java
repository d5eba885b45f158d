package com.fenlerex.thbao.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of heightPx under every row but the last, inset leftInsetPx and rightInsetPx from the
 * list's edges.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    private final int height, leftInset, rightInset;
    private final Paint paint = new Paint();

    public DividerLine(int heightPx, int leftInsetPx, int rightInsetPx) {
        this.height = heightPx;
        this.leftInset = leftInsetPx;
        this.rightInset = rightInsetPx;
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
