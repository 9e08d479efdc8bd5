/*
 * Launches the app under Robolectric through AppDriver, from the launcher intent, and checks which
 * screen each step lands on. The second test taps each main-screen button and goes back each time,
 * then saves a session directly and repeats the library tap.
 */
package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantevik.app.measurecontrol.ui.v.FileLibraryActivity;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandActivity;
import com.lantevik.app.measurecontrol.ui.v.SystemSettingActivity;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherLandsOnMainScreenLoggedOut() {
        AppDriver app = new AppDriver().launch();
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.texts().contains("Not connected"));
    }

    @Test
    public void mainButtonsOpenTheirScreens() {
        AppDriver app = new AppDriver().launch();
        // Logged out, the library asks for a login first
        assertEquals(SplashActivity.class, app.tap("FileLib").current().getClass());
        // back() makes the opened screen finish, and AppDriver's settle removes it and resumes the
        // main screen below.
        app.back();
        assertEquals(SupplyAndDemandActivity.class, app.tap("More").current().getClass());
        app.back();
        assertEquals(SystemSettingActivity.class, app.tap("SystemSetting").current().getClass());
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());

        // Writing the session straight into SessionStore, with no backend call, is enough for the
        // FileLib tap that follows to open the library.
        SessionStore.saveLogin(RuntimeEnvironment.getApplication(), "0", "1", "1", "token", "13800000000", "", LoginResult.Thirdparty.NOT);
        assertEquals(FileLibraryActivity.class, app.tap("FileLib").current().getClass());
    }
}
