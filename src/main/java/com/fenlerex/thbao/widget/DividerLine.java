/*
 * Draws a solid line after each visible row of a RecyclerView and reserves room for it.
 * getItemOffsets adds size pixels below each row in VERTICAL mode, or to its right otherwise.
 * onDraw then paints a rectangle in the paint's color into that same gap, so both methods must
 * read the same orientation and size.
 */
package com.fenlerex.thbao.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line between a list's rows: under each row (VERTICAL, 1) or right of it (HORIZONTAL, 0),
 * optionally inset from the list's left and right edges.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0, VERTICAL = 1;
    private final int orientation;
    private final int leftInset, rightInset;
    private final Paint paint = new Paint();
    /**
     * Line thickness in pixels, read by both getItemOffsets and onDraw, so a change shows once the
     * list next lays out and draws.
     */
    private int size = 1;

    public DividerLine(int orientation) {
        this(orientation, 0, 0);
    }

    public DividerLine(int orientation, int leftInsetPx, int rightInsetPx) {
        this.orientation = orientation;
        this.leftInset = leftInsetPx;
        this.rightInset = rightInsetPx;
        paint.setColor(0xFFE0E0E0);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Any orientation other than VERTICAL, not only HORIZONTAL, takes this horizontal branch.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                // Only the vertical line is inset. For example, a row 400px wide with insets of 16
                // and 16 gets a line from left+16 to right-16, which is 368px long.
                c.drawRect(child.getLeft() + leftInset, child.getBottom(), child.getRight() - rightInset,
                        child.getBottom() + size, paint);
            } else {
                // The horizontal line spans the row's full height and ignores the insets.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
