/*
 * Draws a horizontal colour gradient with draggable thumbs along its bottom edge, one for each
 * inner stop of the colour list, and lets the user drag a thumb to move that stop. onSizeChanged
 * sets the bar and the usable width that onDraw and onTouchEvent depend on. Each onDraw paints the
 * gradient, then rebuilds the segments list that touch handling hit-tests. Dragging updates the
 * shared offsets map and gradientPositions array, which drawing and colour lookup both read. It
 * also pushes them through two subjects that save them via ColorSeekStore.
 */
package com.lantevik.app.measurecontrol.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lantevik.app.measurecontrol.StyleableIds;
import com.lantevik.app.measurecontrol.calc.ColorSeekStore;

import java.util.ArrayList;
import java.util.List;

public class ColorSeekBar extends View {

    /**
     * Gets the colour and its 0..1 position while a thumb is dragged, and the raw touch position
     * when the finger lifts.
     */
    public interface OnStateChangeListener
    {
        void onProgressChanged(int color, float position);
        void onTouchEnd(float position);
    }
    private final Paint fillPaint = new Paint();


    /**
     * Set in onSizeChanged: the track spans the full view width, and its top and bottom both equal
     * the view height.
     */
    private float trackLeft, trackRight, trackTop, trackBottom, trackWidth;
    private OnStateChangeListener stateListener;
    private int thumbWidth;
    private int thumbHeight;

    /**
     * Gradient area, inset by half a thumb width on each side and leaving thumbHeight pixels below
     * for the thumbs; it stays null until onSizeChanged runs.
     */
    private RectF barRect;
    /**
     * View width minus one thumb width; thumb x positions and touch fractions are both measured
     * against it.
     */
    private float usableWidth;
    private LinearGradient gradient;
    /**
     * Thumb hit on ACTION_DOWN; it is null when the gesture started off every thumb, and then
     * moves only trigger a redraw.
     */
    private Segment pressedSegment;

    /**
     * Previous touch x, used on each move to get the drag distance.
     */
    private float lastX;
    private float lastY;

    /**
     * Stop colours; without a colors resource only this two-entry default is used, which yields no
     * thumbs.
     */
    private int[] colors = new int[]{ Color.WHITE, Color.BLACK };
    /**
     * Gradient positions, 0f-1f, default null make gradient colors equally distant
     */
    private float[] gradientPositions;

    /**
     * Both subjects emit the live gradientPositions array and offsets map on every drag step; the
     * subscribers set up in initAttributes save them.
     */
    private final io.reactivex.rxjava3.subjects.PublishSubject<float[]> colorsSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    private final io.reactivex.rxjava3.subjects.PublishSubject<SparseArray<Float>> offsetsSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();

