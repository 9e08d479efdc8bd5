/*
 * Plots a measurement's readings as one line per depth on an MPAndroidChart line chart, with menu
 * actions to switch to another chart screen, choose which depths to plot, and save a snapshot.
 * onCreate loads the MeasureObject from Realm by the "measure_id" extra, parses the "cells" JSON
 * into Points, groups consecutive points by depth with at most 30 values each, and collects the
 * distinct point positions as shared X values. setData and onDialogPositiveClick both build one
 * LineDataSet per depth by pairing the i-th value with the i-th X value. Saving writes a JPEG file
 * under an export folder and stores a Base64 PNG copy in Realm, using the Realm opened in onCreate
 * and closed in onDestroy.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.AppBindingAdpater;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.ScreenshotsObject;
import com.lantevik.app.measurecontrol.widget.Point;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Of the implemented callbacks, the seek-bar ones and onDialogNegativeClick are empty, the
 * chart-selection ones only log, and onDialogPositiveClick redraws the chart.
 */
public class LineChart2Activity extends AbstractActivity implements SeekBar.OnSeekBarChangeListener, LineSettingDialogNew.NoticeDialogListener, OnChartValueSelectedListener {

    /**
     * One entry per depth group in input order; it feeds the selection dialog's list and is
     * matched by depth string when a selection comes back.
     */
    private List<ChartEntity> mDataList;
    /**
     * Rebuilt from scratch on every positive dialog click.
     */
    private List<ChartEntity> mSelectedList;

    private LineChart chart;
    protected Typeface tfRegular;
    protected Typeface tfLight;
    private Realm mRealm;
    private MeasureObject measureObject;
    /**
     * Distinct point positions in first-seen order; they become the shared X values for every
     * depth.
     */
    private LinkedHashSet<Integer> axisXSet;
    private Integer[] axisArray;
    /**
     * Keyed by formatted depth string; if the same depth string closes a group twice, the later
     * list replaces the earlier one here, while mDataList keeps both entries.
     */
    private LinkedHashMap<String, List<Float>> hashMapData;
    /**
     * Read from the "x_offset" extra with a default of 10.
     */
    private int x_offset;
    /**
     * Holds 24 colours that datasets take in turn, wrapping back to the first.
     */
    public final int[] LINE_COLOR = new int[]
            {
                    rgb("#2ecc71"), rgb("#f1c40f"), rgb("#e74c3c"), rgb("#3498db"), rgb("ff7f24"),
                    rgb("#ff6a6a"), rgb("#ff4040"), rgb("#ff1493"), rgb("#8b8b00"), rgb("#8b2500"),
                    rgb("#8b1a1a"), rgb("#8b008b"), rgb("#7ccd7c"), rgb("#7a67ee"), rgb("#53868b"),
                    rgb("#ff6347"), rgb("#436eee"), rgb("#2e2e2e"), rgb("#1e90ff"), rgb("#0000ee"),
                    rgb("#00ff00"), rgb("#66cd00"), rgb("#ffff00"), rgb("#ff4500")
            };

