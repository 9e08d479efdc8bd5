/*
 * Draws a row of page dots for a ViewPager and keeps it current from two sources. Page-selected
 * events move the filled dot, and a data-set observer on the pager's adapter redraws when the page
 * count changes. setViewPager drops the listener and observer of any previous pager. Attach and
 * detach register and drop the observer, so the adapter keeps no reference to a detached view.
 * Every pager event is forwarded to the optional listener after the indicator has updated itself.
 */
package com.lantevik.app.measurecontrol.widget.pageindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 圆点页面指示器: one circle per page of the ViewPager, centred in the view; the current page's
 * circle is filled. It listens to the pager itself and passes page events on to the listener set
 * by setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3 dp in pixels, e.g. 6 px at density 2; it also sets the stroke width and the dot spacing.
     */
    private final float radius;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    /**
     * Adapter the observer is registered with, or null; tracked so it is unregistered only once.
     */
    private PagerAdapter observedAdapter;

    /**
     * Redraws when the adapter's page count changes, e.g. after a page is deleted.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        // Ring stroke of 1 dp, a third of the radius.
        strokePaint.setStrokeWidth(radius / 3);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager view) {
        // Setting the same pager again keeps the existing registrations instead of adding
        // duplicates.
        if (viewPager == view) {
            return;
        }
        // The old pager and adapter are released first, so they stop driving this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
            observedAdapter = null;
        }
        PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        adapter.registerDataSetObserver(dataSetObserver);
        observedAdapter = adapter;
        // Starts from the pager's current item, not page 0.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach has cleared observedAdapter, so a reattached view with
        // the same pager again follows page count changes.
        if (observedAdapter == null && viewPager != null && viewPager.getAdapter() != null) {
            observedAdapter = viewPager.getAdapter();
            observedAdapter.registerDataSetObserver(dataSetObserver);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
            observedAdapter = null;
        }
        super.onDetachedFromWindow();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with an adapter is set, or when that adapter has no
        // pages.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Circles are 3 radii apart centre to centre, e.g. 4 pages span 11 radii.
        final float gap = radius * 3;
        final float width = (count - 1) * gap;
        // Centres the row: at radius 6 and view width 100, three pages give width 36, left 32 and
        // dots at 32, 50 and 68.
        final float left = (getWidth() - width) / 2f;
        final float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * gap;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only forwarded; the filled dot jumps on selection and does not follow the drag.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is set before the listener runs.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
