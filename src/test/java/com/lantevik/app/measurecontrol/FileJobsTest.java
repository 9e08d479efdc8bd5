/*
 * Covers the file side of the app. This includes the library browsed by day, device and file,
 * sorting and search, the data hub's conversion, reorganizing, merging and dam drawing screens,
 * cloud upload, download, deletion, sharing and export, background sync, and the analysis text
 * list. measure() and stored() put records into Realm with a day library, a device entry, cells
 * and data, and stored() also writes the .dat file under aidu_export. The static helpers (list,
 * sync, uploaded, select, action, add, pick) walk the UI through AppDriver. Some tests talk
 * directly to the backend at the measurecontrol.backend system property, and ChartJobsTest reuses
 * stored and today.
 */
package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject.FileState;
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

import com.lantevik.app.measurecontrol.ui.v.DataReorganizActivity;
import com.lantevik.app.measurecontrol.ui.v.MeasureParamsConfigNewActivity;
import com.lantevik.app.measurecontrol.ui.v.DamDrawActivity;
import com.lantevik.app.measurecontrol.ui.v.PhotoView2Activity;
import com.lantevik.app.measurecontrol.ui.v.ReadTxtFileActivity;
import com.lantevik.app.measurecontrol.ui.v.ContourActivity;
import com.lantevik.app.measurecontrol.entity.ConfigEntity;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.network.request.BatchSyncUploadRequest;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.services.SyncService;
import com.lantevik.app.measurecontrol.service.FileSyncService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import android.widget.TextView;
import android.widget.ListView;
import android.view.View;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Environment;
import java.net.URL;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.ArrayList;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import java.io.IOException;
import java.io.File;
import java.util.Date;
import java.text.SimpleDateFormat;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Only the serial port shadow is installed here. Files are seeded straight into Realm and onto
 * disk rather than measured from a Bluetooth instrument.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.instrument.ShadowXrdSerialPort.class, instrumentedPackages = "com.lantevik.app.measurecontrol.serialport")
public class FileJobsTest {

