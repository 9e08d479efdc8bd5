/*
 * Draws a grid on a TextureView: a title row and a title column, coloured cells placed by their
 * x/y indices, and freehand strokes on top. init starts a RenderThread that keeps redrawing
 * through drawCurrent on its own thread while the surface exists. Touch events on the UI thread
 * either add stroke paths or pan and pinch-zoom the shared matrix that drawGrid applies. Data
 * comes in through setTitle, setCells and setTitleAndCells, which wrap the lists in synchronized
 * views, recompute cell sizes under autoFit and notify the listener. renderBitmap draws the same
 * content into a fixed 1080x1920 bitmap with its own style and without the matrix.
 */
package com.lantevik.app.measurecontrol.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewParent;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.StyleableIds;
import com.lantevik.app.measurecontrol.util.LogUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在Canvas上面绘制格子. <br/>
 * 格子的行数和列数由该View使用者确认
 */
public class FormView extends TextureView {
    // ----------------------------------------------------------------------------------------------
    // DECLARATION
    // ----------------------------------------------------------------------------------------------

    public interface DrawCallback {
        /**
         * Called from the touch handler once a new stroke path has been added on finger down, and
         * from undo after the last path is removed; move events that extend a stroke do not call
         * it.
         */
        void onDraw(FormView view, List<Path> stroke);
    }

    /**
     * onChangeTitle follows setTitle and setTitleAndCells, and onChangeCells follows setCells and
     * setTitleAndCells. changeCellsComplete is called from drawGrid on whatever thread draws, once per
     * grid pass. It is not called when rows or columns are empty.
     */
    public interface OnDataChangeListener {

        /**
         * 当数据改变的时候进行回调
         *
         * @param columns
         * @param rows
         */
        void onChangeTitle(List<Title> columns, List<Title> rows);

        void onChangeCells(List<Cell> cells);

        /**
         * 当数据绘制完成时进行回调
         */
        void changeCellsComplete();
    }

    /**
     * Sizes and label spacing used by drawGrid; the view keeps one instance for on-screen drawing,
     * and renderBitmap builds a separate one for export.
     */
    public static class CellStyle {
        public float cellWidth;
        public float cellHeight;

        /**
         * When true, updateCellSizes overwrites cellWidth and cellHeight so the grid fills the
         * screen dimensions captured in init.
         */
        public boolean autoFit;

        /**
         * Draw a title only at every skipCount-th index; 0 draws every title. With 3, column
         * titles appear at j = 0, 3, 6 and so on.
         */
        public int skipCount;

        /**
         * True gives the title row and column the same size as every other cell; false sizes them
         * with titleWidth and titleHeight instead.
         */
        public boolean uniformGrid;

        /**
         * Only read from attributes when uniformGrid is false; otherwise they stay 0 and drawGrid
         * ignores them.
         */
        public float titleWidth;
        public float titleHeight;
    }

    /**
     * Live style for on-screen drawing; setters and updateCellSizes change it while the render
     * thread reads it each frame.
     */
    private CellStyle cellStyle = new CellStyle();

    /**
     * Last accepted touch point; on a move it becomes the control point of the stroke curve, or
     * the origin of the pan step.
     */
    private float currentX;

    private float currentY;

    /**
     * Strokes in raw view coordinates. It is a synchronized list because the UI thread adds and
     * extends paths while the render thread iterates them.
     */
    private List<Path> paths;

    private final static String TAG = FormView.class.getSimpleName();

    /**
     * Number of fingers down, kept by the touch handler; pinch zoom runs only when it is two or
     * more.
     */
    int pointerCount;

    /**
     * 格子的边框的尺寸
     */
    private float borderSize = 0;

    /**
     * 格子边框尺寸的一半,用来微调格子的位置
     */
    private float halfBorderSize = 0;

    /**
     * 格子边框的颜色
     */
    private int borderColor = Color.BLACK;

    /**
     * 文本的颜色
     */
    private int textColor = Color.GREEN;

    /**
     * Multiplies the stroke width once in init, and setScale stores it; later changes do not reach
     * strokePaint.
     */
    private float scale = 1.0F;

    /**
     * 表格背景的颜色
     */
    private int bgColor = Color.TRANSPARENT;

    /**
     * Selects what a drag does: true draws strokes, false pans and zooms the grid.
     */
    private boolean drawMode = false;

