package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;

import android.app.SearchManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.v.DataConvertActivity;
import com.lantevik.app.measurecontrol.ui.v.DataMangeActivity;
import com.lantevik.app.measurecontrol.ui.v.FileListActivity;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;
import com.lantevik.app.measurecontrol.ui.v.OLD2ADXYZActivity;
import com.lantevik.app.measurecontrol.ui.v.R2DActivity;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FileJobsTest {

    /** Stores a measurement the way CreateMeasureDialogFragment and the measure screen do: day library, device entry, cells and data. */
    static String measure(String name, String deviceName, int rows, int cols) {
        String[] id = new String[1];
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Device device = r.where(Device.class).equalTo("displayName", deviceName).findFirst();
            if (device == null) {
                device = new Device();
                device.setId("dev-" + deviceName);
                device.setDisplayName(deviceName);
                device.setModel(deviceName.replace("aidu_", ""));
                device = r.copyToRealm(device);
            }
            MeasureObject mo = new MeasureObject(name, 5, 1, "remark " + name, MeasureObject.FileState.NEED_UPLOAD);
            String day = new java.text.SimpleDateFormat("yyyyMMdd").format(mo.getCreatedatetime());
            MeasureLibObject lib = r.where(MeasureLibObject.class).equalTo("shortDate", day).findFirst();
            if (lib == null) {
                lib = r.copyToRealm(new MeasureLibObject());
            }
            MeasureOfDeviceLibObject dl = r.where(MeasureOfDeviceLibObject.class).equalTo("libId", lib.getId()).equalTo("deviceId", device.getId()).findFirst();
            if (dl == null) {
                dl = r.copyToRealm(new MeasureOfDeviceLibObject());
            }
            dl.setLibId(lib.getId());
            dl.setDeviceName(deviceName);
            dl.setDeviceId(device.getId());
            RealmList<MeasureCell> cells = new RealmList<>();
            StringBuilder data = new StringBuilder("project\n");
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    float v = 100 + 10 * row + col * 3.5f;
                    cells.add(new MeasureCell(row, col, v));
                    data.append(col + 1).append('\t').append(row + 1).append('\t').append(v).append('\n');
                }
            }
            mo.setCells(cells);
            mo.setData(data.toString());
            mo.setLibId(lib.getId());
            mo.setDeviceLibId(dl.getId());
            mo.setDeviceId(device.getId());
            mo.setyStart(0);
            mo.setyEnd(rows);
            id[0] = r.copyToRealm(mo).getId();
        });
        realm.close();
        return id[0];
    }

    /** Logs in through the app's phone login (the stand-in texts the code) and lands on the main screen. */
    static AppDriver loggedIn() {
        AppDriver app = new AppDriver().launch().phoneLogin("13800000000");
        clear();
        return app;
    }

    /** The account's store outlives a test: start each from no measurements. */
    static void clear() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(MeasureObject.class).findAll().deleteAllFromRealm();
            r.where(MeasureLibObject.class).findAll().deleteAllFromRealm();
            r.where(MeasureOfDeviceLibObject.class).findAll().deleteAllFromRealm();
        });
    }

    static String texts(android.app.Activity screen) {
        StringBuilder out = new StringBuilder();
        for (android.widget.TextView v : views(screen, android.widget.TextView.class)) out.append(v.getText()).append('\n');
        return out.toString();
    }

    /** The views of a type under a screen, in layout order (the layouts name few ids). */
    static <T extends android.view.View> java.util.List<T> views(android.app.Activity screen, Class<T> type) {
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(screen.getWindow().getDecorView());
        java.util.List<T> found = new java.util.ArrayList<>();
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (type.isInstance(v)) found.add(type.cast(v));
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    /** An "_xyz" record as the ADMT step saves it (its text, and aidu_export/<day>/<device>/<name>.dat). */
    static String xyz(String name, String deviceName) throws java.io.IOException {
        StringBuilder text = new StringBuilder("survey-point\tdepth\tdata\tproject\n");
        for (int depth = 1; depth <= 3; depth++) {
            for (int x = 0; x < 4; x++) {
                text.append(x * 5).append('\t').append(-depth).append('\t').append(100 + 10 * depth + x).append('\t').append(today()).append('\n');
            }
        }
        return stored(name, deviceName, text.toString());
    }

    static String stored(String name, String deviceName, String text) throws java.io.IOException {
        String id = measure(name, deviceName, 3, 4);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(MeasureObject.class).equalTo("id", id).findFirst().setData(text));
        realm.close();
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + today() + "/" + deviceName);
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, name + ".dat").toPath(), text.getBytes("UTF-8"));
        return id;
    }

    /** Opens a screen as its (hidden) hub button does, then picks a file through the library. */
    static AppDriver pick(AppDriver app, Class<? extends android.app.Activity> screen, String file) {
        app.current().startActivity(new Intent(app.current(), screen));
        return shown(app.settle().tap("File").tap(today()).tap("aidu_AMC_6"), file).tap(file);
    }

    /** Waits for the list's background load to show a text. */
    static AppDriver shown(AppDriver app, String text) {
        for (int i = 0; i < 50 && !app.texts().contains(text); i++) app.waitMillis(200);
        return app;
    }

    static MeasureObject named(String name) {
        return Realm.getDefaultInstance().where(MeasureObject.class).equalTo("name", name).findFirst();
    }

    @Test
    public void libraryBrowsedByDateDeviceFileAfterPhoneLogin() {
        AppDriver app = loggedIn();
        assertEquals(MainActivity.class, app.current().getClass());
        // A login starts from a cleared store: measurements made after it
        measure("line1", "aidu_AMC_6", 3, 4);
        measure("line2", "aidu_AMC_6", 2, 5);

        shown(app.tap("FileLib").tap(today()).tap("aidu_AMC_6"), "line1.dat");
        assertEquals(FileListActivity.class, app.current().getClass());
        String texts = app.texts();
        assertTrue(texts, texts.indexOf("line2.dat") >= 0 && texts.indexOf("line2.dat") < texts.indexOf("line1.dat"));
    }

    @Test
    public void librarySortAndSearch() {
        AppDriver app = loggedIn();
        measure("line1", "aidu_AMC_6", 3, 4);
        measure("profile", "aidu_AMC_6", 2, 2);
        app.tap("FileLib").tap("Ascending");
        assertTrue(app.texts().contains("Descending"));
        // The search box hands its query to FileListActivity as ACTION_SEARCH; names then remarks match
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "line")).setup().get();
        new AppDriver().settle();
        assertTrue(texts(list).contains("line1.dat"));
        assertFalse(texts(list).contains("profile.dat"));
    }

    @Test
    public void hubConvertsPickedFileWithBAndC() throws Exception {
        AppDriver app = loggedIn();
        xyz("a_xyz", "aidu_AMC_6");
        // The phone layout leaves DataProcess unwired; the tablet one calls onClickDataProcess, which opens the hub
        app.current().startActivity(new Intent(app.current(), DataMangeActivity.class));
        app.settle();
        app.tap("@id/btnConvert").tap("OK");
        assertEquals(DataConvertActivity.class, app.current().getClass());
        shown(app.tap("Add file").tap(today()).tap("aidu_AMC_6"), "a_xyz.dat").tap("a_xyz.dat");
        app.type("B", "0.5").type("C", "10").tap("OK");
        String[] rows = named("a_xyz_r2d").getData().split("\n");
        // x = C + index in group, y = 1 + B * group; groups follow the depth column
        assertEquals("12\t0.5\t1.0\t112", rows[8]);
        assertEquals("11\t0.5\t1.5\t121", rows[11]);
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "aidu_export/" + BitmapUtils.getTodayDate() + "/aidu_AMC_6/a_xyz_r2d.dat").exists());
    }

    @Test
    public void r2dConvertsPickedXyz() throws Exception {
        AppDriver app = loggedIn();
        xyz("b_xyz", "aidu_AMC_6");
        pick(app, R2DActivity.class, "b_xyz.dat").type("@id/etBValue", "2").type("@id/etCValue", "1").tap("Confirm").show();
        assertTrue(named("bxyzprtod").getData().length() > 0);
    }

    @Test
    public void oldDatBecomesAdxyz() throws Exception {
        AppDriver app = loggedIn();
        stored("scan_xyz", "aidu_AMC_6", "No,Dist,100MHz,400MHz\n1,0,12.5,13\n2,5,14,15.5\n");
        pick(app, OLD2ADXYZActivity.class, "scan_xyz.dat").type("@id/etStartValue", "10").type("@id/etAddtValue", "5").type("@id/etLineValue", "2").tap("Confirm").show();
        String[] rows = named(views(app.current(), android.widget.EditText.class).get(3).getText() + "rtod").getData().split("\n");
        assertEquals(5, rows.length);
        assertTrue(rows[1], rows[1].startsWith("10\t"));
    }

    @Test
    public void fileUploadedFromItsRow() {
        AppDriver app = loggedIn();
        String id = measure("line1", "aidu_AMC_6", 3, 4);
        shown(app.tap("FileLib").tap(today()).tap("aidu_AMC_6"), "line1.dat").tap("@id/sync_state");
        for (int i = 0; i < 50 && Realm.getDefaultInstance().where(MeasureObject.class).equalTo("id", id).findFirst().getFileState() != MeasureObject.FileState.DONE; i++) app.waitMillis(200);
        assertEquals(MeasureObject.FileState.DONE, Realm.getDefaultInstance().where(MeasureObject.class).equalTo("id", id).findFirst().getFileState());
    }

    static AppDriver list(AppDriver app, String file) {
        return shown(app.tap("FileLib").tap(today()).tap("aidu_AMC_6"), file);
    }

    /** Uploads the list's one file from its row's sync icon. */
    static AppDriver uploaded(AppDriver app, String file) {
        app.tap("@id/sync_state");
        for (int i = 0; i < 50 && !MeasureObject.FileState.DONE.equals(named(file.replace(".dat", "")).getFileState()); i++) app.waitMillis(200);
        return app;
    }

    /** Starts the list's action mode with a long press on a row, then selects the rows by taps. */
    static AppDriver select(AppDriver app, String... files) {
        android.view.View row = app.find(files[0]);
        while (!row.isLongClickable()) row = (android.view.View) row.getParent();
        row.performLongClick();
        for (String file : files) app.settle().tap(file).waitMillis(600);
        return app;
    }

    /** Taps an action of the file list's action mode: 0 export, 1 delete, 2 share. */
    static AppDriver action(AppDriver app, int item) {
        java.util.List<android.widget.TextView> icons = new java.util.ArrayList<>();
        for (android.widget.TextView v : views(app.current(), android.widget.TextView.class)) if (v.getCompoundDrawables()[0] != null) icons.add(v);
        icons.get(item).performClick();
        return app.settle();
    }

    /** An account made on the backend by its SMS-code login, as another phone would. */
    static void account(String phone) throws java.io.IOException {
        String base = System.getProperty("measurecontrol.backend") + "/service/admin/PhoneHandler_login/";
        new java.net.URL(base + "send?phone=" + phone).openStream().close();
        new java.net.URL(base + "login?phone=" + phone + "&code=" + standin.backend.BackendServer.lastCode(phone)).openStream().close();
    }

    @Test
    public void filesDeletedFromCloudAndLocally() {
        AppDriver app = loggedIn();
        measure("line2", "aidu_AMC_6", 2, 5);
        measure("line1", "aidu_AMC_6", 3, 4);
        action(select(uploaded(list(app, "line1.dat"), "line1.dat"), "line1.dat"), 1).tap("Confirm").tap("Delete from cloud").waitMillis(1000);
        // The cloud copy is gone: the record must be uploaded again
        assertEquals("Deleted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(MeasureObject.FileState.NEED_UPLOAD, named("line1").getFileState());
        action(select(app, "line2.dat"), 1).tap("Confirm").tap("Delete locally");
        assertEquals(null, named("line2"));
        assertTrue(app.texts().contains("line1.dat"));
    }

    @Test
    public void filesSharedByPhoneOnceUploaded() throws Exception {
        AppDriver app = loggedIn();
        account("8613900000009");
        measure("line1", "aidu_AMC_6", 3, 4);
        action(select(list(app, "line1.dat"), "line1.dat"), 2).type("@id/etVFileName", "13900000009").tap("Confirm");
        assertEquals("Files must be uploaded before sharing", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        action(uploaded(app, "line1.dat"), 2).tap("Confirm");
        assertEquals("Enter the account to share with", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        app.type("@id/etVFileName", "13900000009").tap("Confirm").waitMillis(1000);
        assertEquals("Shared", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedFilesExportedAsShareLink() throws Exception {
        AppDriver app = loggedIn();
        measure("line1", "aidu_AMC_6", 3, 4);
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        android.view.View wechat = action(select(list(app, "line1.dat"), "line1.dat"), 0).waitMillis(1000).find("WeChat");
        ((android.widget.ListView) wechat.getParent()).performItemClick(wechat, 0, 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        String text = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // "Extraction code: <password>\n<link>": the link with its password gives the record
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\n.*sid=(\\w+)").matcher(text);
        assertTrue(text, m.find());
        String export = new String(new java.net.URL(System.getProperty("measurecontrol.backend") + "/api/export?sid=" + m.group(2) + "&password=" + m.group(1)).openStream().readAllBytes(), "UTF-8");
        assertTrue(export, export.contains("line1"));
    }

    @Test
    public void newerCloudCopyDownloadedFromItsRow() {
        AppDriver app = loggedIn();
        measure("line2", "aidu_AMC_6", 2, 2);
        measure("line1", "aidu_AMC_6", 3, 4);
        // Another phone sent a newer copy of line1; the sync service marked the local one NEED_DOWNLOAD
        MeasureObject copy = Realm.getDefaultInstance().copyFromRealm(named("line1"));
        copy.setData("project\n1\t1\t999.0\n");
        copy.setLastUpdateTime(new java.util.Date(System.currentTimeMillis() + 60_000));
        com.lantevik.app.measurecontrol.network.request.BatchSyncUploadRequest sent = new com.lantevik.app.measurecontrol.network.request.BatchSyncUploadRequest();
        sent.setMeasures(java.util.Arrays.asList(copy));
        com.lantevik.app.measurecontrol.network.Services.get(com.lantevik.app.measurecontrol.network.services.SyncService.class).batchUpload(sent).blockingFirst();
        Realm.getDefaultInstance().executeTransaction(r -> r.where(MeasureObject.class).findAll().forEach(m -> m.setFileState(MeasureObject.FileState.NEED_DOWNLOAD)));

        list(app, "line1.dat").tap("@id/sync_state").waitMillis(1000);
        assertEquals(MeasureObject.FileState.DONE, named("line1").getFileState());
        assertEquals(copy.getData(), named("line1").getData());
        // still listed in its folder; a record the cloud lacks stays pending
        assertTrue(app.back().tap("aidu_AMC_6").texts().contains("line1.dat"));
        views(app.current(), android.widget.ImageView.class).stream().filter(v -> v.getId() == R.id.sync_state).skip(1).findFirst().get().performClick();
        app.waitMillis(1000);
        assertEquals(MeasureObject.FileState.NEED_DOWNLOAD, named("line2").getFileState());
    }

    @Test
    public void backgroundSyncUploadsOnlyOnWifi() throws Exception {
        AppDriver.login("13800000003");
        new AppDriver().launch();
        clear();
        measure("line1", "aidu_AMC_6", 3, 4);
        // The main screen starts the service for a signed-in user
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(com.lantevik.app.measurecontrol.service.FileSyncService.class, started).create().startCommand(0, 1);
        idleMinutes(3);
        assertEquals(MeasureObject.FileState.NEED_UPLOAD, named("line1").getFileState());
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 10 && named("line1").getFileState() != MeasureObject.FileState.DONE; i++) idleMinutes(1);
        assertEquals(MeasureObject.FileState.DONE, named("line1").getFileState());
    }

    /** Lets the app's clock run on, with real time for its background threads. */
    static void idleMinutes(int minutes) throws InterruptedException {
        for (int i = 0; i < minutes * 6; i++) {
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        }
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
