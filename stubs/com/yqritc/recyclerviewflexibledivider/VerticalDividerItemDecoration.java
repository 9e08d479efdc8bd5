/*
 * Stand-in for recyclerview-flexibledivider (com.yqritc:recyclerview-flexibledivider, JCenter only):
 * VerticalDividerItemDecoration, a vertical line right of each item but the last in its row.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffset(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected boolean acrossColumns() {
        return true;
    }

    @Override
    protected void drawDivider(Canvas c, View child, RecyclerView.LayoutParams params) {
        int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
        // The line spans only this child's top and bottom, unlike the library, which spans the
        // parent's height inside its padding and set margins.
        c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
