/*
 * Stand-in for com.xlf.nrl.NsRefreshLayout (GitHub xiaolifan/NsRefreshLayout, not served by Maven
 * Central). Written from the app's callers: a layout around one scrolling child that starts a
 * refresh when the child, scrolled to its top, is pulled down, and a load-more when it is pulled up
 * at its bottom. The state is drawn as a line of text in the gap the pull opens.
 */
package com.xlf.nrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class NsRefreshLayout extends FrameLayout {

    public interface NsRefreshLayoutListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int triggerDistance;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private NsRefreshLayoutListener listener;
    private boolean refreshing;
    private boolean loadMoring;

    private float downY;
    private boolean dragging;
    /** Positive while pulling down, negative while pulling up. */
    private float offset;

    public NsRefreshLayout(Context context) {
        this(context, null);
    }

    public NsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = (int) (56 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setRefreshLayoutListener(NsRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the refresh state; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        applyOffset(refreshing ? triggerDistance : (loadMoring ? -triggerDistance : 0));
    }

    public boolean isLoadMoring() {
        return loadMoring;
    }

    /** Shows or hides the load-more state; the listener is not called. */
    public void setLoadMoring(boolean loadMoring) {
        this.loadMoring = loadMoring;
        applyOffset(loadMoring ? -triggerDistance : (refreshing ? triggerDistance : 0));
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void applyOffset(float value) {
        offset = value;
        View child = content();
        if (child != null) {
            child.setTranslationY(value);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    /** Starts a drag once the finger moves past the slop where the child cannot scroll further. */
    private boolean trackDrag(MotionEvent ev) {
        View child = content();
        if (child == null || refreshing || loadMoring) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && (dy > touchSlop && !child.canScrollVertically(-1)
                        || dy < -touchSlop && !child.canScrollVertically(1))) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // events the child left unhandled come here; keep them to catch a pull
            trackDrag(ev);
            return content() != null && !refreshing && !loadMoring;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                applyOffset((ev.getY() - downY) * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return true;
    }

    private void release(boolean fire) {
        if (fire && offset >= triggerDistance) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (fire && offset <= -triggerDistance) {
            setLoadMoring(true);
            if (listener != null) {
                listener.onLoadMore();
            }
        } else {
            applyOffset(0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String text;
        float y;
        if (offset > 0) {
            text = refreshing ? "Refreshing..." : offset >= triggerDistance ? "Release to refresh" : "Pull to refresh";
            y = offset / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        } else {
            text = loadMoring ? "Loading..." : -offset >= triggerDistance ? "Release to load more" : "Pull to load more";
            y = getHeight() + offset / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        }
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
