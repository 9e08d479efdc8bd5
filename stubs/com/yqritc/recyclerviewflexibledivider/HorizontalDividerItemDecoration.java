/*
 * Stand-in for recyclerview-flexibledivider (com.yqritc:recyclerview-flexibledivider, JCenter only):
 * HorizontalDividerItemDecoration, a horizontal line below each row but the last.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffset(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected boolean acrossColumns() {
        return false;
    }

    @Override
    protected void drawDivider(Canvas c, View child, RecyclerView.LayoutParams params) {
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        // The line spans only this child's left and right edges, unlike the library, which spans
        // the parent's width inside its padding and set margins.
        c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
