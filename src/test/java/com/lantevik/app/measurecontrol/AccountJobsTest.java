/*
 * Drives the app end to end under Robolectric through AppDriver. AppDriver launches the app, taps
 * views by text or "@id/" name, types into fields and reads back the screen's text. The backend
 * comes from BackendServer, whose lastCode returns the SMS code last sent to a number.
 * SessionStore holds the login session, and the tests read and write it directly to set up or
 * check state. The tests cover login routing, registration, password reset, code login, profile
 * edits, token expiry, settings, third-party binding, push, sharing and QR login.
 */
package com.lantevik.app.measurecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;
import com.lantevik.app.measurecontrol.ui.v.PasswordLoginActivity;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;
import com.lantevik.app.measurecontrol.ui.v.PhoneLoginActivity;
import com.lantevik.app.measurecontrol.ui.v.MessageListActivity;
import com.lantevik.app.measurecontrol.ui.v.AboutActivity;
import com.lantevik.app.measurecontrol.ui.v.WebViewActivity;
import com.lantevik.app.measurecontrol.ui.v.WebViewFragment;
import com.lantevik.app.measurecontrol.ui.v.SystemSettingActivity;
import com.lantevik.app.measurecontrol.ui.v.UserInfoMainActivity;
import com.lantevik.app.measurecontrol.ui.v.BindWeChatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.service.JpushService;
import com.lantevik.app.measurecontrol.service.JpushServiceNew;

import standin.backend.BackendServer;

