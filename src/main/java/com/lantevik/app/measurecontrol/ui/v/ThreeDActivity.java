/*
 * Shows tab-separated survey data as a 3D or slice view in a WebView, reading it from the static
 * datas string that callers set before starting it and that onDestroy clears. initData parses the
 * text and keeps only rows whose depth appears at every line and survey point and whose point
 * appears at every line and depth. It then fills parallel x, y, z and value arrays. The HTML page
 * loaded by initWebView reads those arrays, the slice axis and the slice locations through
 * WebAppInterface as strings. In slice mode a confirm button opens Mapping3DDialog, whose choice
 * replaces the axis and locations before the page is reloaded.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityThreeDBinding;
import com.lantevik.app.measurecontrol.entity.ItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ThreeDActivity extends AbstractActivity {
    public static final String TAG = "ThreeDActivity";
    /**
     * Tab-separated text with a header row; initData reads it and onDestroy clears it, so it must
     * be set again before each launch.
     */
    public static String datas;

    private ActivityThreeDBinding binding;

    /**
     * Parallel lists: index i of each holds the point, line, depth and data of the same kept row.
     */
    private List<String> list_x_3d = new ArrayList<>();
    private List<String> list_y_3d = new ArrayList<>();
    private List<String> list_z_3d = new ArrayList<>();
    private List<String> list_data_3d = new ArrayList<>();
    /**
     * Distinct sorted values per axis that Mapping3DDialog offers; their selected flags decide the
     * slice locations.
     */
    private List<ItemEntity> listItemx = new ArrayList<>();
    private List<ItemEntity> listItemy = new ArrayList<>();
    private List<ItemEntity> listItemz = new ArrayList<>();

    private String[] array_x_3d = new String[0];
    private String[] array_y_3d = new String[0];
    private String[] array_z_3d = new String[0];
    private String[] array_data_3d = new String[0];

    /**
     * Axis the slice page cuts along, starting as "y"; array_location_slice holds the selected
     * values for that axis.
     */
    private String slicesAxis = "y";
    private String[] array_location_slice = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bind(R.layout.activity_three_d);

        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setTitle(getIntent().getStringExtra("filename"));



        // The confirm button only appears in slice mode and only when there is data to slice.
        if (getIntent().getBooleanExtra("isSlices", false)) {
            if (datas != null && !datas.isEmpty()) {
                binding.btnConfirm.setVisibility(View.VISIBLE);
                binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Mapping3DDialog mapping3DDialog = new Mapping3DDialog();
                        mapping3DDialog.setListener(new Mapping3DDialog.Listener() {
                            @Override
                            public void onClickConfirm(String type, List<ItemEntity> selectedList) {
                                // Takes the axis and the dialog's selected items, rebuilds the
                                // location array, then reloads the page, which starts again with
                                // the new values available from the interface.
                                slicesAxis = type;
                                setLocation(selectedList);
                                showProgress();
                                binding.webView.reload();
                            }
                        });

                        // The dialog is handed these list objects themselves, not copies.
                        mapping3DDialog.type = slicesAxis;
                        mapping3DDialog.listX = listItemx;
                        mapping3DDialog.listY = listItemy;
                        mapping3DDialog.listZ = listItemz;

                        mapping3DDialog.show(getSupportFragmentManager(), "Mapping3DDialog");
                    }
                });
            }
        }

        initData();
        initWebView();
    }


    /**
     * Shows a warning that can't be cancelled and whose dismissal finishes the activity; every
     * case where the data can't be drawn ends here.
     */
    private void showFinshDialog(String msg) {
        WarnDialog warnDialog = WarnDialog.getInstance(msg, false);
        warnDialog.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {

            }

            @Override
            public void warnDialogClickCancel() {

            }

            @Override
            public void tipDialogDismiss() {

                finish();

            }
        });
        warnDialog.setCancelable(false);
        warnDialog.show(getSupportFragmentManager(), "finshDialog");

    }


    private void initData() {
        showProgress();
        // With no data there is nothing to draw, so the screen warns and closes.
        if (datas == null) {
            showFinshDialog(getString(R.string.no_line_tip));
            return;
        }
        String[] datas_array = datas.split("\\n");


        // Default column positions, used for any of the four names missing from the header.
        int pointColumn = 0;
        int depthColumn = 1;
        int dataColumn = 2;
        int lineColumn = 4;

        String header = datas_array[0];


        // 表头占第一行，数据从第二行开始
        int start = 1;

        List<String> secondList = new ArrayList<>();
        List<String> thirdList = new ArrayList<>();

        // The header must contain "line" somewhere; a header such as
        // "survey-point\tdepth\tdata\tline" sets the columns to 0, 1, 2 and 3.
        if(!header.contains("line")){
            hideProgress();
            showFinshDialog(getString(R.string.no_line_tip)); // 没有找到线号字段
            return;
        }

        // Groups depths by a line_point key, e.g. "1_0" gives [0.5, 1.0, 1.5] and "1_2" gives
        // [0.5, 1.0].
        Map<String, List<String>> depthsByPoint = new HashMap<>();//key为线号_测点
         String[] headerColumns = header.split("\t");
         for(int i=0;i<headerColumns.length;i++){
             String name = headerColumns[i];
             if("survey-point".equals(name)){
                 pointColumn = i;
             } else if("depth".equals(name)){
                 depthColumn = i;
             }else if("data".equals(name)){
                 dataColumn = i;
             }else if("line".equals(name)){
                 lineColumn = i;
             }
         }
        for (int i = start; i < datas_array.length; i++) {
            String line = datas_array[i];
            String[] values = line.split("\t");
            String key = values[lineColumn] + "_" + values[pointColumn];
            if (depthsByPoint.get(key) == null) {
                depthsByPoint.put(key, new ArrayList<>());
            }
            depthsByPoint.get(key).add(values[depthColumn]);
        }
        //取出所有深中交集
        ArrayList<String> commonDepths = null;
        // Intersects every group's depths; with the example above commonDepths ends as [0.5, 1.0].
        // The first group's own list is trimmed in place. Any group may come first because HashMap
        // order is unspecified, and duplicate depths in that list survive retainAll.
        for (String key : depthsByPoint.keySet()) {
            if(commonDepths == null){
                commonDepths = (ArrayList<String>) depthsByPoint.get(key);
            }else{
                commonDepths.retainAll(depthsByPoint.get(key));
            }
        }

        Log.d("test","深度交集:"+commonDepths);
        // Keeps only rows whose depth is in the intersection, so every remaining line_point has
        // the same set of depths.
        for (int i = start; i < datas_array.length; i++) {
            String line = datas_array[i];
            String[] values = line.split("\t");
            if(commonDepths.contains(values[depthColumn])){
                secondList.add(line);
            }
        }
        if(secondList.isEmpty()){
            showFinshDialog(getString(R.string.data_chaos_tip));
            return;
        }
        Log.d("test","secondList:"+secondList.size()+","+secondList.get(0));



        
        // Same step on the other axis: points are grouped by a line_depth key and intersected,
        // leaving a full grid of points by depths on each line.
        HashMap<String, List<String>> pointsByDepth = new HashMap<>();
        for (int i = 0; i < secondList.size(); i++) {

            String line = secondList.get(i);
            String[] values = line.split("\t");

            String key = values[lineColumn] + "_" + values[depthColumn];

            if (pointsByDepth.get(key) == null) {
                pointsByDepth.put(key, new ArrayList<>());
            }
            pointsByDepth.get(key).add(values[pointColumn]);
        }

        ArrayList<String> commonPoints = null;
        for (String key : pointsByDepth.keySet()) {
            if(commonPoints == null){
                commonPoints = (ArrayList<String>) pointsByDepth.get(key);
            }else{
                commonPoints.retainAll(pointsByDepth.get(key));
            }
        }

        Log.d("test","测点交集:"+commonPoints);
        for (int i  = 0;i< secondList.size();i++) {
            String line = secondList.get(i);
            String[] values = line.split("\t");
            if(commonPoints.contains(values[pointColumn])){
                thirdList.add(secondList.get(i));
            }

        }
        if(thirdList.isEmpty()){
            showFinshDialog(getString(R.string.data_chaos_tip));
            return;
        }
        Log.d("test","thirdList:"+thirdList.size()+","+thirdList.get(0));
        //解析采集的文本
        for (int i = 0; i < thirdList.size(); i++) {

            String line = thirdList.get(i);
            String[] values = line.split("\t");
            //获取数据存在的x坐标
            list_x_3d.add(values[pointColumn]);
            //获取数据存在的y坐标
            list_y_3d.add(values[lineColumn]);
            //获取数据存在的z坐标
            list_z_3d.add(values[depthColumn]);
            //获取数据存在的数据
            list_data_3d.add(values[dataColumn]);
        }


        //去重
        Set<String> set_x_3d = new HashSet<>(list_x_3d);
        Set<String> set_y_3d = new HashSet<>(list_y_3d);
        Set<String> set_z_3d = new HashSet<>(list_z_3d);

        // Distinct values per axis become ItemEntity choices.
        for (String x : set_x_3d) {
            listItemx.add(new ItemEntity(x));
        }
        for (String y : set_y_3d) {
            listItemy.add(new ItemEntity(y));
        }
        for (String z : set_z_3d) {
            listItemz.add(new ItemEntity(z));
        }

        // x and y sort ascending by numeric value and z sorts descending; each name must parse as
        // a float, or sorting throws NumberFormatException.
        Collections.sort(listItemx, new Comparator<ItemEntity>() {
            @Override
            public int compare(ItemEntity o1, ItemEntity o2) {
                return Float.valueOf(o1.getName()).compareTo(Float.valueOf(o2.getName()));
            }
        });
        Collections.sort(listItemy, new Comparator<ItemEntity>() {
            @Override
            public int compare(ItemEntity o1, ItemEntity o2) {
                return Float.valueOf(o1.getName()).compareTo(Float.valueOf(o2.getName()));
            }
        });
        Collections.sort(listItemz, new Comparator<ItemEntity>() {
            @Override
            public int compare(ItemEntity o1, ItemEntity o2) {
                return Float.valueOf(o2.getName()).compareTo(Float.valueOf(o1.getName()));
            }
        });

        // Preselects the first, middle and last value per axis: with 5 values that is indices 0, 2
        // and 4, with 2 values 0, 1 and 1, and with 1 value the single item.
        listItemx.get(0).setSelect(true);
        listItemx.get(listItemx.size() / 2).setSelect(true);
        listItemx.get(listItemx.size() - 1).setSelect(true);

        listItemy.get(0).setSelect(true);
        listItemy.get(listItemy.size() / 2).setSelect(true);
        listItemy.get(listItemy.size() - 1).setSelect(true);

        listItemz.get(0).setSelect(true);
        listItemz.get(listItemz.size() / 2).setSelect(true);
        listItemz.get(listItemz.size() - 1).setSelect(true);


        array_x_3d = list_x_3d.toArray(new String[0]);
        array_y_3d = list_y_3d.toArray(new String[0]);
        array_z_3d = list_z_3d.toArray(new String[0]);
        array_data_3d = list_data_3d.toArray(new String[0]);
        // Initial slice locations come from the y list, matching the default slicesAxis.
        setLocation(listItemy);

        Log.d(TAG, "array_x_3d:" + array_x_3d.length);
        Log.d(TAG, "array_y_3d:" + array_y_3d.length);
        Log.d(TAG, "array_z_3d:" + array_z_3d.length);
        Log.d(TAG, "array_data_3d:" + array_data_3d.length);
        Log.d(TAG, "array_location_slice:" + array_location_slice.length);

        Log.d(TAG, "array_x_3d:" + Arrays.toString(array_x_3d));
        Log.d(TAG, "array_y_3d:" + Arrays.toString(array_y_3d));
        Log.d(TAG, "array_z_3d:" + Arrays.toString(array_z_3d));
        Log.d(TAG, "array_data_3d:" + Arrays.toString(array_data_3d));
        Log.d(TAG, "array_location_slice:" + Arrays.toString(array_location_slice));
    }

    /**
     * Collects the names of selected items in list order; the default selection over 5 lines gives
     * three locations.
     */
    private void setLocation(List<ItemEntity> list) {
        List<String> list_location_slice = new ArrayList<>();
        for (ItemEntity item : list) {
            if (item.isSelect()) {
                list_location_slice.add(item.getName());
            }
        }
        array_location_slice = list_location_slice.toArray(new String[0]);
    }

    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript must be on for the page to call the "Android" interface added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        binding.webView.addJavascriptInterface(new WebAppInterface(), "Android");

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Ends the progress shown in initData or before a reload.
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("sss", "onReceivedError:" + description + "," + failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.d("sss", "onReceivedHttpError:" + request);
            }
        });

        // The same extra that shows the confirm button chooses slices.html over 3d.html.
        if (getIntent().getBooleanExtra("isSlices", false)) {
            binding.webView.loadUrl("file:///android_asset/slices.html");
        } else {
            binding.webView.loadUrl("file:///android_asset/3d.html");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static data so a later launch can't pick it up.
        datas     = null;
    }

    /**
     * Methods the page's JavaScript reaches as window.Android; each returns a string, and arrays
     * come in Arrays.toString form such as "[1, 2, 3]".
     */
    public class WebAppInterface {

        @JavascriptInterface
        public String get_3d_x() {
            return Arrays.toString(array_x_3d);
        }

        @JavascriptInterface
        public String get_3d_y() {
            return Arrays.toString(array_y_3d);
        }

        @JavascriptInterface
        public String get_3d_z() {
            return Arrays.toString(array_z_3d);
        }

        @JavascriptInterface
        public String get_3d_value() {
            return Arrays.toString(array_data_3d);
        }

        @JavascriptInterface
        public String get_3d_orientation() {
            // Returns "v" for portrait and "h" for landscape or any other orientation, and also
            // "h" when reading the configuration throws.
            String orientation = "h";
            try {
                int ori = ThreeDActivity.this.getResources().getConfiguration().orientation;
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    orientation = "h";
                } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    orientation = "v";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return orientation;
        }

        @JavascriptInterface
        public String get_3d_slicesAxis() {
            // Returns the axis the dialog last set, or "y" before any confirm.
            return slicesAxis;
        }

        @JavascriptInterface
        public String get_3d_locations() {
            // Reflects the latest setLocation call, so it changes after each dialog confirm.
            return Arrays.toString(array_location_slice);
        }
    }
}