    /**
     * Rebuilt on every drawSegments call, in thumb order, so hit-testing only sees the thumbs of
     * the last drawn frame.
     */
    private List<Segment> segments = new ArrayList<>();
    /**
     * Extra horizontal shift of each thumb, keyed by its index 1..colors.length-2; a missing key
     * counts as 0.
     */
    private SparseArray<Float> offsets = new SparseArray<>();
    /**
     * Divisor for getColorAtIndex, so indices 0..10 span the whole gradient.
     */
    private float colorCount = 10f;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initAttributes(context, attrs, 0, 0);
    }

    /**
     * One drawn thumb: its outline in thumb-local coordinates, its base x (index times segment
     * width) and its stop index.
     */
    private static class Segment {
        private List<PointF> points = new ArrayList<>();
        private final Path path;
        private final float offset;
        private final int index;

        public Segment(Path path, float offset, int index) {
            this.path = path;
            this.offset = offset;
            this.index = index;
        }

        public void addPoint(PointF point) {
            this.points.add(point);
        }

        public int getIndex() {
            return index;
        }

        public float getOffset() {
            return offset;
        }

        public Path getPath() {
            return path;
        }
    }

    /**
     * Moves each thumb outline to its base x plus its stored offset and tests it against the touch
     * point, truncated to ints. Returns the first hit, or null when nothing matches or nothing has
     * been drawn yet.
     */
    private Segment findSegmentAt(float x, float y) {
        Region region = new Region();

        for (Segment segment : this.segments) {
            // Works on a copy so the stored outline keeps its local coordinates.
            final Path path = new Path(segment.getPath());
            path.offset(segment.getOffset() + offsets.get(segment.getIndex(), 0f), 0);

            RectF bounds = new RectF();
            path.computeBounds(bounds, true);

            // Uses the outline's own bounds as the clip, so the region holds the path's interior.
            region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            if (region.contains((int)x, (int)y))
                return segment;
        }
        return null;
    }

    private void drawGradient(Canvas canvas) {
        // Recreated each frame so that edits to gradientPositions show up; null positions spread
        // the colours evenly, and CLAMP repeats the end colours past the bar width.
        gradient = new LinearGradient(0, 0, barRect.width(), 0, colors, gradientPositions, Shader.TileMode.CLAMP);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setShader(gradient);
        canvas.drawRect(barRect, fillPaint);
    }

    private void drawSegments(Canvas canvas) {
        canvas.save();
        segments.clear();

        // Example: five colours and a usableWidth of 400 give a segmentWidth of 100 and thumbs 1
        // to 3 at base x 100, 200 and 300.
        int segmentsCount = colors.length - 1;
        final float segmentWidth = usableWidth / segmentsCount;
        float positionX = 0;
        for (int i = 1; i < segmentsCount; i++) {
            // The inner save comes after this translate, so the step is not undone per iteration
            // and accumulates to i times segmentWidth.
            canvas.translate(segmentWidth, 0f);
            canvas.save();

            Float offset = offsets.get(i, 0f);
            canvas.translate(offset, 0);
            // Keep the pointer inside the usable width
            if (offset + i * segmentWidth < 0) {
                // Example: with segmentWidth 100, thumb 2 with offset -250 sits at -50, so it is
                // shifted by 50 and its stored offset becomes -200. The corrected offset is
                // written back here but only saved on the next drag.
                final float diff = Math.abs(offset + i * segmentWidth);
                canvas.translate(diff, 0f);
                final Float currentOffset = offsets.get(i, 0f);
                offsets.put(i, currentOffset + diff);
            }
            else if (offset + i * segmentWidth > usableWidth) {
                // Mirror case: an offset of 250 for thumb 2 puts it at 450 against a width of 400,
                // so it moves back by 50 and the stored offset becomes 200.
                canvas.translate(usableWidth - (offset + i * segmentWidth), 0f);
                final Float currentOffset = offsets.get(i, 0f);
                offsets.put(i, currentOffset + (usableWidth - (offset + i * segmentWidth)));
            }
            // Equals i times segmentWidth; stored as the segment's base x for hit-testing.
            positionX += segmentWidth;

            final Paint pointerPaint = new Paint();
            pointerPaint.setAntiAlias(true);
            pointerPaint.setStyle(Paint.Style.FILL);
            pointerPaint.setColor(Color.LTGRAY);

            // sliderBottomY is the thumb's top edge and sliderTopY the view bottom, so the thumb
            // fills the bottom thumbHeight pixels.
            float sliderBottomY = trackBottom - thumbHeight;
            float sliderRightX = thumbWidth;
            float sliderTopY = sliderBottomY + thumbHeight;

            Path path = new Path();
            final Segment segment = new Segment(path, positionX, i);

            // The outline is a pentagon: the left side up to a third of the height, a peak at the
            // top centre, then down the right side and back along the bottom.
            float verticalMiddle = sliderBottomY + thumbHeight * 0.33333334F;
            path.moveTo(0, verticalMiddle);
            segment.addPoint(new PointF(0, verticalMiddle));
            path.lineTo(sliderRightX / 2.0F, sliderBottomY);
            segment.addPoint(new PointF(sliderRightX / 2.0F, sliderBottomY));

            path.lineTo(sliderRightX, verticalMiddle);
            segment.addPoint(new PointF(sliderRightX, verticalMiddle));

            path.lineTo(sliderRightX, sliderTopY);
            segment.addPoint(new PointF(sliderRightX, sliderTopY));

            path.lineTo(0, sliderTopY);
            segment.addPoint(new PointF(0, sliderTopY));
            path.close();
            segment.addPoint(new PointF(0, verticalMiddle));

            final int syncBordersWith = 1;
            pointerPaint.setStrokeWidth(syncBordersWith);
            pointerPaint.setColor(Color.LTGRAY);
            pointerPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, pointerPaint);

            // Starts as a copy of the fill outline, so the black stroke draws both that edge and
            // an inner contour inset by one pixel.
            Path borderPath = new Path(path);
            float insetLeft = 0f + syncBordersWith;
            borderPath.moveTo(insetLeft, verticalMiddle + syncBordersWith);
            borderPath.lineTo(sliderRightX/2, sliderBottomY + syncBordersWith);
            borderPath.lineTo(sliderRightX - syncBordersWith, verticalMiddle);
            borderPath.lineTo(sliderRightX - syncBordersWith, sliderTopY - syncBordersWith);
            borderPath.lineTo(insetLeft, sliderTopY - syncBordersWith);
            borderPath.close();
            pointerPaint.setStrokeWidth(syncBordersWith);
            pointerPaint.setColor(Color.BLACK);
            pointerPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(borderPath, pointerPaint);

            segments.add(segment);

            // Drops this thumb's offset translation but keeps the accumulated segment steps.
            canvas.restore();
        }
        // Undoes the accumulated segment steps from the outer save.
        canvas.restore();
    }

    /**
     * Called from the constructor: it loads saved thumb offsets and wires up saving before reading
     * XML attributes, so both happen even without attributes.
     */
    private void initAttributes(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        offsets = ColorSeekStore.loadPathOffsets(context);

        // observeOn moves each save onto the main thread; the emitted object is the live array, so
        // a save stores whatever values it holds when it runs.
        colorsSubject
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<float[]>() {
                    @Override public void accept(float[] colors) {
                        ColorSeekStore.savePositionArray(context, colors);
                    }
                });

        offsetsSubject
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<SparseArray<Float>>() {
                    @Override
                    public void accept(SparseArray<Float> offsets) {
                        ColorSeekStore.savePathOffsets(context, offsets);
                    }
                });

        // Without attributes, the default colours, null positions and zero thumb size remain.
        if(attrs == null) return;

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.ColorSeekBar, defStyleAttr, defStyleRes);

        // 0 means no colours resource, so the default colours remain and no thumbs are drawn.
        int colorsResourceId = attributes.getResourceId(0, 0);
        if(colorsResourceId > 0) {
            TypedArray tArray = context.getResources().obtainTypedArray(colorsResourceId);
            colors = new int[tArray.length()];
            for (int i = 0; i < tArray.length(); i++) {
                colors[i] = tArray.getColor(i, Color.WHITE);
            }
            // Stop positions come from the store for this colour list rather than from an even
            // spread.
            gradientPositions = ColorSeekStore.loadPositions(context, colors, true);
            tArray.recycle();
        }

        // Thumb height defaults to 10dp and thumb width to 5dp, converted to pixels.
        thumbHeight = attributes.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        thumbWidth = attributes.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

        attributes.recycle();
    }

    /**
     * Calculate color gradient at some position
     * @param context Context
     * @param p Position in gradient [0f-1f]
     * @param colorsId Resource id of colors array
     * @return Calculated color
     */
    public static int colorFromResource(Context context, float p, int colorsId) {
        // Reads the colour list on every call; undefined entries fall back to white.
        TypedArray tArray = context.getResources().obtainTypedArray(colorsId);
        int[] colors = new int[tArray.length()];
        for (int i = 0; i < tArray.length(); i++) {
            colors[i] = tArray.getColor(i, Color.WHITE);
        }
        tArray.recycle();
        return colorFromArray(context, p, colors);
    }

    /**
     * Calculate color in gradient at some position
     * @param context Context
     * @param p Position in gradient [0f-1f]
     * @param colors Gradient colors array
     * @return Calculated color
     */
    public static int colorFromArray(Context context, float p, int[] colors) {
        // Uses the stop positions saved for this colour list, so the result follows those
        // positions instead of an even spread.
        return ColorSeekStore.interpolateColor(p, colors, ColorSeekStore.loadPositions(context, colors, true), true);
    }

    /**
     * Get color at specific index, where index comes from [0;colorCount] range
     * @param localColorIndex Color index
     * @return Color in given position
     */
    public int getColorAtIndex(float localColorIndex) {
        // Example: index 3 with colorCount 10 gives the fraction 0.3.
        return getColorAtFraction((localColorIndex * 1f) / colorCount);
    }

    public int getColorAtFraction(float position) {
        // Reads the live stop positions, so the result changes as thumbs are dragged.
        return ColorSeekStore.interpolateColor(position, colors, gradientPositions, true);
    }


    /**
     * Truncates the float count, giving 10.
     */
    public int getColorCount() { return (int)this.colorCount; }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Thumbs are drawn over the gradient, and drawSegments also rebuilds the list that touch
        // handling reads.
        drawGradient(canvas);
        drawSegments(canvas);

        // Clears the shader and style so the next frame starts from a plain paint.
        fillPaint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure mode and takes the offered sizes as they are.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        trackTop = trackBottom = h;
        trackLeft = 0;
        trackRight = w;


        trackWidth = trackRight - trackLeft;
        // Example: w 410 and thumbWidth 10 give a bar from x 5 to 405 and a usableWidth of 400;
        // thumbWidth/2 is integer division.
        barRect = new RectF(thumbWidth/2, 0, w - thumbWidth/2, h - thumbHeight);
        usableWidth = trackWidth - thumbWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getX();

        float x = event.getX();
        float y = event.getY();
        // Fraction of the usable width under the finger; it is not clamped here, so onTouchEnd can
        // get values below 0 or above 1.
        float position = x / usableWidth;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                pressedSegment = findSegmentAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            {
                // Saves the previous x before it is overwritten, to give the drag distance for the
                // offset.
                float lastlastX = lastX;
                lastX = x;
                lastY = y;

                if (pressedSegment != null) {
                    if (position > 1)
                        position = 1f;
                    if (position < 0)
                        position = 0f;

                    // The colour comes from the clamped position, taken before the stop moves.
                    final int calculatedColor = getColorAtFraction(position);

                    float currentOffset = offsets.get(pressedSegment.getIndex(), 0f);
                    // The thumb follows the raw finger movement; drawSegments later pins it inside
                    // the usable width.
                    offsets.put(pressedSegment.getIndex(), currentOffset + (x - lastlastX));
                    offsetsSubject.onNext(offsets);

                    // gradientPositions must be non-null and longer than the index. That holds
                    // only after a colors resource was loaded. The value is kept within 0..1 and
                    // between its neighbouring positions.
                    final int segmentIndex = pressedSegment.index;
                    // Example: with positions 0, 0.25, 0.5, 0.75 and 1, thumb 2 dragged to 0.8
                    // stores 0.75, its right neighbour's value.
                    float gradientPosition = position;
                    if (segmentIndex > 0)
                        gradientPosition = Math.max(gradientPosition, gradientPositions[segmentIndex - 1]);
                    if (segmentIndex < gradientPositions.length - 1)
                        gradientPosition = Math.min(gradientPosition, gradientPositions[segmentIndex + 1]);
                    gradientPositions[segmentIndex] = gradientPosition;
                    colorsSubject.onNext(gradientPositions);
                    postInvalidate();

                    // The listener gets the clamped touch position, not the neighbour-limited stop
                    // value.
                    if(stateListener != null) stateListener.onProgressChanged(calculatedColor, position);
                }

                // Runs even when no thumb is held.
                invalidate();
                break;
            }
            // Cancel ends the drag without calling onTouchEnd.
            case MotionEvent.ACTION_CANCEL:
                pressedSegment = null;
                break;
            case MotionEvent.ACTION_UP:
                pressedSegment = null;

                if(stateListener != null)
                    stateListener.onTouchEnd(position);
                break;
        }
        // Always consumes the event, so the rest of a gesture is delivered even when ACTION_DOWN
        // hit no thumb.
        return true;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }
}
