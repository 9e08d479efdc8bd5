package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;


import com.lantevik.app.measurecontrol.model.ConfigItem;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.AnalyzeResultActivity;
import com.lantevik.app.measurecontrol.ui.v.CreateAnalyzeActivity;
import com.lantevik.app.measurecontrol.ui.v.DemandAddActivity;
import com.lantevik.app.measurecontrol.ui.v.ExpertAnalyzeListActivity;
import com.lantevik.app.measurecontrol.ui.v.ExpertAnalyzeListActivity2;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;
import com.lantevik.app.measurecontrol.ui.v.PackageMainActivity;
import com.lantevik.app.measurecontrol.ui.v.PayActivity;
import com.lantevik.app.measurecontrol.ui.v.PhotoView2Activity;
import com.lantevik.app.measurecontrol.ui.v.SelectExpertListActivity;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandDetailActivity;
import com.lantevik.app.measurecontrol.ui.v.VideoViewActivity;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.backend.Billing;
import standin.backend.ShadowUploadManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowUploadManager.class, instrumentedPackages = "com.qiniu.android.storage")
public class ShopJobsTest {

    /** The in-memory store outlives a test: leave no signed-in user or measurement to the next. */
    @After
    public void forget() {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(UserInfoModel.class);
            realm.delete(MeasureObject.class);
        });
    }

    /** Signs in with an SMS code from the main screen and lands on the main screen again. */
    static AppDriver login(String phone) {
        AppDriver app = new AppDriver().launch().phoneLogin(phone);
        assertEquals(MainActivity.class, app.current().getClass());
        return app;
    }

    /** Picks a row of the shown list, as a tap on it does. */
    static AppDriver pick(AppDriver app, String text) {
        View row = app.find(text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return app.settle();
    }

    static List<EditText> edits(AppDriver app) {
        List<EditText> out = new ArrayList<>();
        collect(app.current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText && v.getVisibility() == View.VISIBLE) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Opens a screen the way its caller does, and follows it. */
    static AppDriver open(AppDriver app, Class<?> screen) {
        app.current().startActivity(new Intent(app.current(), screen));
        return app.settle();
    }

    @Test
    public void postsAreBrowsedPublishedEditedAndDeleted() {
        AppDriver app = login("13800000001");
        // everyone's posts
        app.tap("More").until("Supply: resistivity survey crew available");
        assertTrue(app.texts().contains("Demand: groundwater survey"));
        app.back();

        // publish (openDemandAdd is on no live layout); the server refuses an empty text
        open(app, DemandAddActivity.class).tap("Submit");
        assertEquals(DemandAddActivity.class, app.current().getClass());
        assertEquals("phone and content required", ShadowToast.getTextOfLatestToast());
        edits(app).get(1).setText("Demand: two electrodes wanted");
        app.tap("Submit");
        assertEquals(MainActivity.class, app.current().getClass());

        // my posts: the one just published and the seeded one under my phone, not the others,
        // also once I go by a nickname
        app.tap("SystemSetting").tap("Profile").tap("Edit");
        ((com.google.android.material.textfield.TextInputLayout) app.find("@id/nickname")).getEditText().setText("Ann");
        app.tap("Save");
        while (!(app.current() instanceof MainActivity)) {
            app.back();
        }
        app.tap("Demand").until("Demand: two electrodes wanted");
        assertTrue(app.texts().contains("Supply: resistivity survey crew available"));
        assertFalse(app.texts().contains("groundwater"));

        // a post that is not mine is refused
        app.tap("Supply: resistivity survey crew available").tap("Save");
        assertEquals(SupplyAndDemandDetailActivity.class, app.current().getClass());
        assertEquals("not your post", ShadowToast.getTextOfLatestToast());
        app.until("").back();

        // edit my post, then delete it
        app.tap("Demand: two electrodes wanted");
        edits(app).get(0).setText("Demand: three electrodes wanted");
        app.tap("Save").until("Demand: three electrodes wanted");
        app.tap("Demand: three electrodes wanted").tap("Delete").tap("Confirm");
        app.until("Supply: resistivity");
        assertFalse(app.texts().contains("electrodes"));
    }

    @Test
    public void pointsBoughtStayUnpaidUntilThePaymentIsMade() {
        AppDriver app = login("13800000002");
        app.drawer().tap("Wallet").until("0.0");
        // a package must be chosen
        app.tap("Recharge").tap("Pay");
        assertEquals("Choose a package", ShadowToast.getTextOfLatestToast());
        app.tap("100 points").tap("Pay");
        assertEquals(PayActivity.class, app.current().getClass());
        String orderId = app.current().getIntent().getStringExtra("orderId");
        // WeChat Pay comes back cancelled, Alipay unpaid
        app.tap("WeChat");
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        app.tap("Alipay");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        app.until("").back();
        app.until("").back();
        // nothing was paid
        app.until("0.0").back();
        // the order waits for payment and can be paid from the list
        app.drawer().tap("Orders").until("100 points for 8613800000002");
        assertEquals(PayActivity.class, app.tap("Pay").current().getClass());
        assertEquals(orderId, app.current().getIntent().getStringExtra("orderId"));
        Billing.markPaid(orderId);
        app.until("").back();
        app.back();
        // the paid points are in the balance and the records
        app.drawer().tap("Wallet").until("100.0");
    }

    @Test
    public void packageValidityFollowsPaidOrdersOnly() {
        AppDriver app = login("13800000003");
        // no package bought yet (the screen has no entry on the live layouts)
        open(app, PackageMainActivity.class).until("Expired");
        // a custom quantity of days
        app.tap("Recharge").tap("Other");
        edits(app).get(0).setText("3");
        app.tap("Pay");
        String orderId = app.current().getIntent().getStringExtra("orderId");
        app.until("").back();
        app.until("").back();
        app.until("Expired");
        Billing.markPaid(orderId);
        app.back();
        open(app, PackageMainActivity.class);
        assertFalse(app.texts().contains("Expired"));
    }

    /** The main screen's "expert list" action (on no live layout), which picks the list by role. */
    static AppDriver openExpertList(AppDriver app) throws Exception {
        java.lang.reflect.Field model = MainActivity.class.getDeclaredField("model");
        model.setAccessible(true);
        ((MainViewModel) model.get(app.current())).openExpertAnalyzeList(null);
        return app.settle();
    }

    @Test
    @Config(shadows = Places.class)
    public void analysisRequestedIsFollowedAndAnsweredByAnExpertOnly() throws Exception {
        AppDriver app = login("13800000004");
        MeasureObject measure = new MeasureObject();
        measure.setId("m1");
        measure.setName("Line 1");
        measure.setDeviceId("X1");
        measure.setCreatedatetime(new java.util.Date());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(measure));
        // The phone has a fix (its address from the geocoder, Places), two pictures and a video
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(fix.getProvider(), fix);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.png", "b.png", "site.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "capture.mp4");
        video.getParentFile().mkdirs();
        java.nio.file.Files.write(video.toPath(), new byte[8]);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // its thumbnail goes to the app's files, not the host's /sdcard
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

        // request an analysis of the measurement; the screen needs every distance field
        app.current().startActivity(new Intent(app.current(), CreateAnalyzeActivity.class).putExtra("ids", "m1").putExtra("deviceLibId", "lib1"));
        app.settle().type("Point distance", "5").type("Water distance", "20").tap("Submit");
        assertEquals(CreateAnalyzeActivity.class, app.current().getClass());
        // two pictures through the camera library; the second one previewed and deleted there
        GridView grid = app.current().findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        pick(pick(app.settle(), new File(pictures, "a.png").getAbsolutePath()), new File(pictures, "b.png").getAbsolutePath()).tap("OK");
        grid.performItemClick(null, 2, 0);
        app.settle().tap("Delete");
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(((ConfigItem) grid.getAdapter().getItem(1)).getLabel().endsWith("a.png"));
        // a video recorded with the camera app
        app.tap("@id/addVideo").tap("Record video");
        shadowOf(app.current()).receiveResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), Activity.RESULT_OK, new Intent());
        pick(app.settle().tap("Mode"), app.current().getString(R.string.item_probe)).tap("Submit");
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        // my analyses list the request
        openExpertList(app).until("X1 ");
        assertEquals(ExpertAnalyzeListActivity.class, app.current().getClass());

        // an expert signs in and finds the request among those to answer
        SessionStore.clearLoginSession(app.current());
        app = login("1000000001");
        assertEquals(ExpertAnalyzeListActivity2.class, openExpertList(app).current().getClass());
        app.tap("Others").until("X1 ");
        String title = "X1 " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        app.tap(title);
        assertTrue(app.texts().contains("Probe\nLine 1.dat"));
        // the request reached the backend with its place and library, the picture kept and the video
        String id = app.current().getIntent().getStringExtra("id");
        assertTrue(FileJobsTest.post("/main/admin/PhoneHandler_expertlist/show?id=" + id, SessionStore.getToken(app.current()))
                .contains("\"position\":\"Site 30.5\",\"device_id\":\"lib1\""));
        GridView asked = app.current().findViewById(R.id.gridView);
        assertEquals(1, asked.getAdapter().getCount());
        asked.getAdapter().getView(0, null, asked).findViewById(R.id.iv_gridview_imageview).performClick();
        assertEquals(PhotoView2Activity.class, app.settle().current().getClass());
        assertEquals(VideoViewActivity.class, app.back().tap("@id/addVideo").current().getClass());
        app.until("").back();
        // The answer needs a picture: one from the shared Pictures folder, through the photo picker
        app.type("Answer", "Low resistivity at 20 m: likely water");
        GridView photos = app.current().findViewById(R.id.gridView2);
        photos.performItemClick(null, 0, 0);
        pick(app.settle(), new File(pictures, "site.png").getAbsolutePath()).tap("OK").tap("Submit");
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(ExpertAnalyzeListActivity2.class, app.current().getClass());

        // the requester's result: the expert's picture opens in the viewer
        SessionStore.clearLoginSession(app.current());
        app = login("13800000004");
        openExpertList(app).until(title).tap(title);
        assertTrue(app.texts().contains("Low resistivity at 20 m: likely water"));
        ((ListView) app.current().findViewById(R.id.result_list)).getAdapter().getView(0, null, null).performClick();
        assertEquals(PhotoView2Activity.class, app.settle().current().getClass());
        assertTrue(app.current().getIntent().getStringExtra("url").startsWith("http"));
    }

    @Test
    public void expertChosenOrRandomGetsTheRequestAndItsResultShows() throws Exception {
        AppDriver app = login("13800000011");
        MeasureObject measure = new MeasureObject();
        measure.setId("m3");
        measure.setName("Line 3");
        measure.setCreatedatetime(new java.util.Date());
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(measure));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File picture = new File(app.current().getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String choice : new String[]{"Li Wen", "Random"}) {
            // no screen starts this one; opened with the measurement's id, the extra its code reads
            app.current().startActivity(new Intent(app.current(), SelectExpertListActivity.class).putExtra("id", "m3"));
            app.settle().until("Zhao Ming").tap("Custom").tap("Next");
            assertEquals(SelectExpertListActivity.class, app.current().getClass());
            assertEquals("Choose an expert", ShadowToast.getTextOfLatestToast());
            app.tap(choice).tap("Next").type("Content", "Water at 20 m?");
            // only a chosen expert goes with the request; for the random one the backend picks
            assertEquals(choice.equals("Li Wen"), app.current().getIntent().hasExtra("expertId"));
            // a picture from the gallery
            app.tap("@id/image");
            shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
                    Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
            app.settle().tap("提交").until("Water at 20 m?");
            assertEquals(AnalyzeResultActivity.class, app.current().getClass());
            ExpertAnalyze analyze = (ExpertAnalyze) app.current().getIntent().getSerializableExtra("analyze");
            assertEquals(1, analyze.getPhotos().size());
            assertTrue(ShadowUploadManager.BUCKET.containsKey(analyze.getPhotos().get(0)));
            assertTrue(app.texts().contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
            String expert = app.texts().contains("Li Wen") ? "Li Wen" : app.texts().contains("Zhao Ming") ? "Zhao Ming" : null;
            assertTrue(app.texts(), choice.equals("Random") ? expert != null : choice.equals(expert));
        }
    }

    /** The phone's geocoder: an address for every fix. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Site " + latitude);
            return Collections.singletonList(address);
        }
    }

}
