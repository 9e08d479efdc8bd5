/*
 * Stand-in for recyclerview-flexibledivider (com.yqritc:recyclerview-flexibledivider, JCenter only):
 * FlexibleDividerDecoration, the base of the horizontal and vertical dividers: a line of the given
 * size and colour between the items of a RecyclerView (none after the last row / column).
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final int mSize;
    protected final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mSize = builder.mSize;
        mPaint.setColor(builder.mColor);
    }

    /** Whether a divider follows the item: not after the last item, or the last row/column of a grid. */
    protected boolean hasDivider(RecyclerView parent, int position, boolean acrossColumns) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        int count = adapter.getItemCount();
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Each item counts as one span in this stub, unlike the library, which groups rows
            // through the grid's span size lookup, so grids with wider items can differ.
            int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            if (acrossColumns) {
                return position % span != span - 1 && position != count - 1;
            }
            return position / span < (count - 1) / span;
        }
        return position < count - 1;
    }

    protected abstract void setOffset(Rect outRect, int size);

    protected abstract boolean acrossColumns();

    protected abstract void drawDivider(Canvas c, View child, RecyclerView.LayoutParams params);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        if (hasDivider(parent, parent.getChildAdapterPosition(view), acrossColumns())) {
            setOffset(outRect, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child), acrossColumns())) {
                drawDivider(c, child, (RecyclerView.LayoutParams) child.getLayoutParams());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {

        protected final Context mContext;
        private int mSize = 2;
        /**
         * With no colour given, this stub paints a light grey line, unlike the library, which then
         * draws the theme's list divider drawable.
         */
        private int mColor = Color.LTGRAY;

        public Builder(Context context) {
            mContext = context;
        }

        /** Divider thickness in pixels. */
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        public T color(int color) {
            mColor = color;
            return (T) this;
        }
    }
}
