/*
 * Shows one measurement as a stack of small line charts, one for each run of same-depth points,
 * and lets the user pick depths, switch to another chart view or save a screenshot. onCreate loads
 * the MeasureObject named by the "measure_id" extra and parses the "cells" JSON into Points. It
 * then groups them into ChartEntity series in mDataList and hands those series to a RecyclerView
 * whose LineChartAdapter splits the screen height between the charts. The depth dialog calls back
 * onDialogPositiveClick, which swaps in an adapter holding only the chosen series. Saving goes
 * through shotRecyclerView, then savePicture writes a JPEG file and savePicture2 stores a Base64
 * copy in Realm; both use the Realm instance opened in onCreate and closed in onDestroy.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.AppBindingAdpater;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.ScreenshotsObject;
import com.lantevik.app.measurecontrol.widget.Point;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The SeekBar callbacks are empty, and chart selection callbacks only log, since every chart has
 * touch turned off in initChart.
 */
public class LineChartActivity extends AbstractActivity implements SeekBar.OnSeekBarChangeListener, LineSettingDialogNew.NoticeDialogListener, OnChartValueSelectedListener {

    protected Typeface tfRegular;
    protected Typeface tfLight;

    /**
     * Maps each formatted depth label to the same values list that its ChartEntity holds, so the
     * list object is shared rather than copied.
     */
    private LinkedHashMap<String, List<Float>> hashMapData;
    /**
     * All series in the order their runs occur in the input. A depth that comes back after another
     * depth gives a second entity with the same label; here the map fields keep only the later
     * list under that key.
     */
    private List<ChartEntity> mDataList;
    /**
     * Rebuilt from scratch on every positive click of the depth dialog.
     */
    private List<ChartEntity> mSelectedList;
    private Realm mRealm;
    private int x_offset;

    /**
     * Every depth label is put here with true; getCheckedDepth returns this same map object.
     */
    private LinkedHashMap<String,Boolean> mCheckDepth = new LinkedHashMap<>();

    MeasureObject measureObject;

    /**
     * Each entry goes through rgb, which strips any "#" before parsing, so "ff7f24" parses the
     * same as "#ff7f24".
     */
    public final int[] LINE_COLOR = {rgb("#2ecc71"), rgb("#f1c40f"), rgb("#e74c3c"), rgb("#3498db"), rgb("ff7f24"), rgb("#ff6a6a"), rgb("#ff4040"), rgb("#ff1493"), rgb("#8b8b00"), rgb("#8b2500"), rgb("#8b1a1a"), rgb("#8b008b"), rgb("#7ccd7c"), rgb("#7a67ee"), rgb("#53868b"), rgb("#ff6347"), rgb("#436eee"), rgb("#2e2e2e"), rgb("#1e90ff"), rgb("#0000ee"), rgb("#00ff00"), rgb("#66cd00"), rgb("#ffff00"), rgb("#ff4500"),};

    RecyclerView recyclerView;