    /**
     * Finger spacing at the last applied zoom step; the ratio of the new spacing to this value
     * gives the next scale.
     */
    private double lastSpacing;

    /**
     * Base stroke width in pixels before scale is applied in init.
     */
    private float strokeWidth = 10;

    /**
     * 标记对于y轴的数据的显示与隐藏
     */
    private boolean showColTitle;

    /**
     * 标记对于x轴的数据的显示与隐藏
     */
    private boolean showRowTitle;

    /**
     * 文字的大小
     */
    private float textSize;

    /**
     * Stroke style for the freehand paths, drawn without anti-aliasing.
     */
    Paint strokePaint;

    /**
     * May be null; every notification checks for it first.
     */
    private OnDataChangeListener listener;

    /**
     * Default callback shows the view's context menu each time a stroke starts or is undone.
     */
    private DrawCallback drawCallback = new DrawCallback() {
        @Override
        public void onDraw(FormView view, List<Path> stroke) {
            showContextMenu();
        }
    };

    // ----------------------------------------------------------------------------------------------
    // Initialization
    // ----------------------------------------------------------------------------------------------

    private Paint fillPaint;
    /**
     * Created and started in init, so the thread exists before any surface; it waits until the
     * surface texture listener hands it one.
     */
    RenderThread render;

    Paint textPaint;
    Paint borderPaint;

    /**
     * Runs init, which reads the XML attributes and starts rendering.
     */
    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * 绘制每一个格子
     *
     * @param canvas
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void drawCell(Canvas canvas, float left, float top, float right,
                          float bottom, int color) {
        this.fillPaint.setColor(color);
        // Insets the fill by half the border so it stops at the inner edge of the border stroke,
        // which is centred on the cell edge. With borderSize 4, a cell from 0 to 100 is filled
        // from 2 to 98.
        final float l = left + halfBorderSize;
        final float t = top + halfBorderSize;
        final float r = right - halfBorderSize;
        final float b = bottom - halfBorderSize;
        canvas.drawRect(l, t, r, b, fillPaint);
    }

    /**
     * 在格子中绘制文字
     *
     * @param canvas
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param text
     */
    private void drawCellText(Canvas canvas, final float left, final float top,
                              final float right, final float bottom, final String text) {
        RectF rect = new RectF(left, top, right, bottom);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top_ = fontMetrics.top;// 为基线到字体上边框的距离
        float bottom_ = fontMetrics.bottom;// 为基线到字体下边框的距离
        // Centres the text vertically: fontMetrics.top is negative and bottom positive, so the
        // baseline moves down by half their sum. With top -30, bottom 8 and centerY 50, the
        // baseline is 50 + 15 - 4 = 61. The horizontal centre comes from the CENTER alignment set
        // on textPaint in init.
        int baseLineY = (int) (rect.centerY() - top_ / 2 - bottom_ / 2);
        canvas.drawText(text, rect.centerX(), baseLineY, textPaint);
    }

