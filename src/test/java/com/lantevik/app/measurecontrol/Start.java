package com.lantevik.app.measurecontrol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.ShadowUploadManager;
import standin.instrument.ShadowInstrumentAdapter;
import standin.instrument.ShadowInstrumentDevice;
import standin.instrument.ShadowXrdSerialPort;

/**
 * The start command (README): starts the app from its launcher under Robolectric, prints the
 * screen it lands on and saves a screenshot, then runs the steps given as -Dsteps="...".
 * -Dlogin=<phone> signs in first; -Dinstrument=bluetooth|serial|wifi starts the simulated
 * instrument the run needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowInstrumentDevice.class, ShadowInstrumentAdapter.class, ShadowXrdSerialPort.class,
        ShadowUploadManager.class}, instrumentedPackages = {"com.lantevik.app.measurecontrol.serialport", "com.qiniu.android.storage"})
public class Start {

    @Test
    public void start() {
        if (System.getProperty("login") != null) {
            AppDriver.login(System.getProperty("login"));
        }
        AppDriver.startInstrument(System.getProperty("instrument", ""));
        AppDriver.installWeChat();
        AppDriver app = new AppDriver().launch();
        app.show();
        String steps = System.getProperty("steps", "");
        if (!steps.isEmpty()) {
            app.run(steps);
            app.show();
        }
    }
}