    /**
     * Every depth is put here as true while parsing; this class never changes those values
     * afterwards.
     */
    private LinkedHashMap<String, Boolean> mCheckDepth = new LinkedHashMap<String, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.line_chart_title);
        // This Realm stays open until onDestroy, and measureObject is read from it, so
        // measureObject must not be used after the Realm is closed.
        mRealm = Realm.getDefaultInstance();
        // The id must match a stored MeasureObject; otherwise findFirst yields null and setting
        // the chart description below fails.
        measureObject = mRealm.where(MeasureObject.class)
                .equalTo("id", getIntent().getStringExtra("measure_id"))
                .findFirst();
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  //全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_linechart2);
        setTitle(getResources().getString(R.string.line_chart_title));
        Gson gson = new Gson();
        Type type = new TypeToken<List<Point>>() {
        }.getType();
        // The "cells" extra must hold a JSON array of Points; the loop below reads it in the order
        // given.
        List<Point> list = gson.fromJson(getIntent().getStringExtra("cells"), type);
        x_offset = getIntent().getIntExtra("x_offset",10);
        hashMapData = new LinkedHashMap<>();
        mDataList = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        axisXSet = new LinkedHashSet<>();
        // A null currentDepth marks that no depth group has been opened yet.
        Integer currentDepth = null;
        // Groups consecutive points by depth, e.g. depths 1,1,2 at positions 0,10,0 give group "1"
        // with two values, group "2" with one, and X values {0,10}.
        for (Point point : list) {
            if (currentDepth == null) {
                currentDepth = point.getDepth();
                // Each group keeps at most 30 values; later points of that depth are dropped from
                // the values but their positions still enter axisXSet.
                if (values.size() < 30)
                    values.add(point.getValue());
            } else if (currentDepth != point.getDepth()) {
                ChartEntity entity = new ChartEntity();
                // The pattern has no grouping separator, so a depth of 12 becomes the label "12".
                entity.setDepth(new DecimalFormat("###################.###########").format(currentDepth));
                entity.setValues(values);
                mDataList.add(entity);
                hashMapData.put(entity.getDepth(), values);
                mCheckDepth.put(entity.getDepth(), true);
                values = new ArrayList<>();
                if (values.size() < 30) {
                    values.add(point.getValue());
                }
                currentDepth = point.getDepth();
            } else if (values.size() < 30) {
                values.add(point.getValue());
            }
            // Runs for every point, including ones past the 30-value cap.
            axisXSet.add(point.getPoint());
        }
        // Copied into an array so setData can fetch the i-th X value by index.
        axisArray = new Integer[axisXSet.size()];
        int counter = 0;
        for (Integer axis : axisXSet) {
            axisArray[counter] = axis;
            counter++;
        }
        // The last group has no following depth change to close it, so it is stored here; an empty
        // cell list leaves mDataList and hashMapData empty.
        if (values.size() > 0) {
            ChartEntity entity = new ChartEntity();
            entity.setDepth(new DecimalFormat("###################.###########").format(currentDepth));
            entity.setValues(values);
            mDataList.add(entity);
            hashMapData.put(entity.getDepth(), values);
            mCheckDepth.put(entity.getDepth(), true);
        }
        chart = findViewById(R.id.chart1);
        Description description = new Description();
        description.setText(measureObject.getName());
        description.setTextColor(Color.RED);
        description.setTextSize(20);
        chart.setDescription(description);
        chart.setNoDataText(getResources().getString(R.string.no_data));
        chart.setNoDataTextColor(Color.BLUE);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Thirty forced labels match the 30-value cap per depth, and the maximum scales with
        // x_offset, e.g. the default 10 gives 300.
        xAxis.setLabelCount(30, true);
        xAxis.setXOffset(x_offset);
        xAxis.setAxisMaxValue(x_offset * 30);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        // Eleven forced label positions while the labels themselves stay hidden.
        leftAxis.setLabelCount(11, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        Legend legend = chart.getLegend();
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        setData(hashMapData);
    }

    /**
     * Builds one dataset per map key in insertion order and replaces the chart's data, so it draws
     * every depth at once.
     */
    private void setData(LinkedHashMap<String, List<Float>> list) {
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        int counter = 0;
        for (Object key : list.keySet()) {
            List<Entry> values = new ArrayList<Entry>();
            for (int i = 0; i < list.get(key).size(); i++) {
                // A group can hold more values than there are distinct positions when positions
                // repeat; values beyond the last X value are skipped.
                if (axisArray.length > i) {
                    values.add(new Entry(axisArray[i], list.get(key).get(i)));
                }
            }
            LineDataSet set1;
            set1 = new LineDataSet(values, key.toString());
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            // With 24 colours, the 25th dataset wraps back to LINE_COLOR[0].
            set1.setColor(LINE_COLOR[counter]);
            set1.setCircleColor(LINE_COLOR[counter]);
            counter += 1;
            if (counter > LINE_COLOR.length - 1)
                counter = 0;
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setFillAlpha(65);
            set1.setDrawValues(true);
            set1.setValueTextSize(9f);
            // Circles are off while values are drawn, so each point shows its number without a
            // marker.
            set1.setDrawCircles(false);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            sets.add(set1);
        }
        LineData data = new LineData(sets);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Returns the live map rather than a copy, so changes by the caller are seen here.
     */
    public LinkedHashMap<String, Boolean> getCheckedDepth() {
        return mCheckDepth;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Three items, ids 0 to 2, each shown as a text action view whose click listener does the
        // work.
        MenuItem type0 = menu.add(0, 0, 0, "");
        MenuItem type1 = menu.add(0, 1, 1, "");
        MenuItem type2 = menu.add(0, 2, 2, "");

        type0.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView view0 = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        view0.setText(R.string.toggle_curve_style);
        view0.setGravity(Gravity.CENTER);
        type0.setActionView(view0);
        AppBindingAdpater.setOnClickListener(view0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the same four extras and finishes this activity, so Back does not
                // return to it.
                Intent intent = new Intent(LineChart2Activity.this, LineChartActivity.class);
                intent.putExtra("cells",getIntent().getStringExtra("cells"));
                intent.putExtra("measure_id",getIntent().getStringExtra("measure_id"));
                intent.putExtra("valueName",getIntent().getStringExtra("valueName"));
                intent.putExtra("x_offset",getIntent().getIntExtra("x_offset",10));
                startActivity(intent);
                finish();
            }
        });

        type1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView view1 = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        view1.setText(R.string.curve_selection);
        view1.setGravity(Gravity.CENTER);
        type1.setActionView(view1);
        AppBindingAdpater.setOnClickListener(view1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineSettingDialogNew dialog = new LineSettingDialogNew();
                Bundle bundle = new Bundle();
                List<String> tempList = new ArrayList<>();
                for (int i = 0; i < mDataList.size(); i++) {
                    tempList.add(mDataList.get(i).getDepth());
                }
                // After these two inserts the list starts with "none" at index 0 and "all" at
                // index 1, with depths from index 2.
                tempList.add(0, getResources().getString(R.string.all));
                tempList.add(0, getResources().getString(R.string.none));
                String[] keys = new String[tempList.size()];
                for (int i = 0; i < tempList.size(); i++) {
                    keys[i] = tempList.get(i);
                }
                bundle.putStringArray("datalist", keys);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "create_dialog");
            }
        });

        type2.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView view2 = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        view2.setText(R.string.picture_save);
        view2.setGravity(Gravity.CENTER);
        type2.setActionView(view2);
        AppBindingAdpater.setOnClickListener(view2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chart is captured once and the same bitmap feeds both the file save and the
                // Realm save.
                Bitmap bitmap = shotChartView(chart);
                savePicture(bitmap);
                savePicture2(bitmap);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Resolves the export folder from the measure's device-lib record and its library's short
     * date, so both Realm lookups must find a row.
     */
    private void savePicture(Bitmap bitmap) {
        String libId = measureObject.getDeviceLibId();
        MeasureOfDeviceLibObject measureOfDeviceLibObject = mRealm.where(MeasureOfDeviceLibObject.class)
                .equalTo("id", libId).findFirst();
        String deviceName = measureOfDeviceLibObject.getDeviceName();
        MeasureLibObject measureLibObject = mRealm.where(MeasureLibObject.class).equalTo("id", measureOfDeviceLibObject.getLibId()).findFirst();
        String path = measureLibObject.getShortDate() + "/" + deviceName;
        File localFile;
        // On Android 10 and later the folder sits in the app-specific external directory; earlier
        // versions use the shared storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            localFile = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + path);
        } else {
            localFile = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + path);
        }
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        String fileNamePrefix = measureObject.getName();
        // The "valueName" extra must be present; an empty value drops that part, e.g. name "M1"
        // with "V" gives "M1-V-" plus the chart title and ".jpg".
        if (!getIntent().getStringExtra("valueName").equals(""))
            fileNamePrefix += ("-" + getIntent().getStringExtra("valueName"));
        fileNamePrefix += ("-" + getResources().getString(R.string.line_chart_title));
        File myCaptureFile = new File(localFile, fileNamePrefix + ".jpg");
        try {
            myCaptureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream bos = null;
        try {
            // FileOutputStream truncates an existing file, so saving the same chart again
            // overwrites the earlier image.
            bos = new FileOutputStream(myCaptureFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (bitmap == null) {
            Toast.makeText(this, getResources().getString(R.string.picture_does_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // JPEG has no transparency, which is why shotChartView paints a white background first.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        try {
            bos.flush();
            bos.close();
            toast("" + myCaptureFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void savePicture2(Bitmap bitmap) {
        // Stores the image as Base64 text together with a title built the same way as the file
        // name.
        String imgStr = BitMapToString(bitmap);
        String imgTitle = measureObject.getName();
        if (!getIntent().getStringExtra("valueName").equals(""))
            imgTitle += ("-" + getIntent().getStringExtra("valueName"));
        imgTitle += ("-" + getResources().getString(R.string.line_chart_title)+".jpg");
        final ScreenshotsObject screenShot = new ScreenshotsObject(
                imgTitle,
                measureObject.getDeviceLibId(),
                imgStr,
                measureObject.getDeviceLibId()+imgTitle,
                "1");
        // The same deviceLibId-plus-title string passed as the fourth constructor argument is used
        // as the imgType query, so the first matching old row is removed before the new one is
        // written.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Recomputes the title inside the transaction with the same rules as above, so the
                // lookup key matches.
                String imgTitle = measureObject.getName();
                if (!getIntent().getStringExtra("valueName").equals(""))
                    imgTitle += ("-" + getIntent().getStringExtra("valueName"));
                imgTitle += ("-" + getResources().getString(R.string.line_chart_title)+".jpg");
                RealmResults<ScreenshotsObject> oldScreenshots = realm.where(ScreenshotsObject.class)
                        .equalTo("imgType", measureObject.getDeviceLibId()+imgTitle).findAll();
                oldScreenshots.deleteFirstFromRealm();
                realm.copyToRealmOrUpdate(screenShot);
            }
        });
    }

    /**
     * PNG here is lossless, unlike the JPEG file; Base64.DEFAULT inserts line breaks into the
     * encoded text.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 截取View
     * @param group
     * @return
     */
    public static Bitmap shotChartView(LineChart group) {
        // Needs a laid-out chart, since Bitmap.createBitmap rejects a zero width or height.
        group.setDrawingCacheEnabled(true);
        int w = group.getWidth();
        int h = group.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first so areas the chart leaves transparent are white in the saved image.
        canvas.drawColor(Color.WHITE);
        // Lays the chart out at its current size at the origin before drawing it onto the bitmap's
        // canvas.
        group.layout(0, 0, w, h);
        group.draw(canvas);
        return bitmap;
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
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

    /**
     * Parses the hex digits after removing any '#' and splits out the bytes, e.g. "#102030" gives
     * red 16, green 32, blue 48.
     */
    public int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, LinkedHashMap<String, Boolean> list) {
        dialog.dismissAllowingStateLoss();
        mSelectedList = new ArrayList<>();
        for (Object key : list.keySet()) {
            String depth = key.toString();
            if (list.get(depth)) {
                // Matches by depth string, so a depth that appears twice in mDataList is added
                // twice.
                for (ChartEntity entity : mDataList) {
                    if (entity.getDepth().equals(depth)) {
                        mSelectedList.add(entity);
                    }
                }
            }
        }
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        // Colours restart at index 0 for each selection, so a curve's colour depends on its place
        // in the selection, not on its depth.
        int counter = 0;
        for (int i = 0; i < mSelectedList.size(); i++) {
            List<Entry> values = new ArrayList<Entry>();
            for (int j = 0; j < hashMapData.get(mSelectedList.get(i).getDepth()).size(); j++) {
                if (axisArray.length > j) {
                    values.add(new Entry(axisArray[j], hashMapData.get(mSelectedList.get(i).getDepth()).get(j)));
                }
            }
            LineDataSet set1;
            set1 = new LineDataSet(values, mSelectedList.get(i).getDepth());
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(LINE_COLOR[counter]);
            set1.setCircleColor(LINE_COLOR[counter]);
            counter += 1;
            if (counter > LINE_COLOR.length - 1)
                counter = 0;
            set1.setLineWidth(1f);
            set1.setCircleRadius(2f);
            set1.setFillAlpha(65);
            set1.setDrawValues(true);
            set1.setValueTextSize(9f);
            set1.setDrawCircles(false);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            sets.add(set1);
        }
        // If nothing is selected, the chart gets data with no datasets.
        LineData data = new LineData(sets);
        chart.setData(data);
        chart.invalidate();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }

    /**
     * Pairs a formatted depth label with its value list; the list is the same object stored under
     * that label in hashMapData.
     */
    public class ChartEntity {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed once and nulled so measureObject and the other Realm reads are not used after
        // this point.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }
}