    /**
     * The 120 default is replaced in onCreate by 50 dp in pixels. That value is subtracted from
     * the screen height before the rest is split among the charts.
     */
    private int mTopHeight = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.line_chart_title);
        // This instance is shared by savePicture and savePicture2 and must stay open until
        // onDestroy closes it.
        mRealm = Realm.getDefaultInstance();
        // findFirst gives null when no row has this id; the save paths read measureObject, so they
        // need a match here.
        measureObject = mRealm.where(MeasureObject.class)
                .equalTo("id", getIntent().getStringExtra("measure_id"))
                .findFirst();
        // Example: at density 3.0, 50 * 3 + 0.5 = 150.5, and the cast to int gives 150 px.
        mTopHeight = dip2px(getApplicationContext(), 50.0f);
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        // The fullscreen flag is set before setContentView, so the layout is sized without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_linechart);
        setTitle(getResources().getString(R.string.line_chart_title));

        Gson gson = new Gson();
        Type type = new TypeToken<List<Point>>() {}.getType();
        // The "cells" extra must hold a JSON array of Point objects, because the loop below
        // iterates the parsed list directly.
        List<Point> line_cells = gson.fromJson(getIntent().getStringExtra("cells"), type);
        // Falls back to 10 when the extra is missing.
        x_offset = getIntent().getIntExtra("x_offset", 10);

        hashMapData = new LinkedHashMap<>();
        mDataList = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        double max = 0;
        Integer depth = null;
        // Consecutive points with the same depth form one series, and a change of depth closes the
        // current series and starts the next. A null depth means no series is open yet. Each
        // series keeps at most its first 30 values.
        for (Point point : line_cells) {
            if (max == 0) {
                max = point.getValue();
            } else {
                if (point.getValue() > max) {
                    max = point.getValue();
                }
            }
            if(depth == null){
                depth = point.getDepth();
                if (values.size() < 30) {
                    values.add(point.getValue());
                }
            }else{
                // Example: depths 1, 1, 2 close series "1" with two values when the third point
                // arrives, then open series "2" with that point's value. Every series therefore
                // starts with at least one value.
                if(depth != point.getDepth()){
                    int size = values.size();
                    ChartEntity chartEntity = new ChartEntity();
                    // The pattern has no required fraction digits, so a whole depth prints without
                    // a decimal point, for example 3 becomes "3".
                    chartEntity.setDepth(new DecimalFormat("###################.###########").format(depth));
                    chartEntity.setValues(values);
                    mDataList.add(chartEntity);
                    hashMapData.put(chartEntity.getDepth(),values);
                    mCheckDepth.put(chartEntity.getDepth(),true);
                    // A new list is needed because the old one is now owned by the closed entity
                    // and by hashMapData; adding to it would merge the next depth's values into
                    // the previous series.
                    values = new ArrayList<>();
                    if (values.size() < 30) {
                        values.add(point.getValue());
                    }
                    depth = point.getDepth();
                }else{
                    if (values.size() < 30) {
                        values.add(point.getValue());
                    }
                }
            }
        }
        // Closes the last open series. It is skipped only when there were no points, since every
        // opened series already holds a value.
        if(values.size()>0){
            ChartEntity chartEntity = new ChartEntity();
            chartEntity.setDepth(new DecimalFormat("###################.###########").format(depth));
            chartEntity.setValues(values);
            mDataList.add(chartEntity);
            hashMapData.put(chartEntity.getDepth(),values);
            mCheckDepth.put(chartEntity.getDepth(),true);
        }
        recyclerView = findViewById(R.id.id_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        // an empty data list is laid out like a single item
        int hei = (screenHeight - mTopHeight) / Math.max(mDataList.size(), 1);

        recyclerView.setLayoutManager(linearLayoutManager);
        LineChartAdapter lineChartAdapter = new LineChartAdapter(this,mDataList,hei);
        recyclerView.setAdapter(lineChartAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // All three items have empty titles because each one is shown through its own inflated
        // TextView action view.
        MenuItem switchGraphMode = menu.add(Menu.NONE, 0, 0, "");
        MenuItem setColor = menu.add(Menu.NONE, 1, 1, "");
        MenuItem mShotPic = menu.add(Menu.NONE, 2, 2, "");

        switchGraphMode.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        textView.setText(R.string.toggle_curve_style);
        textView.setGravity(Gravity.CENTER);
        switchGraphMode.setActionView(textView);
        AppBindingAdpater.setOnClickListener(textView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the same four extras this screen received, then finishes so that Back
                // does not return to this view.
                Intent intent = new Intent(LineChartActivity.this,LineChart2Activity.class);
                intent.putExtra("cells",getIntent().getStringExtra("cells"));
                intent.putExtra("measure_id",getIntent().getStringExtra("measure_id"));
                intent.putExtra("valueName",getIntent().getStringExtra("valueName"));
                intent.putExtra("x_offset",getIntent().getIntExtra("x_offset",10));
                startActivity(intent);
                LineChartActivity.this.finish();
            }
        });

        setColor.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView textView1 = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        textView1.setText(R.string.depth_select);
        textView1.setGravity(Gravity.CENTER);
        setColor.setActionView(textView1);
        AppBindingAdpater.setOnClickListener(textView1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog gets only label strings; its answer comes back through
                // onDialogPositiveClick.
                LineSettingDialogNew dialogNew = new LineSettingDialogNew();
                Bundle bundle = new Bundle();
                List<String> dataList = new ArrayList<>();
                for(int i = 0;i<mDataList.size();i++){
                    dataList.add(mDataList.get(i).getDepth());
                }
                // Both inserts go to index 0, so "none" ends up first and "all" second. Example:
                // depths "1" and "2" give [none, all, "1", "2"].
                dataList.add(0,getResources().getString(R.string.all));
                dataList.add(0,getResources().getString(R.string.none));
                String[] sel = new String[dataList.size()];
                for(int i=0;i<dataList.size();i++) {
                    sel[i] = dataList.get(i);
                }
                bundle.putStringArray("datalist",sel);
                dialogNew.setArguments(bundle);
                dialogNew.show(getSupportFragmentManager(),"create_dialog");
            }
        });

        mShotPic.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView textView2 = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        textView2.setText(R.string.picture_save);
        textView2.setGravity(Gravity.CENTER);
        mShotPic.setActionView(textView2);
        AppBindingAdpater.setOnClickListener(textView2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shotRecyclerView returns null when there are no items. savePicture then shows a
                // toast, and savePicture2 runs only for a real bitmap.
                Bitmap bitmap = shotRecyclerView(recyclerView);
                savePicture(bitmap);
                if (bitmap != null) {
                    savePicture2(bitmap);
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Follows the measure to its device record and then to the library record, to get the device
     * name and short date for the folder path.
     */
    private void savePicture(Bitmap bitmap) {
        String deviceLibId = measureObject.getDeviceLibId();
        MeasureOfDeviceLibObject measureOfDeviceLibObject = mRealm.where(MeasureOfDeviceLibObject.class)
                .equalTo("id", deviceLibId)
                .findFirst();
        String deviceName = measureOfDeviceLibObject.getDeviceName();

        MeasureLibObject measureLibObject = mRealm.where(MeasureLibObject.class)
                .equalTo("id", measureOfDeviceLibObject.getLibId())
                .findFirst();
        String shortDate = measureLibObject.getShortDate();

        // The "/" makes two directory levels, date then device, and mkdirs below creates both.
        String imgFileName = shortDate + "/" + deviceName;
        File sd;
        // From Android Q on, the app-specific external files directory is used; older versions use
        // the shared external storage root.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            sd = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + imgFileName);
        }else{
            sd = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + imgFileName);

        }

        if (!sd.exists()) {
            sd.mkdirs();
        }

        String imgName;
        String name = measureObject.getName();

        // Requires the "valueName" extra to be present. An empty value leaves out the middle part;
        // for example, name "M1" and valueName "Temp" give "M1-Temp-" plus the chart title.
        if (!getIntent().getStringExtra("valueName").equals("")) {
            imgName = name + "-"
                    + getIntent().getStringExtra("valueName")
                    + "-" + getResources().getString(R.string.line_chart_title);
        } else {
            imgName = name + "-" + getResources().getString(R.string.line_chart_title);
        }
        File file = new File(sd, imgName + ".jpg");

        try {
            // createNewFile returns false if the file already exists. The FileOutputStream below
            // then truncates it, so saving the same measure again replaces the earlier image.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();

        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        if(bitmap == null){
            Toast.makeText(this, getResources().getString(R.string.picture_does_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // JPEG at quality 100; the stream is flushed and closed before the path is shown to the
        // user.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.flush();
            fos.close();
            toast(file.getAbsolutePath() + "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // bitmap转为base64
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG keeps the pixels lossless. Base64.DEFAULT also inserts line breaks into the encoded
        // string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

    }

    /**
     * Builds the same image name as savePicture. The Realm key imgType is the device library id
     * followed by that name, so the same measure, value name and device always map to one key.
     */
    private void savePicture2(Bitmap bitmap) {
        String base64 = BitMapToString(bitmap);
        String imgName;
        String name = measureObject.getName();

        if (!getIntent().getStringExtra("valueName").equals("")) {
            imgName = name + "-"
                    + getIntent().getStringExtra("valueName")
                    + "-" + getResources().getString(R.string.line_chart_title);
        } else {
            imgName = name + "-" + getResources().getString(R.string.line_chart_title);
        }
        imgName = imgName + ".jpg";
        ScreenshotsObject screenshotsObject = new ScreenshotsObject(imgName, measureObject.getDeviceLibId(), base64,
                measureObject.getDeviceLibId() + imgName, "1");
        // executeTransaction runs the block synchronously on this thread and commits it, or
        // cancels it if the block throws.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String name = measureObject.getName();
                String imgName;
                if (!getIntent().getStringExtra("valueName").equals("")) {
                    imgName = name + "-"
                            + getIntent().getStringExtra("valueName")
                            + "-" + getResources().getString(R.string.line_chart_title);
                } else {
                    imgName = name + "-" + getResources().getString(R.string.line_chart_title);
                }
                imgName = imgName + ".jpg";
                // Finds rows stored earlier under the same key and removes the first one before
                // writing the new one; when the result is empty nothing is deleted.
                RealmResults<ScreenshotsObject> imgTypes = realm.where(ScreenshotsObject.class)
                        .equalTo("imgType", measureObject.getDeviceLibId() + imgName)
                        .findAll();
                // 保存图片 最多只保留一个数据
                imgTypes.deleteFirstFromRealm();
                // Inserts the object, or updates the stored row when one with the same primary key
                // already exists.
                realm.copyToRealmOrUpdate(screenshotsObject);
            }
        });
    }

    /**
     * Returns null when the view has no adapter or no items.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        // Every adapter item is created and bound off-screen, including items not currently
        // visible, so the picture covers the whole list.
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null && adapter.getItemCount() > 0) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is turned into kilobytes. Without a sizeOf override, LruCache counts
            // entries, so cacheSize limits how many item bitmaps are held.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Create a LruCache for the item bitmaps
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Width is fixed to the RecyclerView's width, and the height is left unspecified
                // so each item takes the chart height set in onBindViewHolder.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                // The drawing cache gives a bitmap of the item as it was just laid out, and that
                // bitmap is stored under the item's index.
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // The final bitmap is as tall as the sum of all item heights. Example: three 590 px
            // charts plus their depth labels stack into one tall image.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();

            // Only a plain color background is painted first; any other background leaves the
            // canvas transparent under the items.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                // Items are drawn in index order, each directly below the previous one. Each item
                // bitmap is recycled once it has been copied.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    /**
     * Keeps the low 24 bits as red, green and blue, and Color.rgb makes the color opaque. Example:
     * "#2ecc71" gives r=46, g=204, b=113.
     */
    public int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    private final static int PERMISSION_STORAGE = 0;


    @Override
    public void onDialogPositiveClick(DialogFragment dialog, LinkedHashMap<String, Boolean> data) {
        // dismissAllowingStateLoss lets the dialog close even after the activity state has been
        // saved.
        dialog.dismissAllowingStateLoss();
        mSelectedList = new ArrayList<>();
        // Walks the keys in the dialog's map order, so mSelectedList follows that order. Each key
        // marked true adds every entity with that depth label, so both entities of a repeated
        // depth are added.
        for(Object key : data.keySet()){
            String depth = key.toString();
            if(data.get(depth)){
                for(ChartEntity chartEntity : mDataList){
                    if(chartEntity.getDepth().equals(depth)){
                        mSelectedList.add(chartEntity);
                    }
                }
            }
        }
        // A new adapter is built instead of changing the current one, which recomputes the chart
        // height for the new count. Example: 2 selected on a 1920 px screen with 150 px top gives
        // 885 px each.
        if(mSelectedList.size()>0){
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;

            int hei = (screenHeight - mTopHeight) / mSelectedList.size();

            LineChartAdapter lineChartAdapter = new LineChartAdapter(this,mSelectedList,hei);
            recyclerView.setAdapter(lineChartAdapter);
        }else{
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;

            int hei = (screenHeight - mTopHeight) / 1;

            // No selection gives an empty adapter, so the list shows no charts.
            LineChartAdapter lineChartAdapter = new LineChartAdapter(this,new ArrayList<>(),hei);
            recyclerView.setAdapter(lineChartAdapter);
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    public LinkedHashMap<String, Boolean> getCheckedDepth(){
        return mCheckDepth;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel rather than truncating.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; the check keeps a second close from running.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    /**
     * Holds one series: its formatted depth label and up to 30 values in input order.
     */
    public class ChartEntity{
        private String depth;
        private List<Float> values;

        public String getDepth() {
            return depth;
        }

        public void setDepth(String depth) {
            this.depth = depth;
        }

        public List<Float> getValues() {
            return values;
        }

        public void setValues(List<Float> values) {
            this.values = values;
        }
    }

    /**
     * Shows one chart per ChartEntity; itemHeight is the chart height in pixels for every item.
     */
    public class LineChartAdapter extends RecyclerView.Adapter<LineChartAdapter.ViewHolder>{

        private List<ChartEntity> datalist;

        private Context context;

        private int itemHeight = 10;

        /**
         * Each holder configures its chart once through initChart; per-item data is set in
         * onBindViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView depth;
            LineChart chart;

            public ViewHolder(View itemView) {
                super(itemView);
                depth = itemView.findViewById(R.id.depth);
                chart = itemView.findViewById(R.id.chart);
                initChart(chart);
            }
        }

        public LineChartAdapter(Context context,List<ChartEntity> list,int itemHeight){
            this.context = context;
            this.datalist = list;
            this.itemHeight = itemHeight;
        }

        /**
         * Changes the list the adapter was built with, which may be mDataList itself, and sends no
         * change notification, so callers must notify the adapter.
         */
        public void clear() {
            datalist.clear();
        }

        public void addList(List<ChartEntity> infoList){
            datalist.addAll(infoList);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chart, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            final ChartEntity chartEntity = datalist.get(position);
            viewHolder.depth.setText(chartEntity.getDepth());

            ViewGroup.LayoutParams params = viewHolder.chart.getLayoutParams();
            // COMPLEX_UNIT_PX returns the value unchanged, so the chart height is exactly
            // itemHeight pixels.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, itemHeight, getResources().getDisplayMetrics());
            Log.w("itemHeight",itemHeight + "");
            viewHolder.chart.setLayoutParams(params);

            List<Entry> entries = new ArrayList<>();
            // Each value's index becomes its x position, so x runs from 0 to size - 1.
            for(int j=0;j<chartEntity.getValues().size();j++){
                entries.add(new Entry(j,chartEntity.getValues().get(j)));
            }
            LineData data = new LineData();
            LineDataSet set = new LineDataSet(entries, chartEntity.getDepth());
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.GRAY);
            set.setCircleColor(Color.GRAY);
            set.disableDashedLine();
            // The line width is 0 and the fill under the curve, drawn with a fade drawable or
            // black, is what shows the series.
            set.setLineWidth(0f);
            set.setCircleRadius(5f);
            set.setFillAlpha(65);
            set.setDrawValues(false);
            set.setDrawCircles(false);
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_red);
                set.setFillDrawable(drawable);
            } else {
                set.setFillColor(Color.BLACK);
            }
            set.setHighLightColor(Color.rgb(244, 117, 117));
            set.setDrawCircleHole(false);
            set.setDrawFilled(true);
            //拼接数据
            data.addDataSet(set);

            XAxis xAxis = viewHolder.chart.getXAxis();
            xAxis.setTypeface(tfLight);
            xAxis.setTextSize(11f);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setAxisMinimum(0f);
            xAxis.resetAxisMaximum();
            xAxis.setGranularity(1f);
            // The cast applies before the multiplication, so 2.7 becomes 2 and the label becomes
            // "10". The axis is disabled below, so these labels are not drawn.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return Integer.toString((int) value * 5);
                }
            });
            xAxis.setEnabled(false);

            viewHolder.chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Clearing first drops any data left from an earlier bind of this reused holder.
            viewHolder.chart.clear();
            viewHolder.chart.setData(data);
            viewHolder.chart.invalidate();

            float xOffSet = viewHolder.chart.getXAxis().getXOffset();
            // Stretches the x range as if the series had 30 points, so shorter series fill only
            // part of the width. Example: 15 entries give a maximum of 14, scaled to 14 * 2 = 28;
            // 30 entries keep 29. Series always have at least one entry, so the division has a
            // nonzero divisor.
            viewHolder.chart.getXAxis().setAxisMaximum((float) (viewHolder.chart.getXAxis().getAxisMaximum() * ((30.0d / entries.size()))));
        }

        @Override
        public int getItemCount() {
            return datalist.size();
        }

        /**
         * Touch is turned off, so the charts cannot be touched; the drag, scale and pinch settings
         * only apply if touch is turned back on.
         */
        private void initChart(LineChart chart) {
            chart.getDescription().setEnabled(false);
            chart.setTouchEnabled(false);
            // smaller the value, less friction
            chart.setDragDecelerationFrictionCoef(0.9f);

            // Fixed 10 px offsets on every side replace the chart's own offset calculation,
            // leaving almost all of the item to the plot.
            chart.setViewPortOffsets(10, 10, 10, 10);
            //拖拽
            chart.setDragEnabled(true);
            //缩放比例
            chart.setScaleEnabled(true);
            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(true);
            chart.setPinchZoom(true);
            chart.setBackgroundColor(Color.WHITE);
            chart.getDescription().setEnabled(false);

            //Y轴 Y轴左边轴线不显示
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setEnabled(false);
            //Y轴 Y轴右边线不显示
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            // A software layer makes the chart draw on the CPU, the same way the holder's
            // constructor sets it again during binding.
            chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            chart.getLegend().setEnabled(false);

        }

    }
}
