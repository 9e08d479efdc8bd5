/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): charts.LineChart.
 * Written from the calls in LineChartActivity / LineChart2Activity: it draws the data sets of its
 * LineData as lines (optionally filled, with circles and values) on the canvas, with the x axis,
 * the left / right y axis, grid lines, legend and description, and lets the user drag, zoom and
 * highlight a value by touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();

    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDrag = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float[] mViewPortOffsets;

    private final RectF mContent = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    // zoom and pan of the content, in pixels
    private float mScaleX = 1f, mScaleY = 1f, mTransX, mTransY;
    private Highlight mHighlight;
    private final ScaleGestureDetector mScaleDetector;
    private VelocityTracker mVelocityTracker;
    private float mLastX, mLastY, mVelocityX, mVelocityY;
    private boolean mMoved;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float fx = detector.getCurrentSpanX() / Math.max(1f, detector.getPreviousSpanX());
                float fy = detector.getCurrentSpanY() / Math.max(1f, detector.getPreviousSpanY());
                if (!mPinchZoom) {
                    // without pinch zoom the axes zoom by the gesture's main direction only
                    if (Math.abs(fx - 1) >= Math.abs(fy - 1)) {
                        fy = 1;
                    } else {
                        fx = 1;
                    }
                }
                zoom(fx, fy, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    // ---- data ----

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        calculateRanges();
        // Redraws on its own here; the library's setData leaves the redraw to the caller, who
        // calls invalidate().
        invalidate();
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    private void calculateRanges() {
        float[] b = mData == null ? null : mData.getBounds();
        if (b == null) {
            return;
        }
        mXAxis.calculate(b[0], b[1]);
        calculateY(mAxisLeft);
        calculateY(mAxisRight);
    }

    private void calculateY(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0 && set.getAxisDependency() == axis.getAxisDependency()) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        // 10 % room above and below the values
        float space = Math.abs(max - min) * 0.1f;
        axis.calculate(min - space, max + space);
    }

    // ---- components ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /** 0 stops a fling at once; values near 1 let it glide on. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Fixed offsets (pixels) of the drawing area from the view's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    // ---- geometry ----

    private float dp(float value) {
        return value * mDensity;
    }

    private YAxis axisFor(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    private float toPxX(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width() * mScaleX + mTransX;
    }

    private float toPxY(YAxis axis, float y) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return mContent.bottom - (y - axis.getAxisMinimum()) / range * mContent.height() * mScaleY + mTransY;
    }

    private float textHeight(float sizeDp) {
        mTextPaint.setTextSize(dp(sizeDp));
        return mTextPaint.descent() - mTextPaint.ascent();
    }

    private float maxLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (float v : axis.labelValues()) {
            w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w;
    }

    private float legendHeight() {
        if (!mLegend.isEnabled() || mData == null || mData.getDataSets().isEmpty()) {
            return 0;
        }
        return layoutLegend(null);
    }

    private void calculateOffsets() {
        if (mViewPortOffsets != null) {
            mContent.set(mViewPortOffsets[0], mViewPortOffsets[1],
                    getWidth() - mViewPortOffsets[2], getHeight() - mViewPortOffsets[3]);
            return;
        }
        // The margin starts at 10dp on each side here; the library's minimum offset defaults to
        // 15dp.
        float left = dp(10), top = dp(10), right = dp(10), bottom = dp(10);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = textHeight(mXAxis.getTextSize()) + dp(4);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        float legend = legendHeight();
        if (mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_CENTER) {
            top += legend;
        } else {
            bottom += legend;
        }
        mContent.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calculateOffsets();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawGridLines(canvas);

        canvas.save();
        canvas.clipRect(mContent);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        drawHighlight(canvas);
        canvas.restore();

        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
        if (mLegend.isEnabled()) {
            layoutLegend(canvas);
        }
        drawDescription(canvas);
    }

    private void drawGridLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        // Grid lines always take this fixed light grey and 1dp width and are drawn whatever the
        // axes' grid settings; the library uses each axis's grid colour, grid width and
        // drawGridLines flag.
        mPaint.setColor(Color.rgb(224, 224, 224));
        if (mXAxis.isEnabled()) {
            for (float v : mXAxis.labelValues()) {
                float x = toPxX(v);
                if (x >= mContent.left && x <= mContent.right) {
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
            }
        }
        // Horizontal grid lines come from one y axis only, the left one when it is enabled; the
        // library draws them for each enabled y axis.
        YAxis axis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight.isEnabled() ? mAxisRight : null;
        if (axis != null) {
            for (float v : axis.labelValues()) {
                float y = toPxY(axis, v);
                if (y >= mContent.top && y <= mContent.bottom) {
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        YAxis axis = axisFor(set);
        int n = set.getEntryCount();
        // Entries are joined by straight segments whatever the set's mode; the library also draws
        // stepped, cubic-bezier and horizontal-bezier lines.
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPxX(e.getX()), y = toPxY(axis, e.getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            float base = toPxY(axis, Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum())));
            Path fill = new Path(line);
            fill.lineTo(toPxX(set.getEntryForIndex(n - 1).getX()), base);
            fill.lineTo(toPxX(set.getEntryForIndex(0).getX()), base);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);

        if (set.isDrawCirclesEnabled()) {
            float r = dp(set.getCircleRadius());
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPxX(e.getX()), y = toPxY(axis, e.getY());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white and half the circle radius here; the library takes
                    // the set's own hole colour and hole radius.
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, r / 2f, mPaint);
                }
            }
        }
        if (set.isDrawValuesEnabled()) {
            // Values always show one decimal here; the library's default formatter picks its
            // number of digits from the data's range.
            DecimalFormat format = new DecimalFormat("###,###,##0.0");
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Value labels take the line colour here; the library's default value text colour is
            // black.
            mTextPaint.setColor(set.getColor());
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0) + dp(4);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawText(format.format(e.getY()), toPxX(e.getX()), toPxY(axis, e.getY()) - lift, mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSets().size()) {
            return;
        }
        ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        float x = toPxX(mHighlight.getX()), y = toPxY(axisFor(set), mHighlight.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
    }

    private void applyText(ComponentBase c) {
        mTextPaint.setTextSize(dp(c.getTextSize()));
        mTextPaint.setColor(c.getTextColor());
        mTextPaint.setTypeface(c.getTypeface());
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = bottom ? mContent.bottom : mContent.top;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, edge, mContent.right, edge, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            applyText(mXAxis);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? edge + dp(4) - mTextPaint.ascent() : edge - dp(4) - mTextPaint.descent();
            for (float v : mXAxis.labelValues()) {
                float x = toPxX(v);
                if (x >= mContent.left - 1 && x <= mContent.right + 1) {
                    canvas.drawText(mXAxis.getFormattedLabel(v), x, y, mTextPaint);
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float edge = left ? mContent.left : mContent.right;
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(edge, mContent.top, edge, mContent.bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            applyText(axis);
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? edge - axis.getXOffset() : edge + axis.getXOffset();
            float shift = -(mTextPaint.ascent() + mTextPaint.descent()) / 2;
            for (float v : axis.labelValues()) {
                float y = toPxY(axis, v);
                if (y >= mContent.top - 1 && y <= mContent.bottom + 1) {
                    canvas.drawText(axis.getFormattedLabel(v), x, y + shift, mTextPaint);
                }
            }
        }
    }

    /** Lays out (and with a canvas draws) the legend rows; returns their height. */
    private float layoutLegend(Canvas canvas) {
        List<ILineDataSet> sets = mData.getDataSets();
        applyText(mLegend);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = mTextPaint.descent() - mTextPaint.ascent();
        float form = dp(8), gap = dp(6), maxWidth = getWidth() - dp(20);
        // split into rows that fit the width
        List<int[]> rows = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        int start = 0;
        float width = 0;
        for (int i = 0; i < sets.size(); i++) {
            String label = sets.get(i).getLabel() == null ? "" : sets.get(i).getLabel();
            float w = form + dp(3) + mTextPaint.measureText(label) + gap;
            if (width > 0 && width + w > maxWidth) {
                rows.add(new int[]{start, i});
                widths.add(width);
                start = i;
                width = 0;
            }
            width += w;
        }
        rows.add(new int[]{start, sets.size()});
        widths.add(width);
        float height = rows.size() * lineHeight + dp(4);
        if (canvas != null) {
            boolean above = mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_CENTER;
            float top = above ? dp(5) : getHeight() - height;
            for (int r = 0; r < rows.size(); r++) {
                // Each legend row is centred across the view here, whereas the library's legend
                // defaults to left alignment.
                float x = (getWidth() - widths.get(r)) / 2f;
                float baseline = top + r * lineHeight - mTextPaint.ascent();
                for (int i = rows.get(r)[0]; i < rows.get(r)[1]; i++) {
                    ILineDataSet set = sets.get(i);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    float mid = baseline + (mTextPaint.ascent() + mTextPaint.descent()) / 2;
                    canvas.drawRect(x, mid - form / 2, x + form, mid + form / 2, mPaint);
                    x += form + dp(3);
                    String label = set.getLabel() == null ? "" : set.getLabel();
                    canvas.drawText(label, x, baseline, mTextPaint);
                    x += mTextPaint.measureText(label) + gap;
                }
            }
        }
        return height;
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null) {
            return;
        }
        applyText(mDescription);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - dp(10) - mDescription.getXOffset(),
                getHeight() - dp(10) - mTextPaint.descent(), mTextPaint);
    }

    // ---- touch ----

    private void zoom(float fx, float fy, float focusX, float focusY) {
        float newScaleX = Math.max(1f, mScaleX * fx);
        float newScaleY = Math.max(1f, mScaleY * fy);
        // keep the point under the focus where it is
        mTransX = focusX - mContent.left - (focusX - mContent.left - mTransX) * newScaleX / mScaleX;
        mTransY = focusY - mContent.bottom - (focusY - mContent.bottom - mTransY) * newScaleY / mScaleY;
        mScaleX = newScaleX;
        mScaleY = newScaleY;
        limitTranslation();
        invalidate();
    }

    private void limitTranslation() {
        mTransX = Math.max(mContent.width() - mContent.width() * mScaleX, Math.min(0f, mTransX));
        mTransY = Math.max(0f, Math.min(mContent.height() * mScaleY - mContent.height(), mTransY));
    }

    private boolean isZoomed() {
        return mScaleX > 1f || mScaleY > 1f;
    }

    /** Highlights the entry nearest to the touched x (and y among equal x). */
    private void highlightAt(float px, float py) {
        if (mData == null) {
            return;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = toPxX(e.getX()) - px, dy = toPxY(axisFor(set), e.getY()) - py;
                float d = dx * dx * 16 + dy * dy;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        // A touch always replaces the highlight here; the library instead clears it when the same
        // value is tapped again.
        mHighlight = best;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mVelocityX = mVelocityY = 0;
                mLastX = event.getX();
                mLastY = event.getY();
                mMoved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    mLastX = event.getX();
                    mLastY = event.getY();
                    mMoved = true;
                    return true;
                }
                float dx = event.getX() - mLastX, dy = event.getY() - mLastY;
                if (Math.abs(dx) + Math.abs(dy) > dp(3)) {
                    mMoved = true;
                }
                if (mDragEnabled && isZoomed()) {
                    mTransX += dx;
                    mTransY += dy;
                    limitTranslation();
                    invalidate();
                } else if (mHighlightPerDrag) {
                    highlightAt(event.getX(), event.getY());
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    highlightAt(event.getX(), event.getY());
                } else if (mDragEnabled && isZoomed()) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    mVelocityX = mVelocityTracker.getXVelocity();
                    mVelocityY = mVelocityTracker.getYVelocity();
                    postOnAnimation(this::decelerate);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return true;
    }

    /** One frame of a fling: moves by the velocity and slows it by the friction coefficient. */
    private void decelerate() {
        mVelocityX *= mDragDecelerationFrictionCoef;
        mVelocityY *= mDragDecelerationFrictionCoef;
        if (Math.abs(mVelocityX) < 10 && Math.abs(mVelocityY) < 10) {
            return;
        }
        // Each fling step assumes 60 frames a second; the library scales each step by the real
        // time since the last frame.
        mTransX += mVelocityX / 60f;
        mTransY += mVelocityY / 60f;
        limitTranslation();
        invalidate();
        postOnAnimation(this::decelerate);
    }
}
