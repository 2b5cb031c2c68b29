/*
 * Reads the theme's list divider once, then after the rows are drawn paints it over each attached
 * row's bottom, overlapping the row instead of adding space. Its bounds run from the left padding
 * plus padding to the width minus the right padding. Example: padding 72, no list padding, width
 * 480, a 2-pixel divider and a row bottom of 120 give 72,118 to 480,120.
 */
package com.minebex.player.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * Draws the theme's list divider under each row, inset on the left by the given padding.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int padding;

    public DividerItemDecoration(Context context, int padding) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = a.getDrawable(0);
        a.recycle();
        this.padding = padding;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            int bottom = parent.getChildAt(i).getBottom();
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(c);
        }
    }
}
