/*
 * Exercises the instrument side of the app through Robolectric. It covers choosing Bluetooth,
 * serial or Wi-Fi as the measure type, searching and pairing meters, measuring into a saved
 * MeasureObject, device binding, processing parameters, importing files off an instrument,
 * timeouts and dropped links. Most tests log in, register instruments through
 * ShadowInstrumentDevice, launch the app and feed AppDriver script strings assembled from PAIR,
 * NEW and SERIAL. They then check the Realm store, the latest toast or the screen texts. Two tests
 * skip the UI and call the protocol parsers and the timeout scheduler directly. closeLinks() runs
 * after every test here and is also called from ChartJobsTest.
 */
package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.DeviceSearchActivity;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;
import com.lantevik.app.measurecontrol.ui.v.MeasureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import standin.instrument.Instrument;
import standin.instrument.ShadowInstrumentAdapter;
import standin.instrument.ShadowInstrumentDevice;
import standin.instrument.ShadowXrdSerialPort;

/** Instrument jobs: choose the link, find and pair a Bluetooth meter, measure over each link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowInstrumentDevice.class, ShadowInstrumentAdapter.class, ShadowXrdSerialPort.class},
        instrumentedPackages = "com.lantevik.app.measurecontrol.serialport")
public class DeviceJobsTest {

    // Reaches the device search screen: pick Bluetooth in system settings, go back, then Connect
    // and search in the app. Callers append "tap:<device name>" to choose a meter.
    private static final String PAIR = "tap:SystemSetting; tap:@id/llMeasuretype; tap:Bluetooth; back; tap:Connect; tap:Connect in the app";
    // Creates line1 with MN 10 and offset point 5, then waits two seconds. One test edits it with
    // replace, turning MN=10 into MN=0.5.
    private static final String NEW = "tap:Add; type:Name=line1; type:MN=10; type:Offset point=5; tap:OK; wait:2000";
    /** A measurement over the serial link, up to its screen after the parameters dialog's OK. */
    private static final String SERIAL = "tap:SystemSetting; tap:@id/llMeasuretype; tap:Serial port; back; " + NEW + "; tap:OK; wait:2000";

    /** The instruments' links and the user, devices and measurements kept (the store outlives a test). */
    @After
    public void closeLinks() {
        // The registry reset happens outside the transaction. The four Realm deletes share one
        // transaction, so they are committed together.
        ShadowInstrumentDevice.reset();
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(com.lantevik.app.measurecontrol.ui.m.UserInfoModel.class);
            r.delete(com.lantevik.app.measurecontrol.ui.m.Device.class);
            r.delete(MeasureObject.class);
            r.delete(com.lantevik.app.measurecontrol.ui.m.MeasureLibObject.class);
        });
    }

    private static AppDriver start(String link) {
        // Login and instrument setup must come before launch(), since every script here starts
        // from the launched app.
        AppDriver.login("13800000002");
        AppDriver.startInstrument(link);
        return new AppDriver().launch();
    }

    @Test
    public void bluetoothMeasurementRunsToTheEnd() {
        // Tapping the paired AIDU_X100 in the search list returns to MainActivity, where the
        // meter's model name is then shown.
        AppDriver app = start("bluetooth").run(PAIR + "; tap:AIDU_X100");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("X100 meter"));

        app.run(NEW);
        assertEquals(MeasureActivity.class, app.current().getClass());
        // "Connected" and "90%" are the link state and the battery level reported by the
        // registered instrument. texts() is the failure message.
        assertTrue(app.texts(), app.texts().contains("Connected") && app.texts().contains("90%"));
        app.run("tap:Measure; until:Confirm; tap:Confirm");
        // One measure cycle stores six cells under the name typed in NEW. findFirst returns the
        // single line1 record that closeLinks left room for.
        MeasureObject saved = Realm.getDefaultInstance().where(MeasureObject.class).equalTo("name", "line1").findFirst();
        assertEquals(6, saved.getCells().size());
        assertTrue(saved.getCells().get(0).getValue() > 0);

        // the saved measurement viewed read-only, as the file list opens it: its rows can't be deleted
        android.app.Activity look = org.robolectric.Robolectric.buildActivity(MeasureActivity.class, new android.content.Intent(app.current(), MeasureActivity.class)
                .setAction("_action_SHOW").putExtra("measure_id", saved.getId()).putExtra("isLookData", true)).setup().get();
        new AppDriver().settle();
        java.util.ArrayList<android.view.View> delete = new java.util.ArrayList<>();
        look.getWindow().getDecorView().findViewsWithText(delete, "Delete", android.view.View.FIND_VIEWS_WITH_TEXT);
        // Only the first view whose text matches "Delete" is checked. Disabled means the read-only
        // view offers no row removal.
        assertFalse(delete.get(0).isEnabled());
    }

    @Test
    public void searchRefusesForeignAndUnknownDevices() {
        AppDriver.startInstrument("bluetooth");
        // Both devices are registered as paired. ABC_X100 has a supported model under a
        // differently prefixed name, while AIDU_Z9 has the expected prefix with model Z9. The two
        // different toasts show that the search refuses them for different reasons.
        ShadowInstrumentDevice.register(new Instrument("X100", "B002"), "ABC_X100", true);
        ShadowInstrumentDevice.register(new Instrument("Z9", "B003"), "AIDU_Z9", true);
        AppDriver.login("13800000003");
        AppDriver app = new AppDriver().launch().run(PAIR);

        app.tap("ABC_X100");
        assertEquals("Not a supported device", ShadowToast.getTextOfLatestToast());
        app.tap("AIDU_Z9");
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        // After both refusals, the app is still on the search screen rather than back on the main
        // one.
        assertEquals(DeviceSearchActivity.class, app.current().getClass());
    }

    @Test
    public void unpairedDeviceIsPairedWhenChosen() {
        AppDriver.startInstrument("bluetooth");
        // The final false registers the meter as unpaired. Tapping it therefore asks to pair, and
        // Confirm completes the pairing before returning to the main screen.
        ShadowInstrumentDevice.register(new Instrument("M200", "B004"), "AIDU_M200", false);
        AppDriver.login("13800000004");
        AppDriver app = new AppDriver().launch().run(PAIR + "; tap:AIDU_M200; tap:Confirm");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("M200 meter"));
    }

    @Test
    public void measurementWarnsOfLowBatteryAndNeedsAPairedDevice() {
        AppDriver.startInstrument("bluetooth");
        // A battery level of 18 is what makes the measure screen show the low-battery toast when
        // it opens.
        Instrument board = new Instrument("ADMT1", "B005").setBattery(18);
        ShadowInstrumentDevice.register(board);
        AppDriver.login("13800000005");
        AppDriver app = new AppDriver().launch().run(PAIR + "; tap:AIDU_ADMT1; " + NEW);
        assertEquals(MeasureActivity.class, app.current().getClass());
        assertEquals("A device battery is low", ShadowToast.getTextOfLatestToast());

        app.back().back();
        // Re-registering the same instrument under its Bluetooth name as unpaired makes the next
        // NEW refuse with a toast and stay on MainActivity.
        ShadowInstrumentDevice.register(board, board.getBluetoothName(), false);
        app.run(NEW);
        assertEquals("The device is not paired", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void serialMeasurementRunsToTheEnd() {
        // SERIAL selects the serial port, creates line1, and confirms the parameters dialog, with
        // no pairing step.
        AppDriver app = start("serial").run(SERIAL);
        assertTrue(app.texts(), app.texts().contains("ADMT1 meter"));
        app.run("tap:Measure; until:Confirm; tap:Confirm");
        assertTrue(Realm.getDefaultInstance().where(MeasureObject.class).equalTo("name", "line1").findFirst().getCells().size() > 0);
    }

    @Test
    public void wifiMeasurementWithTwoInstrumentsRunsToTheEnd() {
        // until() polls the condition. Both boards must be connected to the app's TCP server, each
        // with at least one model entry, before the measurement is created.
        AppDriver app = start("wifi").run("tap:SystemSetting; tap:@id/llMeasuretype; tap:Wi-Fi; back")
                // both boards have connected to the app's server and told their models
                .until(() -> com.lantevik.app.measurecontrol.TcpServer.TcpServer.tcpClientList.size() == 2
                        && com.lantevik.app.measurecontrol.TcpServer.TcpServer.tcpClientList.stream().allMatch(c -> c.modelAndDepth.size() > 0)).run(NEW);
        // W001 and W002 are the two boards' ids, both listed on the measure screen.
        assertTrue(app.texts(), app.texts().contains("W001") && app.texts().contains("W002"));
        // one board moved to the MN list, the other stays a probe; then the parameters dialog's OK
        app.run("tap:Edit; tap:OK; tap:OK; wait:3000; tap:Measure; until:Confirm; tap:Confirm");
        for (String name : new String[]{"line1(MN)", "line1(TT)"}) {
            MeasureObject saved = Realm.getDefaultInstance().where(MeasureObject.class).equalTo("name", name).findFirst();
            assertEquals(10, saved.getCells().size());
            assertTrue(saved.getCells().get(0).getValue() > 0);
        }
    }

    @Test
    public void processingParametersAreAddedOnTheServerAndSaved() {
        // Opens the measuring parameters screen from the measurement menu and waits until the
        // default X100 parameter set appears in the list.
        AppDriver app = start("bluetooth").run(PAIR + "; tap:AIDU_X100; " + NEW + "; menu:Measuring parameters; until:(Default X100)");
        // the maximum apparent resistivity is still empty: refused before the server's answer to the update comes
        app.find("Save").performClick();
        assertEquals("Error: Parameter error", ShadowToast.getTextOfLatestToast());
        app.settle();

        // Fills the two fields named by their ids, adds a parameter file called mine, waits for it
        // to be listed, then saves.
        app.run("type:@id/et似电阻率最大值=500; type:@id/et模型系数=2.5; tap:Add; type:@id/etVFileName=mine; tap:Confirm; until:(mine); tap:Save");
        assertTrue(app.texts(), app.texts().contains("(mine)"));
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        // Save stores the config as JSON in SharedPrefsUtils' configNew. Parsing it back with Gson
        // shows that the coefficient 2.5 typed above was persisted.
        com.lantevik.app.measurecontrol.entity.ConfigEntity saved = new com.google.gson.Gson().fromJson(
                com.lantevik.app.measurecontrol.util.SharedPrefsUtils.getInstance().getConfigNew(), com.lantevik.app.measurecontrol.entity.ConfigEntity.class);
        assertEquals(2.5f, saved.get模型系数(), 0);
    }

    @Test
    public void correctionValuesAreKeptFromTheConfigScreen() {
        AppDriver.login("13800000008");
        // Blanking et电阻率值 and saving from the menu gives the validation toast. The value is then
        // retyped as 120 and saved.
        AppDriver app = new AppDriver().launch().tap("Config").type("@id/et电阻率值", "").menu("Save");
        assertEquals("Resistivity error", ShadowToast.getTextOfLatestToast());
        app.run("type:@id/et电阻率值=120; menu:Save; tap:Config");
        // The Config screen lists the stored value as a float, so 120 typed above reads back as
        // 120.0.
        assertTrue(app.texts(), app.texts().contains("[电阻率值: 120.0]"));
        // opened with probe modes, the mode spinner's first selection leaves the screen up
        app.current().startActivity(new android.content.Intent(app.current(), com.lantevik.app.measurecontrol.ui.v.MeasureParamsConfigActivity.class)
                .putExtra("methods", new java.util.ArrayList<>(java.util.Arrays.asList((byte) 1, (byte) 0x81))));
        assertEquals(com.lantevik.app.measurecontrol.ui.v.MeasureParamsConfigActivity.class, app.settle().current().getClass());
    }

    @Test
    public void remarkNoteDeleteAndOffsetPointEditedOnAMeasurement() {
        // decimal spacing and offset, as the fields allow
        AppDriver app = start("bluetooth").run(PAIR + "; tap:AIDU_X100; " + NEW.replace("MN=10", "MN=0.5") + "; tap:Measure; until:Confirm; tap:Confirm");
        // Sets the remark to windy, saves it, then taps the note icon, whose toast repeats the
        // remark.
        app.run("menu:Change remark; type:Remark=windy; tap:Save; tap:@id/ivNote");
        assertEquals("Note: windy", ShadowToast.getTextOfLatestToast());
        // the last row deleted and measured again: one row saved, not two
        app.run("tap:Delete; tap:Yes; tap:Measure; until:Confirm; tap:Confirm; tap:@id/ivOffsetPoint; type:Offset point=3.5; tap:OK");
        MeasureObject saved = Realm.getDefaultInstance().where(MeasureObject.class).equalTo("name", "line1").findFirst();
        assertEquals("windy", saved.getRemark());
        assertEquals(6, saved.getCells().size());
        assertEquals(3, saved.getOffset_point(), 0);
        assertEquals(0.5f, saved.getMn_space(), 0);
    }

    @Test
    public void deviceIsBoundToTheAccountAndShownOnTheMainScreen() {
        AppDriver app = start("bluetooth").run(PAIR + "; tap:AIDU_X100");
        // The main screen shows the paired meter's Bluetooth address.
        assertTrue(app.texts(), app.texts().contains("02:A1:58:31:41:31"));
        // opening a measurement binds the meter to the account; the parameters screen's Bind says so
        app.run(NEW + "; menu:Measuring parameters; until:fx; tap:Bind; until:Bound");
        assertTrue(app.texts(), app.texts().contains("Bound"));
        // another account can't bind the same meter: nothing is recorded as bound
        com.lantevik.app.measurecontrol.util.SharedPrefsUtils.getInstance().setBindDeviceIds("");
        AppDriver.login("13800000009");
        app.run("tap:Confirm; tap:Bind; until:(Bind)");
        assertFalse(app.texts().contains("Bound"));
        assertEquals("", com.lantevik.app.measurecontrol.util.SharedPrefsUtils.getInstance().getBindDeviceIds());
        // back on the main screen: the battery the meter reported
        app.run("back; back");
        // "Battery B: 90%" is the battery level the X100 reported, shown once the app is back on
        // the main screen.
        assertTrue(app.texts(), app.texts().contains("Battery B: 90%"));
    }

    @Test
    public void filesStoredOnTheInstrumentAreImportedForEachFamily() {
        AppDriver.startInstrument("bluetooth");
        // Registers the two AMC families beside the default X100, so each can be picked in turn
        // from the device search.
        ShadowInstrumentDevice.register(new Instrument("AMC_6", "C006"));
        ShadowInstrumentDevice.register(new Instrument("AMC_7", "C007"));
        AppDriver.login("13800000006");
        AppDriver app = new AppDriver().launch().run("tap:SystemSetting; tap:@id/llMeasuretype; tap:Bluetooth; back");
        // files by number (X100), or by name as text: three columns kept (AMC_6), six (AMC_7)
        String[][] families = {{"X100", "2", "Line 2", "0"}, {"AMC_6", "L002.TXT", "AMC_6_L002.TXT", "3"}, {"AMC_7", "L002.TXT", "AMC_7_L002.TXT", "6"}};
        for (String[] f : families) {
            // Connects to the family's meter, opens Export twice, waits for the file chooser,
            // picks the file and confirms.
            app.run("tap:Connect; tap:Connect in the app; tap:AIDU_" + f[0] + "; tap:Export; tap:Export; until:Select a file; tap:" + f[1] + "; tap:Confirm");
            // the file is read off the instrument and stored
            app.until(() -> Realm.getDefaultInstance().where(MeasureObject.class).equalTo("name", f[2]).findFirst() != null);
            MeasureObject saved = Realm.getDefaultInstance().where(MeasureObject.class).equalTo("name", f[2]).findFirst();
            assertTrue(f[0], saved.getCells().size() > 0 && saved.getCells().size() % (f[3].equals("0") ? 1 : Integer.parseInt(f[3])) == 0);
            // At most five back presses, stopping as soon as MainActivity is current, so the next
            // family starts from the main screen.
            for (int i = 0; i < 5 && !(app.current() instanceof MainActivity); i++) {
                app.back(); // the finished dialog, any progress left showing, the export screen
            }
        }
    }

    @Test
    public void dataReadAgainIsParsedLikeDataOverTheBoardAndWifiLinks() {
        // the board answers a read-again request (100) with 0x65 and one value, 1.5
        byte[] v = com.lantevik.app.measurecontrol.util.ByteUtils.float2byte(1.5f);
        // float2byte supplies the four bytes of 1.5 that both frames carry. The two frames differ
        // in layout, and each is parsed by its own response class.
        byte[] board = {0x5A, 1, 0, 0, 0, 0, 0, 1, 0, (byte) 0xA5, 0, 6, 0x65, v[0], v[1], v[2], v[3], 0};
        byte[] wifi = {0x5A, 1, 0, 0, 0, 0, 0, 1, 'B', '0', '0', '1', 0, 0, 6, 0x65, v[0], v[1], v[2], v[3], 0};
        // BaseRes1 parses the board frame and BaseRes2 parses the Wi-Fi frame. Both must yield the
        // same one-element list.
        assertEquals(java.util.Arrays.asList(1.5f), com.lantevik.app.measurecontrol.newprotocol.res.BaseRes1.response(board).getData());
        assertEquals(java.util.Arrays.asList(1.5f), com.lantevik.app.measurecontrol.newprotocol.res2.BaseRes2.response(wifi).getData());
    }

    @Test
    public void timeoutsPendingTogetherEachFireOnTime() throws InterruptedException {
        // four device-parameter requests unanswered at once: each times out after its own second
        java.util.concurrent.CountDownLatch fired = new java.util.concurrent.CountDownLatch(4);
        for (int i = 0; i < 4; i++) {
            com.lantevik.app.measurecontrol.util.TimeOutTask.getInstance().NewTask(1000, new com.lantevik.app.measurecontrol.util.TimeOutTask.OnTimeOutTaskListener() {
                @Override
                public void onCompelet() {
                    fired.countDown();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // A cancel callback would not count down, so the latch completes only if each task reaches
        // onCompelet.
        assertTrue(fired.await(1500, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    @Test
    public void lostConnectionDuringAMeasurementOffersReconnectOrExit() {
        AppDriver app = start("bluetooth").run(PAIR + "; tap:AIDU_X100; " + NEW);
        // the system tells of the dropped link
        app.current().sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE,
                android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(com.lantevik.app.measurecontrol.util.SharedPrefsUtils.getInstance().getDeviceAddress())));
        app.settle();
        assertTrue(app.texts(), app.texts().contains("Connection lost"));
        app.tap("Exit measuring");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void measurementTimesOutWhenTheMeterStopsAnswering() {
        AppDriver.startInstrument("bluetooth");
        Instrument board = new Instrument("ADMT1", "B006");
        ShadowInstrumentDevice.register(board);
        AppDriver.login("13800000007");
        AppDriver app = new AppDriver().launch().run(PAIR + "; tap:AIDU_ADMT1; " + NEW + "; tap:OK; wait:2000");
        // Once the board stops answering, the 16 second wait gives the measurement time to hit its
        // time-out and toast.
        board.setOutOfReach(true);
        app.run("tap:Measure; wait:16000");
        assertEquals("Timed out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemSettingsOpenTheBluetoothWifiAndDisplaySettings() {
        AppDriver.login("13800000008");
        AppDriver app = new AppDriver().launch().run("tap:SystemSetting");
        // Each row pairs the item's text with the Settings action its click should start.
        // getNextStartedActivity takes the next started intent, so each one is read right after
        // its click.
        String[][] rows = {{"Bluetooth settings", android.provider.Settings.ACTION_BLUETOOTH_SETTINGS},
                {"Wi-Fi settings", android.provider.Settings.ACTION_WIFI_SETTINGS}, {"Display settings", android.provider.Settings.ACTION_DISPLAY_SETTINGS}};
        for (String[] row : rows) {
            app.find(row[0]).performClick();
            assertEquals(row[1], org.robolectric.Shadows.shadowOf(app.current().getApplication()).getNextStartedActivity().getAction());
        }
    }
}
