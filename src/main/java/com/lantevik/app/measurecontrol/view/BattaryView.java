/*
 * Draws a battery icon entirely in onDraw, from the view's size and a stored percent.
 * setBattaryPercent clamps the percent and triggers a redraw. The outline is 1 dp thick, the cap
 * takes a twelfth of the width, and the fill sits two strokes inside the outline. At density 2
 * with wrap_content, the view is 48 x 24 px: the body ends at 43, the fill starts at x = 5 and is
 * 34 px wide when full, or 17 px at 50 %.
 */
package com.lantevik.app.measurecontrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池电量图标: an outlined battery body with a small cap on the right, filled from the left in
 * proportion to the percent. The fill is red at 20 % or below, green above.
 */
public class BattaryView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    /**
     * 电量百分比, 0..100
     */
    private int percent;

    public BattaryView(Context context) {
        this(context, null);
    }

    public BattaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setBattaryPercent(int percent) {
        // 150 becomes 100 and -5 becomes 0. invalidate() schedules onDraw with the new value.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 24 x 12 dp icon.
        int w = resolveSize((int) (24 * density), widthMeasureSpec);
        // resolveSize keeps an exact size from the layout and caps the 24 x 12 dp default by an
        // AT_MOST limit.
        int h = resolveSize((int) (12 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = borderPaint.getStrokeWidth();
        // The cap is drawn from bodyRight to the full width, over the middle third of the height.
        float capWidth = getWidth() / 12f;
        float bodyRight = getWidth() - capWidth - stroke / 2;
        // 电池外框
        rect.set(stroke / 2, stroke / 2, bodyRight, getHeight() - stroke / 2);
        canvas.drawRect(rect, borderPaint);
        // 电池正极
        fillPaint.setColor(Color.GRAY);
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, fillPaint);
        // 电量
        float inset = stroke * 2;
        // The fill spans the body's inner width minus the inset on both sides. It is scaled by
        // percent / 100 below.
        float full = bodyRight - stroke / 2 - inset * 2;
        // 20 and below is red, so 21 is the first green value.
        fillPaint.setColor(percent <= 20 ? Color.RED : Color.GREEN);
        canvas.drawRect(stroke / 2 + inset, stroke / 2 + inset,
                stroke / 2 + inset + full * percent / 100f, getHeight() - stroke / 2 - inset, fillPaint);
    }
}