    private void drawGrid(Canvas canvas, CellStyle style, boolean exporting) {
        // Clears the previous frame, because the render thread redraws on every pass into the same
        // surface.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The pan and zoom matrix applies only on screen; exported bitmaps are drawn
        // untransformed.
        if (!exporting)
            canvas.setMatrix(matrix);

        // draw border
        for (int i = 0; i < rows.size(); i++) {
            // In a non-uniform grid column 0 is titleWidth wide and the others are cellWidth wide.
            // With titleWidth 80 and cellWidth 100, column 2 spans 180 to 280; in a uniform grid
            // it would span 200 to 300.
            for (int j = 0; j < columns.size(); j++) {
                // 表格绘制时的左上角x坐标
                final float left = style.uniformGrid ? j * style.cellWidth : (j > 0 ? style.titleWidth + (j - 1) * style.cellWidth : 0);
                // 表格绘制时的左上角y坐标
                final float top = style.uniformGrid ? i * style.cellHeight : (i > 0 ? style.titleHeight + (i - 1) * style.cellHeight : 0);
                // 表格绘制时的右下角x坐标
                final float right = style.uniformGrid ? (j + 1) * style.cellWidth : style.titleWidth + j * style.cellWidth;
                // 表格绘制时的右下角y坐标
                final float bottom = style.uniformGrid ? (i + 1) * style.cellHeight : style.titleHeight + i * style.cellHeight;

                // Borders are drawn only when a positive size was configured, so by default no
                // border is drawn.
                if (borderSize > 0)
                    canvas.drawRect(left, top, right, bottom,
                            borderPaint);

                // Title row cells, when showRowTitle is set, and title column cells, when
                // showColTitle is set, are filled with bgColor; other grid positions get no fill
                // here.
                if (showColTitle && showRowTitle && j == 0 && i == 0)
                    drawCell(canvas, left, top, right, bottom,
                            this.bgColor);
                else if (showRowTitle && i == 0 || (showColTitle && j == 0))
                    drawCell(canvas, left, top, right, bottom,
                            this.bgColor);
            }
        }

        // draw axis text
        for (int i = 0; i < rows.size(); i++) {
            for (int j = 0; j < columns.size(); j++) {
                // 表格绘制时的左上角x坐标
                final float left = style.uniformGrid ? j * style.cellWidth : (j > 0 ? style.titleWidth + (j - 1) * style.cellWidth : 0);
                // 表格绘制时的左上角y坐标
                final float top = style.uniformGrid ? i * style.cellHeight : (i > 0 ? style.titleHeight + (i - 1) * style.cellHeight : 0);
                // 表格绘制时的右下角x坐标
                final float right = style.uniformGrid ? (j + 1) * style.cellWidth : style.titleWidth + j * style.cellWidth;
                // 表格绘制时的右下角y坐标
                final float bottom = style.uniformGrid ? (i + 1) * style.cellHeight : style.titleHeight + i * style.cellHeight;

                // Row 0 shows the column titles, so showRowTitle controls labels taken from
                // columns; skipCount thins them out.
                if (showRowTitle && i == 0 &&
                        (style.skipCount == 0 || j % style.skipCount == 0) && columns.size() > j) {
                    Title column = columns.get(j);

                    if (column != null)
                        drawCellText(canvas, left, top, right,
                                bottom, column.getText());
                }

                // Column 0 shows the row titles, controlled by showColTitle.
                if (showColTitle && j == 0 &&
                        (style.skipCount == 0 || i % style.skipCount == 0)) {
                    Title row = rows.get(i);

                    if (row != null)
                        drawCellText(canvas, left, top, right,
                                bottom, row.getText());
                }

                // Reached on the last iteration of the label pass, so the listener fires before
                // the cell loop below draws anything.
                if (i == rows.size() - 1 && j == columns.size() - 1) {
                    if (listener != null)
                        listener.changeCellsComplete();
                }
            }
        }
        // Cells are placed by their own x/y indices with the same formula as the grid, always
        // one cellWidth by cellHeight. A cell in row 0 or column 0 takes bgColor instead of its
        // own colour.
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = cells.get(i);
            // Non-uniform example: with titleWidth 80 and cellWidth 100, a cell at x = 1 starts at
            // 80 and x = 3 starts at 280.
            float mLeft = style.uniformGrid ? cell.x * style.cellWidth : (cell.x - 1) * style.cellWidth + style.titleWidth;
            float mTop = style.uniformGrid ? cell.y * style.cellHeight : (cell.y - 1) * style.cellHeight + style.titleHeight;
            final float mRight = mLeft + style.cellWidth;
            final float mBottom = mTop + style.cellHeight;
            drawCell(canvas, mLeft, mTop, mRight, mBottom,
                    cell.x == 0 || cell.y == 0 ? this.bgColor
                            : cell.getColor());
            // Text is drawn centred in the same rectangle as the fill, after it, so it stays
            // visible.
            if (cell.isDisplayText())
                drawCellText(canvas, mLeft, mTop, mRight, mBottom,
                        cell.getText());
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Non-opaque so that areas cleared in drawGrid show what lies behind the view.
        setOpaque(false);
        // The thread doubles as the SurfaceTextureListener set a few lines down; it blocks until
        // onSurfaceTextureAvailable supplies a surface.
        render = new RenderThread(this);
        render.start();
        // Captured once here; updateCellSizes divides these among rows and columns under autoFit.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        setSurfaceTextureListener(render);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(false);
        strokePaint.setStrokeWidth(strokeWidth * scale);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        // Wrapped because paths are touched from both the UI thread and the render thread.
        paths = Collections.synchronizedList(new ArrayList<Path>());
        boolean showAxisTitle = true;

        // Without attributes, cell sizes, text size, border size and the title flags keep their
        // field defaults (mostly 0 or false).
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    StyleableIds.FormView);