/**
 * A fixed screen size and density keep layouts and tap targets the same for every test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    /** The preference singletons outlive a test's application: leave no language or measure type behind. */
    @After
    public void resetPreferences() {
        AppPreferences.getInstance().setLanguage("");
        SharedPrefsUtils.getInstance().setMeasureType("");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void startRoutesByStoredPhone() {
        // A stored session that has a phone: launching goes straight to the main screen.
        SessionStore.saveLogin(app(), "0", "1", "1", "token", "13800000000", "", LoginResult.Thirdparty.NOT);
        assertEquals(MainActivity.class, new AppDriver().launch().current().getClass());
        // A session without a phone: the login page opened from a screen clears it and stays
        SessionStore.saveLogin(app(), "0", "1", "1", "token", "", "", LoginResult.Thirdparty.NOT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app(), SplashActivity.class).putExtra("from", "activity")).setup().get();
        assertFalse(splash.isFinishing());
        assertFalse(SessionStore.isLoggedIn(app()));
    }

    @Test
    public void registerThenPasswordLogin() {
        // When logged out, FileLib leads to the login choice. A password registration with no
        // phone then creates the account ann.
        AppDriver app = new AppDriver().launch().tap("FileLib").tap("Password").tap("Register")
                .type("Name", "ann").type("@id/editText_password", "secret1").tap("@id/button_register");
        assertTrue(app.texts(), app.texts().contains("Account: ann"));
        app.tap("Sign in");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(SessionStore.isLoggedIn(app()));
    }

    @Test
    public void passwordLoginRules() {
        AppDriver app = new AppDriver().launch().tap("FileLib").tap("Password").tap("Register")
                .type("Name", "bob").type("@id/editText_password", "pw1").tap("@id/button_register");
        // A wrong password for an existing name shows psd_error. An unknown name shows
        // username_not_exists.
        app.type("@id/textInputEditText_password", "wrong").tap("Sign in");
        assertEquals(app().getString(R.string.psd_error), ShadowToast.getTextOfLatestToast());
        app.type("@id/textInputEditText_account", "nobody").tap("Sign in");
        assertEquals(app().getString(R.string.username_not_exists), ShadowToast.getTextOfLatestToast());
        // Online login caches the credentials; offline only they are accepted
        app.type("@id/textInputEditText_account", "bob").type("@id/textInputEditText_password", "pw1").tap("Sign in");
        // The online login's token is kept, to show that the offline login later restores the same
        // session.
        String token = SessionStore.getToken(app());
        SessionStore.clearLoginSession(app());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the login screen can only check cached credentials.
        shadowOf(cm).setActiveNetworkInfo(null);
        PasswordLoginActivity offline = Robolectric.setupActivity(PasswordLoginActivity.class);
        ((android.widget.EditText) offline.findViewById(R.id.textInputEditText_account)).setText("bob");
        ((android.widget.EditText) offline.findViewById(R.id.textInputEditText_password)).setText("wrong");
        // A wrong password offline leaves no session.
        offline.findViewById(R.id.button_signIn).performClick();
        assertFalse(SessionStore.isLoggedIn(app()));
        ((android.widget.EditText) offline.findViewById(R.id.textInputEditText_password)).setText("pw1");
        offline.findViewById(R.id.button_signIn).performClick();
        assertTrue(offline.isFinishing());
        // The offline login restores the cached token.
        assertEquals(token, SessionStore.getToken(app()));
    }

    @Test
    public void registerWithPhoneAndResetPassword() {
        AppDriver app = new AppDriver().launch().tap("FileLib").tap("Password").tap("Register")
                .type("Phone", "13900000001").tap("Code");
        app.type("@id/editText_verificationCode", "000000").type("Name", "cat").type("@id/editText_password", "pw1")
                .tap("@id/button_register");
        assertEquals(app().getString(R.string.prompt_verifycode_overdue), ShadowToast.getTextOfLatestToast());
        // Registration sends the number with 86 in front, so the real code is looked up under that
        // key.
        app.type("@id/editText_verificationCode", BackendServer.lastCode("8613900000001")).tap("@id/button_register");
        assertEquals(PasswordLoginActivity.class, app.current().getClass());
        // Registering the same name a second time fails with username_exists.
        app.tap("Register").type("Name", "cat").type("@id/editText_password", "pw1").tap("@id/button_register");
        assertEquals(app().getString(R.string.username_exists), ShadowToast.getTextOfLatestToast());

        // A fresh launch while still logged out. The forgot-password flow then resets cat's
        // password to pw2.
        app = new AppDriver().launch().tap("FileLib").tap("Password");
        app.tap("Forgot").type("Phone", "13900000001").tap("Code").type("@id/verify_code", "000000")
                .type("@id/password1", "pw2").type("@id/password2", "pw2").tap("OK");
        assertEquals(app().getString(R.string.prompt_verifycode_error), ShadowToast.getTextOfLatestToast());
        app.type("@id/verify_code", BackendServer.lastCode("8613900000001")).tap("OK");
        assertEquals(app().getString(R.string.psd_reset_successful), ShadowToast.getTextOfLatestToast());
        // The reset password now signs in.
        app.type("@id/textInputEditText_account", "cat").type("@id/textInputEditText_password", "pw2").tap("Sign in");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void phoneCodeLogin() {
        AppDriver app = new AppDriver().launch().tap("FileLib").tap("Phone").type("Phone", "13900000002").tap("Get a login code");
        // A wrong code keeps the user on the phone login screen and shows the backend's error
        // text.
        app.type("SMS code", "000000").tap("Login");
        assertEquals(PhoneLoginActivity.class, app.current().getClass());
        assertEquals("verify code error", ShadowToast.getTextOfLatestToast());
        app.type("SMS code", BackendServer.lastCode("8613900000002")).tap("Login");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(SessionStore.isLoggedIn(app()));
    }

    @Test
    public void signOutAndCancelAccount() {
        AppDriver app = new AppDriver().launch().tap("FileLib").tap("Phone").type("Phone", "13900000003").tap("Get a login code");
        app.type("SMS code", BackendServer.lastCode("8613900000003")).tap("Login");
        String token = SessionStore.getToken(app());
        // Messages opens the message list from the profile.
        assertEquals(MessageListActivity.class, app.tap("SystemSetting").tap("Profile").tap("Messages").current().getClass());
        // waitMillis gives pending work time to finish before going back.
        app.waitMillis(1500).back().tap("Edit");
        ((TextInputLayout) app.find("@id/realname")).getEditText().setText("Ann Lee");
        app.tap("Save");
        assertEquals(app().getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts(), app.texts().contains("Ann Lee"));
        // Exit signs the user out and clears the session.
        app.tap("Exit");
        assertFalse(SessionStore.isLoggedIn(app()));
        // Cancelling the account: the backend forgets it, so its old token is refused (401)
        SessionStore.saveLogin(app(), "0", "1", "1", token, "8613900000003", "", LoginResult.Thirdparty.NOT);
        app.tap("Profile").tap("Logout").tap("Confirm");
        assertFalse(SessionStore.isLoggedIn(app()));
        // After the account is cancelled, the app stays on system settings with no session.
        assertEquals(SystemSettingActivity.class, app.current().getClass());
    }

    @Test
    public void profileSaveAfterTheSessionExpired() {
        AppDriver app = new AppDriver().launch().phoneLogin("13900000010").tap("SystemSetting").tap("Profile").tap("Edit");
        // The session expires while the form is open: the refused save sends the user to sign in.
        // An error left to RxJava's global handler would end the app on a phone.
        SessionStore.saveLogin(app(), "0", "1", "1", "stale", "8613900000010", "", LoginResult.Thirdparty.NOT);
        List<Throwable> unhandled = new ArrayList<>();
        // Collects any error that reaches RxJava's global handler. reset right after restores the
        // default handler for later tests.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        app.tap("Save");
        RxJavaPlugins.reset();
        assertTrue(unhandled.toString(), unhandled.isEmpty());
        assertTrue(ShadowToast.showedToast("Login expired, please sign in again"));
        assertFalse(SessionStore.isLoggedIn(app()));
    }

    @Test
    public void rejectedTokenForcesLogin() {
        // A token the backend does not know. The first authenticated request, the logout, is
        // refused, and the app forces sign-in.
        SessionStore.saveLogin(app(), "0", "1", "1", "stale", "13800000000", "", LoginResult.Thirdparty.NOT);
        AppDriver app = new AppDriver().launch().tap("SystemSetting").tap("Profile").tap("Logout").tap("Confirm");
        assertFalse(SessionStore.isLoggedIn(app()));
        assertTrue(ShadowToast.showedToast("Login expired, please sign in again"));
        // The login page sends a logged-out user on to the main screen
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void chooseLanguageAndDownloadPack() {
        // The language list offers a language pack to download.
        AppDriver app = new AppDriver().launch().tap("SystemSetting").tap("@id/tvLanguage");
        assertTrue(app.texts(), app.texts().contains("Italiano"));
        app.tap("@id/downLoad");
        assertTrue(new File(app().getExternalFilesDir(null), "aidu_languages/it.xml").exists());
        app.tap("Deutsch");
        // Picking a language stores its code and returns to the main screen.
        assertEquals("de", AppPreferences.getInstance().getLanguage());
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void settingsMeasureTypeAndAbout() {
        AppDriver app = new AppDriver().launch().tap("SystemSetting").tap("@id/llMeasuretype");
        // The item is found by its text. A ListView item needs performItemClick, because a plain
        // click on the row view does not fire the list's item listener.
        View item = app.find("Wi-Fi");
        ListView list = (ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        // settle lets the click's work finish before the preferences are read.
        app.settle();
        // Wi-Fi is stored as measure type 2.
        assertEquals("2", SharedPrefsUtils.getInstance().getMeasureType());
        assertTrue(app.texts(), app.texts().contains("Wi-Fi"));
        assertEquals(AboutActivity.class, app.tap("About").current().getClass());
        assertTrue(app.texts(), app.texts().contains("Version 1.0"));
    }

    @Test
    public void weChatLoginKeepsItsAccount() {
        // This third-party login goes straight to the main screen.
        AppDriver app = new AppDriver().launch().tap("FileLib").tap("WeChat");
        assertEquals(MainActivity.class, app.current().getClass());
        String userId = SessionStore.getUserId(app());
        // The session is cleared and the same login is repeated. The backend must return the same
        // user id.
        SessionStore.clearLoginSession(app());
        assertEquals(MainActivity.class, new AppDriver().launch().tap("FileLib").tap("WeChat").current().getClass());
        assertEquals(userId, SessionStore.getUserId(app()));
    }

    @Test
    public void invitePageCarriesMyUserId() {
        SessionStore.saveLogin(app(), "0", "1", "u42", "token", "13800000000", "", LoginResult.Thirdparty.NOT);
        AppDriver app = new AppDriver().launch().tap("Invited");
        assertEquals(WebViewActivity.class, app.current().getClass());
        // The invite URL ends with the in-app flag and the stored user id.
        assertTrue(app.current().getIntent().getStringExtra("_url").endsWith("?inapp=1&uid=u42"));
    }

    @Test
    public void bindWeChatOnceOnly() {
        // phoneLogin signs a new user in. The bind screen's Use step links the third-party
        // account.
        AppDriver app = new AppDriver().launch().phoneLogin("13900000004").tap("SystemSetting").tap("Profile").tap("WeChat").tap("Bind");
        app.tap("Use");
        assertEquals(UserInfoMainActivity.class, app.current().getClass());
        // Once bound, the profile no longer shows the account in parentheses.
        assertFalse(app.texts(), app.texts().contains("(WeChat)"));
        // The same WeChat account for another user: the backend answers 409
        app.tap("Exit");
        // A second user binding the same account is refused and stays on the bind screen.
        app = new AppDriver().launch().phoneLogin("13900000005").tap("SystemSetting").tap("Profile").tap("WeChat").tap("Bind").tap("Use");
        assertEquals(app().getString(R.string.wechat_already_binded), ShadowToast.getTextOfLatestToast());
        assertEquals(BindWeChatActivity.class, app.current().getClass());
    }

    @Test
    public void bindPhoneToWeChatAccount() {
        // Logged in through the third-party account, the profile's Phone entry binds a number. The
        // wait lets the login finish first.
        AppDriver app = new AppDriver().launch().tap("FileLib").tap("WeChat").waitMillis(500).tap("SystemSetting").tap("Profile").tap("Phone");
        app.type("Phone", "13900000006").tap("Get code").type("Code", "000000").tap("Bind");
        assertEquals("verify code error", ShadowToast.getTextOfLatestToast());
        // This flow sends the number without the 86 prefix, so the code is looked up under the
        // bare number.
        app.type("Code", BackendServer.lastCode("13900000006")).tap("Bind");
        assertEquals(UserInfoMainActivity.class, app.current().getClass());
        assertFalse(app.texts(), app.texts().contains("(Phone)"));
        // The bound number is saved into the session.
        assertEquals("13900000006", SessionStore.getPhone(app()));
    }

    @Test
    public void avatarFromCameraCroppedAndUploaded() throws Exception {
        AppDriver app = new AppDriver().launch().phoneLogin("13900000007").tap("SystemSetting").tap("Profile").tap("Edit");
        // camera permission allowed, the camera app takes the picture, the crop screen's DONE
        app.run("tap:@id/avatar; allow; photo; tap:DONE; until:Updated");
        // The square crop is uploaded and becomes the profile's avatar
        assertEquals(app().getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        // Realm's default instance holds the profile. Its avatar is the uploaded image's URL,
        // which is read back to check that the crop is square.
        String avatar = io.realm.Realm.getDefaultInstance().where(com.lantevik.app.measurecontrol.ui.m.UserInfoModel.class).findFirst().getAvatar();
        java.awt.image.BufferedImage uploaded = javax.imageio.ImageIO.read(new java.net.URL(avatar));
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }

    @Test
    public void pushMessageReachesTheAppsReceiver() throws Exception {
        // The push command delivers a notification message into the app.
        new AppDriver().launch().run("push:Measurement uploaded");
        // The declared receiver takes it and holds the notification manager from then on
        java.lang.reflect.Field manager = JpushService.class.getDeclaredField("manager");
        manager.setAccessible(true);
        // Searches the registered receivers for a JpushService. If none is found, the loop ends
        // and the test fails.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof JpushService) {
                assertTrue(manager.get(w.broadcastReceiver) != null);
                return;
            }
        }
        throw new AssertionError("JpushService is not registered");
    }

    @Test
    public void webPageSharesThroughItsBridge() throws Exception {
        // installWeChat registers the target app so that the share list offers it.
        AppDriver.installWeChat();
        SessionStore.saveLogin(app(), "0", "1", "u42", "token", "13800000000", "", LoginResult.Thirdparty.NOT);
        AppDriver app = new AppDriver().launch().tap("Invited");
        // The js commands call the page's bridge. onShareInit supplies the share content, and
        // onClicked with cmd_share opens the share list.
        app.run("js:nativeapp.onShareInit={\"share\":{\"title\":\"Invite\",\"content\":\"Join me\",\"url\":\"http://app.example/share/ivt/?uid=u42\"}}; js:nativeapp.onClicked=cmd_share");
        View item = app.find("WeChat");
        ListView list = (ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        // Idling the main looper lets the click start its intent before the intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text is the content, a newline, then the url.
        assertEquals("Join me\nhttp://app.example/share/ivt/?uid=u42", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scanQrCodeConfirmsAnotherClientsLogin() throws Exception {
        AppDriver app = new AppDriver().launch().phoneLogin("13900000008").tap("SystemSetting").tap("Scan");
        // The other client shows a fresh login code; the camera films it
        String code = AppDriver.qrLoginCode();
        app.film(code);
        assertEquals("Login confirmed", ShadowToast.getTextOfLatestToast());
        assertEquals(SystemSettingActivity.class, app.current().getClass());
        // Filming the same code a second time is refused, because it has already been used.
        app.tap("Scan").film(code);
        assertEquals("QR code invalid or already used", ShadowToast.getTextOfLatestToast());
    }
}