    /** Stores a measurement the way CreateMeasureDialogFragment and the measure screen do: day library, device entry, cells and data. */
    static String measure(String name, String deviceName, int rows, int cols) {
        // A one-element array lets the transaction lambda pass the new record's id out, since a
        // lambda cannot assign a local variable.
        String[] id = new String[1];
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Looks the device up by display name and creates it only once, with id dev-<name> and
            // the model taken from the name without aidu_. For example, aidu_AMC_6 gives model
            // AMC_6, and later calls reuse that device.
            Device device = r.where(Device.class).equalTo("displayName", deviceName).findFirst();
            if (device == null) {
                device = new Device();
                device.setId("dev-" + deviceName);
                device.setDisplayName(deviceName);
                device.setModel(deviceName.replace("aidu_", ""));
                device = r.copyToRealm(device);
            }
            MeasureObject mo = new MeasureObject(name, 5, 1, "remark " + name, FileState.NEED_UPLOAD);
            // The day key is the record's creation time formatted as yyyyMMdd. An existing library
            // with that shortDate is reused, so records made the same day share one folder.
            String day = new SimpleDateFormat("yyyyMMdd").format(mo.getCreatedatetime());
            MeasureLibObject lib = r.where(MeasureLibObject.class).equalTo("shortDate", day).findFirst();
            if (lib == null) {
                lib = r.copyToRealm(new MeasureLibObject());
            }
            // The device-per-day entry is keyed by libId and deviceId. Its fields are set after
            // the lookup, so a newly created entry gets them as well.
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
                    // Each cell is 100 + 10·row + 3.5·col; for example, row 1, col 2 gives 117.0.
                    // Data lines are written one-based as col+1, row+1, value under a "project"
                    // header.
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
            // yStart and yEnd span all rows, from 0 to rows.
            mo.setyStart(0);
            mo.setyEnd(rows);
            id[0] = r.copyToRealm(mo).getId();
        });
        // Closes only the Realm instance opened by this method.
        realm.close();
        return id[0];
    }

    /** Logs in through the app's phone login (the stand-in texts the code) and lands on the main screen. */
    static AppDriver loggedIn() {
        // clear() runs after the phone login, so measurements left by earlier tests are gone
        // before the test seeds its own.
        AppDriver app = new AppDriver().launch().phoneLogin("13800000000");
        clear();
        return app;
    }

    /** The account's store outlives a test: start each from no measurements. */
    static void clear() {
        // Deletes measurements, day libraries and device entries in one transaction. Devices and
        // users are kept.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(MeasureObject.class).findAll().deleteAllFromRealm();
            r.where(MeasureLibObject.class).findAll().deleteAllFromRealm();
            r.where(MeasureOfDeviceLibObject.class).findAll().deleteAllFromRealm();
        });
    }

    static String texts(android.app.Activity screen) {
        StringBuilder out = new StringBuilder();
        // Joins every TextView's text under the screen, one per line, in the order views() finds
        // them.
        for (TextView v : views(screen, TextView.class)) out.append(v.getText()).append('\n');
        return out.toString();
    }

    /** The views of a type under a screen, in layout order (the layouts name few ids). */
    static <T extends View> List<T> views(android.app.Activity screen, Class<T> type) {
        // A breadth-first walk from the decor view using a queue. Each view is checked before its
        // children, and children are queued in index order.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(screen.getWindow().getDecorView());
        List<T> found = new ArrayList<>();
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (type.isInstance(v)) found.add(type.cast(v));
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    static String today() {
        // Uses the same yyyyMMdd format as the library's day folders and measure()'s day key, so
        // it matches the folder name tapped in the library.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** An "_xyz" record as the ADMT step saves it (its text, and aidu_export/<day>/<device>/<name>.dat). */
    static String xyz(String name, String deviceName) throws IOException {
        StringBuilder text = new StringBuilder("survey-point\tdepth\tdata\tproject\n");
        // Three depths by four points, with x = 0, 5, 10, 15 and value 100 + 10·depth + x-index.
        // For example, depth 2 at index 3 gives 123. That makes twelve rows under the header, each
        // with today's date in the project column.
        for (int depth = 1; depth <= 3; depth++) {
            for (int x = 0; x < 4; x++) {
                text.append(x * 5).append('\t').append(-depth).append('\t').append(100 + 10 * depth + x).append('\t').append(today()).append('\n');
            }
        }
        return stored(name, deviceName, text.toString());
    }

    static String stored(String name, String deviceName, String text) throws IOException {
        // Seeds a regular 3×4 record first, then replaces its data with the given text. The same
        // text is written to the .dat file on disk.
        String id = measure(name, deviceName, 3, 4);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(MeasureObject.class).equalTo("id", id).findFirst().setData(text));
        realm.close();
        // aidu_export/<today>/<device name> under the app's external files dir. mkdirs creates any
        // missing folders before the write.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + today() + "/" + deviceName);
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, name + ".dat").toPath(), text.getBytes("UTF-8"));
        return id;
    }

    /** Opens a screen as its (hidden) hub button does, then picks a file through the library. */
    static AppDriver pick(AppDriver app, Class<? extends android.app.Activity> screen, String file) {
        // Opens the screen through ShopJobsTest's hub helper, then picks the file from today's
        // aidu_AMC_6 folder in the library.
        return ShopJobsTest.open(app, screen).tap("File").tap(today()).tap("aidu_AMC_6").until(file).tap(file);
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

        app.tap("FileLib").tap(today()).tap("aidu_AMC_6").until("line1.dat");
        assertEquals(FileListActivity.class, app.current().getClass());
        String texts = app.texts();
        // line2 was stored after line1 yet must be listed before it. The indexOf >= 0 check also
        // requires line2 to be present at all.
        assertTrue(texts, texts.indexOf("line2.dat") >= 0 && texts.indexOf("line2.dat") < texts.indexOf("line1.dat"));
    }

    @Test
    public void librarySortAndSearch() {
        AppDriver app = loggedIn();
        measure("line1", "aidu_AMC_6", 3, 4);
        measure("profile", "aidu_AMC_6", 2, 2);
        // Tapping Ascending switches the order, after which the button reads Descending.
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
        app.tap("Add file").tap(today()).tap("aidu_AMC_6").until("a_xyz.dat").tap("a_xyz.dat");
        app.type("B", "0.5").type("C", "10").tap("OK");
        String[] rows = named("a_xyz_r2d").getData().split("\n");
        // x = C + index in group, y = 1 + B * group; groups follow the depth column
        assertEquals("12\t0.5\t1.0\t112", rows[8]);
        assertEquals("11\t0.5\t1.5\t121", rows[11]);
        // The converted record is also written to disk, in today's aidu_AMC_6 folder under the
        // name a_xyz_r2d.dat.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "aidu_export/" + BitmapUtils.getTodayDate() + "/aidu_AMC_6/a_xyz_r2d.dat").exists());
    }

    @Test
    public void r2dConvertsPickedXyz() throws Exception {
        AppDriver app = loggedIn();
        xyz("b_xyz", "aidu_AMC_6");
        pick(app, R2DActivity.class, "b_xyz.dat").type("@id/etBValue", "2").type("@id/etCValue", "1").tap("Confirm").show();
        // The output record's name, bxyzprtod, is looked up as it is. Only non-empty data is
        // required.
        assertTrue(named("bxyzprtod").getData().length() > 0);
    }

    @Test
    public void oldDatBecomesAdxyz() throws Exception {
        AppDriver app = loggedIn();
        // A comma-separated scan file with a header line and two data rows, stored under an _xyz
        // name so it is listed as scan_xyz.dat.
        stored("scan_xyz", "aidu_AMC_6", "No,Dist,100MHz,400MHz\n1,0,12.5,13\n2,5,14,15.5\n");
        pick(app, OLD2ADXYZActivity.class, "scan_xyz.dat").type("@id/etStartValue", "10").type("@id/etAddtValue", "5").type("@id/etLineValue", "2").tap("Confirm").show();
        // The output name is read from the screen's fourth EditText in layout order, with rtod
        // appended. The record must then hold five lines.
        String[] rows = named(views(app.current(), android.widget.EditText.class).get(3).getText() + "rtod").getData().split("\n");
        assertEquals(5, rows.length);
        // The first data row must start with 10, the start value typed above.
        assertTrue(rows[1], rows[1].startsWith("10\t"));
    }

    @Test
    public void fileUploadedFromItsRow() {
        AppDriver app = loggedIn();
        measure("line1", "aidu_AMC_6", 3, 4);
        // uploaded() taps the row's sync icon and waits until the record's state becomes DONE.
        uploaded(list(app, "line1.dat"), "line1.dat");
        assertEquals(FileState.DONE, named("line1").getFileState());
    }

    static AppDriver list(AppDriver app, String file) {
        return app.tap("FileLib").tap(today()).tap("aidu_AMC_6").until(file);
    }

    /** Taps the sync icon of a file's row. */
    static AppDriver sync(AppDriver app, String file) {
        // Climbs from the file name's view to the first ancestor that contains sync_state, which
        // is the row. It then climbs from the icon to the first clickable view, which receives the
        // click.
        View row = app.find(file);
        while (row.findViewById(R.id.sync_state) == null) row = (View) row.getParent();
        View icon = row.findViewById(R.id.sync_state);
        while (!icon.isClickable()) icon = (View) icon.getParent();
        icon.performClick();
        return app.settle();
    }

    /** Uploads a file from its row's sync icon. */
    static AppDriver uploaded(AppDriver app, String file) {
        sync(app, file);
        // The record name is the file name without .dat; for example, line1.dat is checked through
        // record line1.
        return app.until(() -> FileState.DONE.equals(named(file.replace(".dat", "")).getFileState()));
    }

    /** Starts the list's action mode with a long press on a row, then selects the row by a tap. */
    static AppDriver select(AppDriver app, String file) {
        // A long press starts action mode and the tap selects the row. The 600 ms pause comes
        // before the caller taps an action.
        return app.hold(file).tap(file).waitMillis(600);
    }

    /** Taps an action of the file list's action mode: 0 export, 1 delete, 2 share. */
    static AppDriver action(AppDriver app, int item) {
        // Actions are found by their drawable names, indexed 0 to 2 in the order given in the
        // comment above.
        return app.tap(new String[] {"@drawable/ic_menu_export", "@drawable/ic_menu_delete", "@drawable/ic_share"}[item]);
    }

    /** Signs in on the backend by SMS code, as another phone would (making the account if new); gives its token. */
    static String account(String phone) throws IOException {
        // Requests a code for the phone, reads it back through BackendServer.lastCode, and logs
        // in. The token is then taken from data[0] of the JSON reply.
        String base = System.getProperty("measurecontrol.backend") + "/service/admin/PhoneHandler_login/";
        new URL(base + "send?phone=" + phone).openStream().close();
        String reply = new String(new URL(base + "login?phone=" + phone + "&code=" + standin.backend.BackendServer.lastCode(phone)).openStream().readAllBytes(), "UTF-8");
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("token").getAsString();
    }

    /** A POST to the backend as the token's account; gives the reply. */
    static String post(String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("measurecontrol.backend") + path).openConnection();
        c.setRequestMethod("POST");
        // The token goes into the authorization header as it is, with no scheme prefix.
        c.setRequestProperty("authorization", token);
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void filesDeletedFromCloudAndLocally() {
        AppDriver app = loggedIn();
        measure("line2", "aidu_AMC_6", 2, 5);
        measure("line1", "aidu_AMC_6", 3, 4);
        // Uploads line1, selects it, chooses delete, confirms, and picks the cloud option. It then
        // waits for the Deleted text before checking the state.
        action(select(uploaded(list(app, "line1.dat"), "line1.dat"), "line1.dat"), 1).tap("Confirm").tap("Delete from cloud").until("Deleted");
        // The cloud copy is gone: the record must be uploaded again
        assertEquals("Deleted", toast());
        assertEquals(FileState.NEED_UPLOAD, named("line1").getFileState());
        action(select(app, "line2.dat"), 1).tap("Confirm").tap("Delete locally");
        // A local delete removes the record from Realm, while line1 stays listed in the same
        // folder.
        assertEquals(null, named("line2"));
        assertTrue(app.texts().contains("line1.dat"));
    }

    @Test
    public void filesSharedByPhoneOnceUploaded() throws Exception {
        AppDriver app = loggedIn();
        account("8613900000009");
        measure("line1", "aidu_AMC_6", 3, 4);
        // Sharing before upload is refused first. After the upload, Confirm with no account typed
        // gives a second toast, and only then is the phone number entered.
        action(select(list(app, "line1.dat"), "line1.dat"), 2).type("@id/etVFileName", "13900000009").tap("Confirm");
        assertEquals("Files must be uploaded before sharing", toast());
        action(uploaded(app, "line1.dat"), 2).tap("Confirm");
        assertEquals("Enter the account to share with", toast());
        app.type("@id/etVFileName", "13900000009").tap("Confirm").until("Shared");
    }

    @Test
    public void selectedFilesExportedAsShareLink() throws Exception {
        AppDriver app = loggedIn();
        measure("line1", "aidu_AMC_6", 3, 4);
        AppDriver.installWeChat();
        // Export from the action mode opens a chooser. The installed chat app's row is found by
        // its label once it appears.
        View wechat = action(select(list(app, "line1.dat"), "line1.dat"), 0).until("WeChat").find("WeChat");
        ((ListView) wechat.getParent()).performItemClick(wechat, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        String text = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // "Extraction code: <password>\n<link>": the link with its password gives the record
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})\\n.*sid=(\\w+)").matcher(text);
        assertTrue(text, m.find());
        String export = new String(new URL(System.getProperty("measurecontrol.backend") + "/api/export?sid=" + m.group(2) + "&password=" + m.group(1)).openStream().readAllBytes(), "UTF-8");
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
        copy.setLastUpdateTime(new Date(System.currentTimeMillis() + 60_000));
        BatchSyncUploadRequest sent = new BatchSyncUploadRequest();
        sent.setMeasures(java.util.Arrays.asList(copy));
        // blockingFirst waits for the batch upload to finish before the local states are changed.
        Services.get(SyncService.class).batchUpload(sent).blockingFirst();
        // Every local record is marked NEED_DOWNLOAD, including line2, which was never uploaded.
        Realm.getDefaultInstance().executeTransaction(r -> r.where(MeasureObject.class).findAll().forEach(m -> m.setFileState(FileState.NEED_DOWNLOAD)));

        sync(list(app, "line1.dat"), "line1.dat").waitMillis(1000);
        assertEquals(FileState.DONE, named("line1").getFileState());
        assertEquals(copy.getData(), named("line1").getData());
        // still listed in its folder; a record the cloud lacks stays pending
        assertTrue(app.back().tap("aidu_AMC_6").texts().contains("line1.dat"));
        // line2 has no cloud copy, so syncing it leaves it NEED_DOWNLOAD.
        sync(app, "line2.dat");
        app.waitMillis(1000);
        assertEquals(FileState.NEED_DOWNLOAD, named("line2").getFileState());
    }

    @Test
    public void backgroundSyncUploadsOnlyOnWifi() throws Exception {
        AppDriver.login("13800000003");
        new AppDriver().launch();
        clear();
        measure("line1", "aidu_AMC_6", 3, 4);
        // The main screen starts the service for a signed-in user
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(FileSyncService.class, started).create().startCommand(0, 1);
        // Three minutes of looper time with no Wi-Fi leave the record pending.
        idleMinutes(3);
        assertEquals(FileState.NEED_UPLOAD, named("line1").getFileState());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network and broadcasts CONNECTIVITY_ACTION. The loop below
        // then idles up to ten more minutes until the record reaches DONE.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 10 && named("line1").getFileState() != FileState.DONE; i++) idleMinutes(1);
        assertEquals(FileState.DONE, named("line1").getFileState());
    }

    /** Lets the app's clock run on, with real time for its background threads. */
    static void idleMinutes(int minutes) throws InterruptedException {
        // Six steps per minute, each 100 ms of real sleep followed by 10 s of main-looper time.
        // For example, 3 minutes is 18 steps: 1.8 s real and 180 s on the looper.
        for (int i = 0; i < minutes * 6; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        }
        // A last half second of real time plus an idle lets background results posted near the end
        // reach the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a file through the library that a screen's add button opens in select mode (the measurements' day library is listed last). */
    static AppDriver add(AppDriver app, String button, String file) {
        // Keeps only the TextViews that read today's date and clicks the last one. It climbs to
        // its clickable ancestor because the text view itself may not take clicks.
        List<TextView> days = views(app.tap(button).current(), TextView.class);
        days.removeIf(v -> !today().contentEquals(v.getText()));
        View row = days.get(days.size() - 1);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        return app.settle().tap("aidu_AMC_6").until(file).tap(file);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cloudFilesAllDownloadedFromTheHub() throws Exception {
        AppDriver app = loggedIn();
        xyz("a_xyz", "aidu_AMC_6");
        String text = named("a_xyz").getData();
        uploaded(list(app, "a_xyz.dat"), "a_xyz.dat");
        // Clearing after the upload leaves the store as a phone without the file would have it, so
        // the hub's download has to bring it back.
        clear();
        // A phone without the file gets it back, listed under its day and device
        ShopJobsTest.open(app, DataMangeActivity.class).tap("@id/btnDownload").tap("Confirm").waitMillis(2000);
        assertEquals(text, named("a_xyz").getData());
        assertEquals(FileState.DONE, named("a_xyz").getFileState());
        // Four backs return to the main screen, and the file must be listed again under its day
        // and device.
        assertTrue(list(app.back().back().back().back(), "a_xyz.dat").texts().contains("a_xyz.dat"));
    }

    @Test
    public void filesReorganizedByH() throws Exception {
        AppDriver app = loggedIn();
        xyz("a_xyz", "aidu_AMC_6");
        xyz("b_xyz", "aidu_AMC_6");
        add(add(ShopJobsTest.open(app, DataReorganizActivity.class), "@id/ivAdd", "a_xyz.dat"), "@id/ivAdd", "b_xyz.dat");
        // Save with X and Y but no H is refused with a toast, and the same screen takes H next.
        app.type("X", "5").type("Y", "10").tap("Save");
        assertEquals("Enter H", toast());
        app.type("H", "2").tap("Save");
        // Rows at depth H of each file, laid along X per point and Y per file
        String[] rows = named("b_xyz_2").getData().split("\n");
        assertEquals(8, rows.length);
        assertEquals("0\t0\t120\t-2", rows[0]);
        assertEquals("15\t10\t123\t-2", rows[7]);
    }

    @Test
    public void filesMergedAlongAProfileAndOverASurveyArea() throws Exception {
        AppDriver app = loggedIn();
        // The merge screens check for storage write permission, so it is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        xyz("a_xyz", "aidu_AMC_6");
        xyz("b_xyz", "aidu_AMC_6");
        ShopJobsTest.open(app, MeasureParamsConfigNewActivity.class).tap("Merge");
        add(add(app, "Add", "a_xyz.dat"), "Add", "b_xyz.dat");
        app.type("@id/etStart", "0").type("@id/etStep", "5").type("@id/etFileName", "p").tap("Confirm").until("Merged");
        // The output is named after the typed p plus m.adxyz. More than 12 rows means both 12-row
        // files went into it.
        assertTrue(named("pm.adxyz").getData().split("\n").length > 12);
        app.tap("Merge 2");
        add(app, "Add", "a_xyz.dat").type("@id/etStart", "0").type("@id/etStep", "5").type("@id/etFileName", "s").tap("Confirm");
        // The area merge needs a first line number, which the profile merge did not ask for.
        assertEquals("Enter the first line number", toast());
        app.type("@id/etFirstLineNum", "1").type("@id/etLineSpace", "10").tap("Confirm").until("Merged");
        assertTrue(named("sm.adxyz").getData().length() > 0);
    }

    @Test
    public void damDrawnByTheBackendFromParametersAndFile() throws Exception {
        AppDriver app = loggedIn();
        xyz("d_xyz", "aidu_AMC_6");
        // A header-only record, so the backend finds no data in it.
        stored("e_xyz", "aidu_AMC_6", "survey-point\tdepth\tdata\tproject\n");
        ShopJobsTest.open(app, DamDrawActivity.class).type("N1", "1").type("N2", "2").type("N3", "3").type("N4", "4").tap("OK");
        assertEquals("Enter parameter X", toast());
        add(app.type("X", "10"), "Add file", "e_xyz.dat").tap("OK").until("Dam drawing failed"); // the backend finds no data in the file
        // The add button is tapped by its text, which now reads e_xyz after the first pick, to
        // choose d_xyz instead.
        add(app, "e_xyz", "d_xyz.dat").tap("OK").waitMillis(1500);
        assertEquals("Dam drawing done", toast());
        assertEquals(PhotoView2Activity.class, app.current().getClass());
        URL url = new URL(app.current().getIntent().getStringExtra("url"));
        // The url extra must point at an image that ImageIO can fetch and decode with positive
        // width.
        assertTrue(javax.imageio.ImageIO.read(url).getWidth() > 0);
    }

    @Test
    public void measurementCorrectedAndSmoothedBeforePlotting() throws Exception {
        AppDriver.login("13800000005");
        AppDriver.startInstrument("serial");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConfigEntity config = new ConfigEntity();
        config.setConfigType(0);
        // Config type 0 with setX平滑系数(3f), saved as JSON before launch so the measurement's
        // processing reads it.
        config.setX平滑系数(3f);
        SharedPrefsUtils.getInstance().setConfigNew(new Gson().toJson(config));
        AppDriver app = new AppDriver().launch().run("tap:SystemSetting; tap:@id/llMeasuretype; tap:Serial port; back; tap:Add; type:Name=line1; type:MN=10; "
                + "type:Offset point=5; tap:OK; wait:2000; tap:OK; wait:2000; tap:Measure; until:Confirm; tap:Confirm; tap:Draw; tap:New; wait:500");
        // The contour gets the ADMT-corrected profile (a saved config of type 2, the default, takes the old service)
        assertEquals(ContourActivity.class, app.current().getClass());
        // The corrected profile is stored as record line1_xyz. rows[1] and rows[10] fix the depth
        // and value of two of its rows.
        String[] rows = named("line1_xyz").getData().split("\n");
        assertEquals("5\t-10\t45.0\t" + today(), rows[1]);
        assertEquals("5\t-100\t25.1421\t" + today(), rows[10]);
    }

    @Test
    public void recordsAnalysisTextViewedFromItsList() throws Exception {
        AppDriver app = loggedIn();
        measure("line1", "aidu_AMC_6", 3, 4);
        // An expert answered an analysis of this device's library
        String id = post("/main/admin/PhoneHandler_expertlist/save?model=X1&device_id=" + named("line1").getDeviceLibId() + "&user_id="
                + SessionStore.getUserId(app.current()), SessionStore.getToken(app.current())).replaceAll(".*\"(an\\d+)\".*", "$1");
        // A second account answers the analysis with the content text, which is URL-encoded in the
        // query.
        post("/main/admin/PhoneHandler_expertlist/saveExpert?id=" + id + "&content=Water%20at%2020%20m", account("861000000001"));
        // The analysis file is named model_date_id.txt, with the date formatted yyyy-MM-dd, for
        // example X1_<date>_an12.txt.
        String name = "X1_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_" + id + ".txt";
        // Goes back from the file list and reopens the device folder, where the analysis file is
        // then waited for and opened.
        list(app, "line1.dat").waitMillis(1500).back().tap("aidu_AMC_6").until(name).tap(name);
        assertEquals(ReadTxtFileActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Water at 20 m"));
    }
}