            showAxisTitle = array.getBoolean(5, showAxisTitle);
            cellStyle.autoFit = array.getBoolean(0, false);
            cellStyle.uniformGrid = array.getBoolean(9, false);
            cellStyle.skipCount = array.getInteger(6, 0);
            cellStyle.cellWidth = array.getDimensionPixelSize(4, 100);
            cellStyle.cellHeight = array.getDimensionPixelSize(3, 50);
            // Title sizes only matter in a non-uniform grid, so they are read only in that case.
            if (!cellStyle.uniformGrid) {
                cellStyle.titleWidth = array.getDimensionPixelSize(12, 0);
                cellStyle.titleHeight = array.getDimensionPixelSize(11, 0);
            }
            this.borderColor = array.getColor(1, Color.BLACK);
            this.borderSize = array.getDimensionPixelSize(2, 0);
            // Derived from borderSize; drawCell insets fills by this amount.
            this.halfBorderSize = this.borderSize / 2;
            this.textColor = array.getColor(7, Color.GREEN);
            this.textSize = array.getDimensionPixelSize(8, 10);
            this.bgColor = array.getColor(10, Color.TRANSPARENT);

            // One attribute drives both title flags; they can be split later through
            // setShowColTitle and setShowRowTitle.
            this.showColTitle = showAxisTitle;
            this.showRowTitle = showAxisTitle;

