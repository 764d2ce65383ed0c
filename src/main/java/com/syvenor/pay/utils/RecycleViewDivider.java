/*
 * RecyclerView decoration that leaves dividerHeight pixels below each item and paints a divider
 * strip with the drawable, the paint, or both, whichever is non-null. onDraw chooses the strip
 * direction from orientation, while getItemOffsets always reserves the space at the bottom.
 */
package com.syvenor.pay.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    // 图片分割线
    private Drawable divider;
    //用画笔
    private Paint paint;
    /**
     * Thickness in pixels of both the reserved gap and each painted strip.
     */
    private int dividerHeight;
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value draws upright strips through
     * drawHorizontal.
     */
    private int orientation;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, whatever the orientation.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // For VERTICAL, drawVertical paints a strip below each child across the full width, in
        // the space getItemOffsets reserves. Otherwise drawHorizontal paints a strip right of each
        // child across the full height.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);//绘制纵向的
        } else {
            drawHorizontal(c, parent);
        }
    }

    //所有分隔线 都绘制横向的
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Strips span the list's inner width, inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts below the child's bottom margin; for example bottom 100, margin 4
            // and dividerHeight 2 paint rows 104 to 106.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    //所有分隔线 都绘制纵向的
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same arithmetic sideways: the strip starts after the child's right margin and runs
            // the inner height between top and bottom padding.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
