/*
 * Drives the app through Robolectric to check its drawing screens: the two line-chart styles, the
 * processed file given to the classic contour, the grid the new contour page reads, and the 3D and
 * slice pages. measured() builds a six-point measurement over Bluetooth. drawFromList() stores a
 * tab-separated record and opens the library's draw dialog for it. The tests then read each
 * screen's content through the chart's private data field (lines) or through the WebView's
 * JavaScript bridge (bridge). After each test, forget() reuses DeviceJobsTest's cleanup so the
 * shared Realm store and device registry start empty for the next one.
 */
package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixtevan.SurfActivity;
import com.lantevik.app.measurecontrol.ui.v.ContourActivity;
import com.lantevik.app.measurecontrol.ui.v.LineChart2Activity;
import com.lantevik.app.measurecontrol.ui.v.LineChartActivity;
import com.lantevik.app.measurecontrol.ui.v.ThreeDActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.instrument.ShadowInstrumentAdapter;
import standin.instrument.ShadowInstrumentDevice;
import standin.instrument.ShadowXrdSerialPort;

/** Chart jobs: line charts, the classic and the new contour, 3D view and slices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowInstrumentDevice.class, ShadowInstrumentAdapter.class, ShadowXrdSerialPort.class},
        instrumentedPackages = "com.lantevik.app.measurecontrol.serialport")
public class ChartJobsTest {

    // One reading cycle in the driver's script language: tap Measure, wait for the Confirm prompt,
    // then confirm it. measured() repeats it six times, which gives the six points the line chart
    // test expects per depth.
    private static final String MEASURE = "tap:Measure; until:Confirm; tap:Confirm; ";

    /** The store outlives a test: no device or measurement is left to the next. */
    @After
    public void forget() {
        // A fresh DeviceJobsTest instance is created only to call its @After method. That method
        // resets the instrument registry and deletes users, devices, measurements and libraries in
        // one Realm transaction.
        new DeviceJobsTest().closeLinks();
    }

    /** Measures six points of "line1" (six depths each) with the simulated Bluetooth meter; stays on its measure screen. */
    static AppDriver measured() {
        // The account and the Bluetooth instrument are set up before launch(), and the script
        // below starts from the launched app.
        AppDriver.login("13800000001");
        AppDriver.startInstrument("bluetooth");
        // Selects Bluetooth as the measure type, pairs AIDU_X100, and creates line1 with MN 10 and
        // offset point 5. It then waits two seconds for the measure screen before the six MEASURE
        // cycles run.
        return new AppDriver().launch().run("tap:SystemSetting; tap:@id/llMeasuretype; tap:Bluetooth; back; tap:Connect; tap:Connect in the app; tap:AIDU_X100; "
                + "tap:Add; type:Name=line1; type:MN=10; type:Offset point=5; tap:OK; wait:2000; "
                + MEASURE + MEASURE + MEASURE + MEASURE + MEASURE + MEASURE);
    }

    /** The lines the chart draws (its data, which the app calls no getter of), as label:points. */
    static List<String> lines(AppDriver app) throws Exception {
        java.lang.reflect.Field data = LineChart.class.getDeclaredField("mData");
        data.setAccessible(true);
        List<String> labels = new ArrayList<>();
        // Each data set becomes label:count in the chart's own order. For example, the depth line
        // labelled -2492 holding six entries gives "-2492:6".
        for (ILineDataSet set : ((LineData) data.get(app.current().findViewById(R.id.chart1))).getDataSets()) {
            labels.add(set.getLabel() + ":" + set.getEntryCount());
        }
        return labels;
    }

    /** The file list's draw dialog for a record made for the run (the list names an adxyz record without ".dat"). */
    static AppDriver drawFromList(String name, String data) throws java.io.IOException {
        AppDriver.login("13800000001");
        FileJobsTest.stored(name, "aidu_AMC_6", data);
        AppDriver app = new AppDriver().launch();
        // Records whose name contains adxyz are listed under their bare name, and the others get
        // .dat appended. So "b_xyz" is tapped as "b_xyz.dat", while "c_adxyz" stays as it is.
        String label = name.contains("adxyz") ? name : name + ".dat";
        // Walks FileLib, today's folder and the aidu_AMC_6 device folder, waits for the record's
        // row, then taps it. The tests then choose New, 3D or Slices from the dialog that opens.
        return app.tap("FileLib").tap(FileJobsTest.today()).tap("aidu_AMC_6").until(label).tap(label);
    }

    static Object bridge(AppDriver app) {
        // ContourActivity keeps its WebView under wView, and the 3D and slice screens use webView.
        // The object registered under "Android" is what the page scripts would call, so the tests
        // call its getters directly instead.
        return shadowOf((WebView) app.current().findViewById(app.current() instanceof ContourActivity ? R.id.wView : R.id.webView)).getJavascriptInterface("Android");
    }

    /** The 3D page has loaded (its scripts don't run here): the screen's client hears so. */
    static AppDriver loaded(AppDriver app) {
        WebView view = app.current().findViewById(R.id.webView);
        // No page script runs under Robolectric, so onPageFinished is called by hand with the last
        // loaded URL. settle() then lets the screen handle whatever the client posts.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        return app.settle();
    }

    @Test
    public void lineChartsPerDepthAndPointLinesChosenPictureSaved() throws Exception {
        // Draw followed by the dialog's first line option opens LineChart2Activity rather than the
        // per-depth chart style.
        AppDriver app = measured().run("tap:Draw; tap:@id/drawDialogLine1");
        assertEquals(LineChart2Activity.class, app.current().getClass());
        // one line per depth, a value at each of the six points
        assertEquals("[-2492:6, -1762:6, -1246:6, -881:6, -623:6, -440:6]", lines(app).toString());
        // Deselecting -440 and -2492, the shallowest and deepest lines, leaves the four middle
        // depths in their original order.
        app.run("tap:Select curves; tap:-440; tap:-2492; tap:Confirm");
        assertEquals("[-1762:6, -1246:6, -881:6, -623:6]", lines(app).toString());
        app.tap("Save picture");
        // The picture is written to aidu_export/<today>/<device display name>/<measurement>-Line
        // chart.jpg under the app's external files dir. File.length() is 0 for a missing file, so
        // the check below also proves the file exists.
        File jpg = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "aidu_export/" + FileJobsTest.today() + "/X100 meter/line1-Line chart.jpg");
        assertTrue(jpg.length() > 0);
        // the other style: a chart per depth along the points
        assertEquals(LineChartActivity.class, app.tap("Curve style").current().getClass());
        // Passing texts() as the assertion message makes a failure print everything the per-depth
        // chart screen was showing.
        assertTrue(app.texts(), app.texts().contains("-1762"));
        // the saved picture is listed in the library beside its measurement, and opens from there
        app.back().back().run("tap:FileLib; tap:" + FileJobsTest.today() + "; tap:X100 meter; until:line1-Line chart.jpg; tap:line1-Line chart.jpg");
        android.widget.ImageView picture = app.current().findViewById(R.id.image);
        // A decoded bitmap with positive width shows the saved JPEG actually opened as an image,
        // not just that a row was found.
        assertTrue(((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void classicContourGetsTheProcessedFileOnlyWithStorage() throws Exception {
        AppDriver app = measured();
        // With storage reported as removed, the classic contour is refused with a toast. Mounting
        // it again and repeating the same taps on the same measurement then opens SurfActivity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        app.run("tap:Draw; tap:Classic");
        assertEquals("External storage is not available", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.run("tap:Draw; tap:Classic");
        assertEquals(SurfActivity.class, app.current().getClass());
        // the corrected and smoothed x, depth, value rows of all 36 readings
        String[] rows = new String(Files.readAllBytes(new File(app.current().getIntent().getData().getPath()).toPath()), "UTF-8").split("\n");
        assertEquals("survey-point\tdepth\tdata\tproject", rows[0]);
        assertEquals(37, rows.length);
        // Only the point and depth columns are fixed here. The smoothed value column after them is
        // left unchecked by startsWith.
        assertTrue(rows[36], rows[36].startsWith("30\t-440.6\t"));
    }

    @Test
    public void newContourPageGetsTheGrid() throws Exception {
        // Four readings, two points by two depths, under the four-column header. Because the name
        // lacks adxyz, the list shows it as b_xyz.dat.
        AppDriver app = drawFromList("b_xyz", "survey-point\tdepth\tdata\tproject\n0\t-1\t110\tp\n5\t-1\t115\tp\n0\t-2\t120\tp\n5\t-2\t128\tp\n").tap("New");
        assertEquals(ContourActivity.class, app.current().getClass());
        assertEquals("file:///android_asset/contour.html", shadowOf((WebView) app.current().findViewById(R.id.wView)).getLastLoadedUrl());
        ContourActivity.WebAppInterface page = (ContourActivity.WebAppInterface) bridge(app);
        // Each getter returns one column in file order as Java list text, so reading row by row
        // pairs x 0,5,0,5 with y -1,-1,-2,-2 and z 110,115,120,128.
        assertEquals("[0, 5, 0, 5]", page.get_array_x());
        assertEquals("[-1, -1, -2, -2]", page.get_array_y());
        assertEquals("[110, 115, 120, 128]", page.get_array_z());
    }

    @Test
    public void threeDViewAndSlicesOfTheLinesCommonPointsAndDepths() throws Exception {
        StringBuilder data = new StringBuilder("survey-point\tdepth\tdata\tproject\tline\n");
        for (int line = 1; line <= 2; line++) {
            for (int x = 0; x <= 10; x += 5) {
                for (int depth = 1; depth <= 2; depth++) {
                    data.append(x).append('\t').append(-depth).append('\t').append(100 * line + x + depth).append("\tp\t").append(line).append('\n');
                }
            }
        }
        // a point only line 2 has is left out of the block
        data.append("15\t-1\t999\tp\t2\n15\t-2\t999\tp\t2\n");
        // The adxyz name is listed without .dat, so drawFromList taps "c_adxyz" itself before
        // choosing 3D.
        AppDriver app = drawFromList("c_adxyz", data.toString()).tap("3D");
        assertEquals(ThreeDActivity.class, app.current().getClass());
        ThreeDActivity.WebAppInterface page = (ThreeDActivity.WebAppInterface) bridge(app);
        assertEquals(12, page.get_3d_value().split(",").length);
        // The value 999 appears only in those extra rows, so its absence confirms they were left
        // out. get_3d_x serves only as the failure message.
        assertTrue(page.get_3d_x(), !page.get_3d_value().contains("999"));
        // The 3D page's load is faked before leaving it. back() returns to the file list, where
        // the same record's dialog offers Slices.
        loaded(app).back().tap("c_adxyz").tap("Slices");
        assertEquals("file:///android_asset/slices.html", shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl());
        // Confirm, Depth, Confirm slices along depth. The bridge then reports axis z and one
        // location per depth present in the file, -1 and -2.
        loaded(app).tap("Confirm").tap("Depth").tap("Confirm");
        page = (ThreeDActivity.WebAppInterface) bridge(app);
        assertEquals("z", page.get_3d_slicesAxis());
        assertEquals("[-1, -2]", page.get_3d_locations());
    }

    @Test
    public void threeDRefusesAFileWithoutLines() throws Exception {
        // A single row with no line column makes the 3D choice show the no_line_tip text instead
        // of opening the view.
        AppDriver app = drawFromList("d_adxyz", "survey-point\tdepth\tdata\tproject\n0\t-1\t110\tp\n").tap("3D");
        assertTrue(app.texts(), app.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.no_line_tip)));
        app.tap("Confirm");
        // After the tip is confirmed, the current screen must still not be the 3D view.
        assertTrue(app.current().getClass() != ThreeDActivity.class);
    }
}
