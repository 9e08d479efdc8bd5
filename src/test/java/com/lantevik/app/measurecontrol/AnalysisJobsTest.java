package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.AiShowActivity1;
import com.lantevik.app.measurecontrol.ui.v.PackageMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.slider.RangeSlider;

import io.realm.Realm;
import standin.backend.Billing;

/** The AI image of a measurement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnalysisJobsTest {

    /** An "_xyz" record of a device, as the measure screen's draw step saves it: a grid of points by depth. */
    static void xyz(String name, String deviceName) throws java.io.IOException {
        StringBuilder text = new StringBuilder("survey-point\tdepth\tdata\tproject\n");
        for (int depth = 1; depth <= 4; depth++) {
            for (int x = 0; x < 6; x++) {
                text.append(x * 5).append('\t').append(-depth).append('\t').append(100 + 10 * depth + x * x).append('\t').append(FileJobsTest.today()).append('\n');
            }
        }
        FileJobsTest.stored(name, deviceName, text.toString());
    }

    /** Buys a 3-day package through the package screen; the order stays unpaid. */
    static String order(AppDriver app) {
        ShopJobsTest.open(app, PackageMainActivity.class).until("Expired").tap("Recharge").tap("Other");
        ShopJobsTest.edits(app).get(0).setText("3");
        String orderId = app.tap("Pay").current().getIntent().getStringExtra("orderId");
        app.until("").back();
        app.until("").back();
        app.until("Expired").back();
        return orderId;
    }

    @Test
    public void aiImageNeedsAPaidPackageAndIsTunedKeptJudgedAndSaved() throws Exception {
        AppDriver app = new AppDriver().launch().phoneLogin("13800000007");
        String orderId = order(app);
        xyz("a_xyz", "aidu_AMC_6");
        app.tap("FileLib").tap(FileJobsTest.today()).tap("aidu_AMC_6").until("a_xyz.dat").tap("a_xyz.dat").tap("AI");
        assertEquals(AiShowActivity1.class, app.current().getClass());
        // the file is uploaded, but with the package still unpaid the AI use is refused
        app.until("Not found");
        Billing.markPaid(orderId);
        app.tap("Retry").until("Points: 24Range: 110.00 to 165.00Median: 135.00");

        // a config of my own kept, tuned to 20..80 % and sent with the next image
        app.tap("@id/fabOptions").tap("Add").type("@id/etVFileName", "mine").tap("Confirm");
        assertTrue(app.texts().contains("(mine)"));
        RangeSlider range = (RangeSlider) app.find("@id/rangeSlider");
        range.setValues(20f, 80f);
        app.tap("OK").waitMillis(1500);
        app.tap("@id/fabOptions").tap("Update");
        assertEquals(java.util.Arrays.asList(20f, 80f), ((RangeSlider) app.find("@id/rangeSlider")).getValues());
        app.tap("Remove").tap("Confirm");
        assertTrue(app.texts().contains("(Default)"));
        app.tap("Cancel");

        // the history lists both uses (the screen's first defaults, then mine); the first is judged right
        app.tap("@id/ivHistory");
        String texts = app.texts();
        assertTrue(texts, texts.indexOf("10-30") > 0 && texts.indexOf("20-80") > texts.indexOf("10-30"));
        app.tap("Default").tap("Yes");
        assertTrue(app.back().tap("@id/ivHistory").texts().contains("(Yes)"));
        // saved into the phone's Pictures folder; without one the screen says so
        app.back().tap("@id/fab");
        assertEquals("Parameter error", ShadowToast.getTextOfLatestToast());
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        app.tap("@id/fab");
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/a_Ai.jpg").length() > 0);
    }
}