            // The TypedArray must be recycled once read, and every value is copied out above
            // first.
            array.recycle();
        }

        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(this.textColor);
        textPaint.setTextSize(this.textSize);
        // FILL：填充内部
        textPaint.setStyle(Paint.Style.FILL);
        // 设置绘制文本时的起始x坐标为居中
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Stroke style with a width of borderSize, so half of each border line falls inside the
        // cell and half outside.
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(this.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderSize);

        // 初始化填充格子区域的画笔
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Walks up every ancestor until getParent returns null, so no enclosing container intercepts
     * the gesture while a finger is down.
     */
    private void requestDisallowInterceptRecursive(ViewParent viewParent,
                                                   boolean value) {
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(value);
            requestDisallowInterceptRecursive(viewParent.getParent(), value);
        }
    }

    /**
     * Distance between pointers 0 and 1; callers use it only when at least two pointers are down.
     */
    private double getPointerSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 根据绘制数据的行列重新设置单元格的大小
     */
    private void updateCellSizes() {
        // autoFit splits the screen among the columns and rows, leaving out the title column and
        // row when the grid is non-uniform. For example, 1080 px with an 80 px title column over 11
        // columns, non-uniform, gives cellWidth 100.
        if (cellStyle.autoFit) {
            int columnsCount = columns.size();
            columnsCount -= cellStyle.uniformGrid ? 0 : 1;
            int rowsCount = rows.size();
            rowsCount -= cellStyle.uniformGrid ? 0 : 1;
            cellStyle.cellWidth = (screenWidth - (cellStyle.uniformGrid ? 0 : cellStyle.titleWidth)) / columnsCount;
            cellStyle.cellHeight = (screenHeight - (cellStyle.uniformGrid ? 0 : cellStyle.titleHeight)) / rowsCount;
        }
    }

    /**
     * Used by undo to avoid removing from an empty list.
     */
    public boolean hasStrokes() {
        return paths.size() > 0;
    }

    /**
     * 获得渲染好的图片
     *
     * @return A source emitting a bitmap with the form drawn on it
     */
    public io.reactivex.rxjava3.core.Observable<Bitmap> renderBitmap() {
        // Nothing is drawn until subscription; each subscriber gets a freshly drawn bitmap built
        // on a new thread. Row and column counts are read at that moment.
        return io.reactivex.rxjava3.core.Observable.create(new ObservableOnSubscribe<Bitmap>() {
                                 @Override
                                 public void subscribe(ObservableEmitter<Bitmap> emitter) throws Throwable {
                                     final FormView.CellStyle exportStyle = new FormView.CellStyle();

                                     final float dw = 1080;
                                     final float dh = 1920;
                                     final int columns = FormView.this.columns.size();
                                     final int rows = FormView.this.rows.size();
                                     // Title sizes come from resources, not from the view's own
                                     // style, and autoFit and uniformGrid stay false in the export
                                     // style.
                                     exportStyle.titleWidth = exportStyle.titleHeight = getResources().getDimension(R.dimen.cell_title_size);
                                     // The remaining width is split over every column but the
                                     // title column. If the title size were 80 px with 11 columns
                                     // and 21 rows, cells would be (1080 - 80) / 10 = 100 wide and
                                     // (1920 - 80) / 20 = 92 high.
                                     exportStyle.cellWidth = ((dw - exportStyle.titleWidth) / (columns - 1));
                                     exportStyle.cellHeight = ((dh - exportStyle.titleHeight) / (rows - 1));
                                     exportStyle.skipCount = getResources().getInteger(R.integer.default_skip_title_count);

                                     Bitmap bitmap = Bitmap.createBitmap((int) dw, (int) dh, Bitmap.Config.ARGB_8888);
                                     Canvas canvas = new Canvas(bitmap);

                                     canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                     // Passing true skips the on-screen matrix; drawContent is
                                     // synchronized, so this waits for any frame the render thread
                                     // is drawing.
                                     drawContent(canvas, exportStyle, true);
                                     emitter.onNext(bitmap);
                                     emitter.onComplete();
                                 }
                             }
        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread());
    }

    /**
     * Stops the render loop; halt wakes the thread if it is waiting for a surface, and the frame
     * loop checks the flag before each frame.
     */
    public void destroy() {
        if (render != null)
            render.halt();
    }

    public float getCellHeight() {
        return cellStyle.cellHeight;
    }

    public float getCellWidth() {
        return cellStyle.cellWidth;
    }

    /**
     * Returns the synchronized wrapper, not a copy, so changes made through it show up in the next
     * frame.
     */
    public List<Cell> getCells() {
        return cells;
    }

    public float getCurrentX() {
        return this.currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public DrawCallback getDrawCallback() {
        return drawCallback;
    }

    public OnDataChangeListener getOnDataChangeListener() {
        return listener;
    }

    /**
     * Same as drawCurrent but with a caller-supplied style; both are synchronized on the view, so
     * export and on-screen frames never interleave.
     */
    public synchronized void drawContent(Canvas canvas, CellStyle style, boolean exporting) {
        // Draw Grid
        if (rows != null && columns != null) {
            // save and restore keep the matrix set inside drawGrid from applying to the strokes,
            // which stay in raw view coordinates to match the touch points.
            canvas.save();
            drawGrid(canvas, style, exporting);
            canvas.restore();
        }

        // Draw strokes
        synchronized (paths) {
            // Each path is copied while the paths lock is held, because the UI thread extends the
            // last path under the same lock.
            for (Path path : paths) {
                canvas.drawPath(new Path(path), strokePaint);
            }
        }
    }

    /**
     * Called in a loop by the render thread with the view's own style.
     */
    public synchronized void drawCurrent(Canvas canvas, boolean exporting) {
        // Draw Grid
        if (rows != null && columns != null) {
            canvas.save();
            drawGrid(canvas, cellStyle, exporting);
            canvas.restore();
        }

        // Draw strokes
        synchronized (paths) {
            for (Path path : paths) {
                canvas.drawPath(new Path(path), strokePaint);
            }
        }
    }

    public boolean isDrawModel() {
        return drawMode;
    }

    /**
     * Drops the newest stroke and tells the callback, which receives the live list.
     */
    public void undo() {
        if (hasStrokes()) {
            paths.remove(paths.size() - 1);
            drawCallback.onDraw(this, paths);
        }
    }

    /**
     * Computes a scale and offset that centre the whole form in width x height. Both are added on
     * top of the current matrix, not replacing it.
     */
    public void fitToView(int width, int height) {
        float formWidth = columns.size() * cellStyle.cellWidth + borderSize * columns.size();
        float formHeight = rows.size() * cellStyle.cellHeight + borderSize * rows.size();

        float scaleW = width / formWidth;
        float scaleH = height / formHeight;
        float scale = 1;

        // The first two branches handle overflow in one direction; every other case takes the
        // smaller ratio. With a 1100 x 600 form in a 1000 x 800 view only the width overflows, so
        // the scale is 1000 / 1100, about 0.909.
        if (formHeight > height && formWidth <= width)
            scale = scaleH;
        else if (formHeight <= height && formWidth > width)
            scale = scaleW;
        else if (formHeight < height && formWidth < width)
            scale = Math.min(scaleW, scaleH);
        else
            scale = Math.min(scaleW, scaleH);

        matrix.postScale(scale, scale);

        float originalWidth = formWidth * scale;
        float originalHeight = formHeight * scale;

        // Centres the scaled form; in the example above dx is 0 and dy is (800 - 545.5) / 2, about
        // 127.
        float dx = (width - originalWidth) / 2;
        float dy = (height - originalHeight) / 2;
        matrix.postTranslate(dx, dy);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the spec sizes whatever the measure mode, so wrap_content fills the space offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masked action, so second-finger down and up events arrive as POINTER_DOWN and
        // POINTER_UP.
        int action = event.getActionMasked();
        float actualX = event.getX();
        float actualY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                pointerCount = 1;
                // Keeps ancestors from stealing the gesture until UP or CANCEL releases them.
                requestDisallowInterceptRecursive(getParent(), true);

                this.currentX = actualX;
                this.currentY = actualY;
                // Each finger-down starts a new stroke, which later moves extend.
                if (drawMode) {
                    Path path = new Path();
                    path.moveTo(this.currentX, this.currentY);
                    paths.add(path);
                    drawCallback.onDraw(this, paths);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float targetX = this.currentX;
                float targetY = this.currentY;

                // 两点的中点，作为移动的终点
                float centerX = (actualX + targetX) / 2f;
                float centerY = (actualY + targetY) / 2f;

                float dx = Math.abs(actualX - targetX);
                float dy = Math.abs(actualY - targetY);
                // Movements under 3 px on both axes are ignored and currentX/currentY stay put, so
                // small jitters add up until they pass the threshold.
                if (dx >= 3 || dy >= 3) {
                    if (drawMode) {
                        synchronized (paths) {
                            // Quadratic curve with the previous point as control and the midpoint
                            // as end, which smooths the stroke. From (10,10) to (20,14), the curve
                            // ends at (15,12).
                            paths.get(paths.size() - 1).quadTo(targetX, targetY,
                                    centerX, centerY);
                        }
                    } else {
                        // Pans by the movement of the primary pointer; this also runs while
                        // pinching, so both pan and zoom can apply in one event.
                        matrix.postTranslate(actualX - targetX, actualY - targetY);
                    }
                    this.currentX = actualX;
                    this.currentY = actualY;
                }

                // Zooms around the view centre by the ratio of finger spacings. From 200 to 250 px
                // the matrix scales by 1.25; changes within 1 px of lastSpacing are ignored.
                if (!drawMode && pointerCount >= 2) {
                    double spacing = getPointerSpacing(event);

                    // only if the spacing distance is over or under an set
                    // distance
                    if (spacing > lastSpacing + 1 || spacing < lastSpacing - 1) {

                        // modify the distance to make scale smooth
                        float scale = (float) (spacing / lastSpacing);

                        // scale the graph
                        matrix.postScale(scale, scale, getWidth() / 2,
                                getHeight() / 2);

                        // set the lastSpacing to the current
                        lastSpacing = spacing;
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Resets the finger count and lets ancestors intercept touches again.
                pointerCount = 0;
                requestDisallowInterceptRecursive(getParent(), false);
                break;
            }

            // Stores the starting spacing so the first zoom step has something to compare against.
            case MotionEvent.ACTION_POINTER_DOWN: {
                // record the lastSpacing
                lastSpacing = getPointerSpacing(event);
                pointerCount++;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                pointerCount--;
                break;
            }
        }

        // Consumes every event so that later moves and ups keep arriving at this view.
        return true;
    }

    /**
     * 设置表格绘制的数据.
     *
     * @param rows
     * @param columns
     */
    public void setTitle(List<Title> rows, List<Title> columns,
                        boolean showColTitle) {
        // Null lists become empty lists, which drawGrid treats as nothing to draw.
        if (rows == null) {
            rows = Collections.emptyList();
        }

        if (columns == null) {
            columns = Collections.emptyList();
        }

        // The wrappers are backed by the caller's lists, so changes the caller makes later still
        // show up in drawing.
        this.columns = Collections.synchronizedList(columns);
        this.rows = Collections.synchronizedList(rows);
        // One flag sets both title flags here, overriding any earlier setShowColTitle or
        // setShowRowTitle.
        this.showColTitle = this.showRowTitle = showColTitle;
        this.updateCellSizes();

        if (this.listener != null) {
            this.listener.onChangeTitle(this.columns, this.rows);
        }
    }

    public void setTitleAndCells(List<Title> rows,
                                 List<Title> columns, List<Cell> cells,
                                 boolean showColTitle) {
        // Unlike setTitle, null lists are not replaced here, and a layout pass is requested after
        // the sizes are recomputed.
        this.columns = Collections.synchronizedList(columns);
        this.rows = Collections.synchronizedList(rows);
        this.cells = Collections.synchronizedList(cells);
        this.showColTitle = this.showRowTitle = showColTitle;

        updateCellSizes();
        requestLayout();

        if (this.listener != null) {
            this.listener.onChangeTitle(this.columns, this.rows);
            this.listener.onChangeCells(this.cells);
        }
    }

    /**
     * @param color
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
        borderPaint.setColor(color);
    }

    /**
     * Keeps halfBorderSize in step, since drawCell insets fills by it.
     */
    public void setBorderSize(float size) {
        this.borderSize = size;
        this.halfBorderSize = size / 2;
        borderPaint.setStrokeWidth(size);
    }

    /**
     * Under autoFit, the next setTitle or setTitleAndCells overwrites this value.
     */
    public void setCellHeight(float size) {
        cellStyle.cellHeight = size;
    }

    /**
     * 设置格子的宽度
     *
     * @param size
     */
    public void setCellWidth(int size) {
        cellStyle.cellWidth = size;
    }

    /**
     * 设置格子绘制的内容
     *
     * @param cells
     */
    public void setCells(List<Cell> cells) {
        // create a synchronized form cells list
        this.cells = Collections.synchronizedList(cells);

        // notify drawing
        if (listener != null)
            listener.onChangeCells(this.cells);
    }

    public void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    public void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    /**
     * 设置绘制图形各个动作的回调
     * <br />Set null to reset
     *
     * @param drawCallback
     */
    public void setDrawCallback(DrawCallback drawCallback) {
        // A null callback is swapped for a no-op, so the touch handler and undo never need a null
        // check.
        if (drawCallback == null) {
            drawCallback = new DrawCallback() {
                @Override
                public void onDraw(FormView view, List<Path> stroke) {
                }
            };
        }

        this.drawCallback = drawCallback;
    }

    /**
     * Takes effect on the next touch event; a stroke already in progress keeps extending only
     * while the flag stays true.
     */
    public void setDrawModel(boolean isDrawModel) {
        this.drawMode = isDrawModel;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param scale
     */
    public void setScale(float scale) {
        // The scale adds to the existing matrix, so two calls of 2 give a total of 4.
        this.scale = scale;
        LogUtils.d(TAG, "" + scale);
        matrix.postScale(scale, scale);
    }

    /**
     * 设置是否显示表格的y轴的标记
     *
     * @param showColTitle
     */
    public void setShowColTitle(boolean showColTitle) {
        // Controls column 0, which holds the row titles and the bgColor fill of that column.
        this.showColTitle = showColTitle;
    }

    /**
     * 设置是否显示表格的x轴标记
     *
     * @param showRowTitle
     */
    public void setShowRowTitle(boolean showRowTitle) {
        // Controls row 0, which holds the column titles and the bgColor fill of that row.
        this.showRowTitle = showRowTitle;
    }

    /**
     * 设置字体的颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        // Takes effect from the next frame the render thread draws.
        this.textColor = color;
        textPaint.setColor(color);
    }

    /**
     * @param size
     */
    public void setTextSize(float size) {
        this.textSize = size;
        textPaint.setTextSize(size);
    }

    /**
     * Screen pixels from the display metrics, not the view's own size.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * Starting empty means a draw before setTitle produces no grid.
     */
    private List<Title> columns = Collections.synchronizedList(Collections.<Title>emptyList());

    /**
     * Starts empty for the same reason as columns.
     */
    private List<Title> rows = Collections.synchronizedList(Collections.<Title>emptyList());

    /**
     * Starts empty, so a view with titles but no cells draws only the grid.
     */
    private List<Cell> cells = Collections.synchronizedList(Collections.<Cell>emptyList());

    /**
     * Pan and zoom transform, changed by touch, fitToView and setScale and read by the render
     * thread through drawGrid.
     */
    final Matrix matrix = new Matrix();

}
