package com.lantevik.app.measurecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lantevik.app.measurecontrol.ui.v.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user would under Robolectric: starts it from the launcher, follows the
 * activities it starts and finishes, taps, types and goes back, prints what the screen shows and
 * saves screenshots. Used by the start command (Start) and the tests.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private Object focused;
    /** The last activity the app started in another app, such as the camera. */
    private Intent outside;
    private int toasts;
    private int shots;

    static {
        // Robolectric keeps every log line in memory, and the export screen's reader thread logs on
        // each turn of its polling loop: millions of lines filled the test JVM's heap.
        org.robolectric.shadows.ShadowLog.setCaptureLogsEnabled(false);
    }

    /** Starts the backend stand-in (once per run) and points the app's backend setting at it. */
    public static void startBackend() {
        try {
            if (System.getProperty("measurecontrol.backend") == null) {
                System.setProperty("measurecontrol.backend", standin.backend.BackendServer.start());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in as the given phone through the backend stand-in's SMS-code login and keeps the
     * session the way the app's login does (SessionStore), before the app is launched.
     */
    public static void login(String phone) {
        startBackend();
        try {
            String base = System.getProperty("measurecontrol.backend") + "/service/admin/PhoneHandler_login/";
            new java.net.URL(base + "send?phone=" + phone).openStream().close();
            String code = standin.backend.BackendServer.lastCode(phone);
            try (java.io.Reader in = new java.io.InputStreamReader(new java.net.URL(base + "login?phone=" + phone + "&code=" + code).openStream())) {
                com.google.gson.JsonObject d = com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
                SessionStore.saveLogin(RuntimeEnvironment.getApplication(), d.get("expert").getAsString(), d.get("accounid").getAsString(),
                        d.get("userid").getAsString(), d.get("token").getAsString(), phone, "", com.lantevik.app.measurecontrol.ui.m.LoginResult.Thirdparty.NOT);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the simulated instrument a run needs: "bluetooth" (a paired X100 meter), "serial"
     * (an ADMT1 board on the path the measurecontrol.serial setting names) or "wifi" (two ADMT1
     * boards connecting to the app's server socket on loopback). Bluetooth needs the shadows of
     * standin.instrument in the run's @Config.
     */
    public static void startInstrument(String link) {
        try {
            // the user allows the location the device search and the measure screen ask for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            if ("bluetooth".equals(link)) {
                shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
                standin.instrument.ShadowInstrumentDevice.register(new standin.instrument.Instrument("X100", "X1A1"));
            } else if ("serial".equals(link)) {
                if (System.getProperty(standin.instrument.SerialLink.SETTING) == null) {
                    File dir = java.nio.file.Files.createTempDirectory("serial").toFile();
                    System.setProperty(standin.instrument.SerialLink.SETTING, new File(dir, "ttyS3").getPath());
                }
                standin.instrument.SerialLink.open(new standin.instrument.Instrument("ADMT1", "S001"));
            } else if ("wifi".equals(link)) {
                for (int i = 1; i <= 2; i++) {
                    new standin.instrument.WifiLink(new standin.instrument.Instrument("ADMT1", "W00" + i), "127.0.0." + (i + 1),
                            "127.0.0.1", standin.instrument.WifiLink.PORT);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in from the main screen through the app's phone login, with the code the backend stand-in sent. */
    public AppDriver phoneLogin(String phone) {
        tap("FileLib").tap("Phone").type("Phone", phone).tap("Get a login code");
        return type("SMS code", standin.backend.BackendServer.lastCode("86" + phone)).tap("Login");
    }

    public AppDriver launch() {
        startBackend();
        // a phone's shared storage is mounted (Robolectric reports it removed)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        push(Robolectric.buildActivity(SplashActivity.class, intent), -1);
        return settle();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and waits for background work until the screen stops changing. */
    public AppDriver settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (follow() | focus()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 600) {
                break;
            }
            sleep(50);
        }
        return this;
    }

    /** Gives window focus to the top dialog or screen, as a phone does; true when it moved. */
    private boolean focus() {
        if (stack.isEmpty()) {
            return false;
        }
        Dialog dialog = topDialog();
        Object top = dialog != null ? dialog : current();
        if (top == focused) {
            return false;
        }
        if (focused instanceof Activity) {
            ((Activity) focused).onWindowFocusChanged(false);
        }
        if (top instanceof Activity) {
            ((Activity) top).onWindowFocusChanged(true);
        }
        focused = top;
        return true;
    }

    /** Starts the next activity asked for, or closes a finished one; true when anything changed. */
    private boolean follow() {
        ShadowActivity.IntentForResult next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        if (next != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ComponentName component = next.intent.getComponent();
            if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("[started outside the app: " + next.intent + "]");
                outside = next.intent;
                return true;
            }
            try {
                Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                push(Robolectric.buildActivity(type, next.intent), next.requestCode);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                ActivityController<? extends Activity> closed = stack.remove(i);
                int requestCode = requestCodes.remove(i);
                if (!activity.isDestroyed()) {
                    closed.pause().stop().destroy();
                }
                if (i > 0 && i == stack.size()) {
                    Activity below = stack.get(i - 1).get();
                    if (requestCode >= 0) {
                        shadowOf(below).receiveResult(closed.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    stack.get(i - 1).restart().resume();
                }
                if (stack.isEmpty()) {
                    throw new IllegalStateException("the app closed its last screen");
                }
                return true;
            }
        }
        return false;
    }

    private void push(ActivityController<? extends Activity> controller, int requestCode) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        if (requestCode >= 0) {
            shadowOf(controller.get()).setCallingActivity(current().getComponentName());
        }
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
    }

    /** The views a step looks in: the top dialog if one shows, then the current screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private Dialog topDialog() {
        if (current() instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) current()).getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i) instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragments.get(i)).getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        return dialog;
                    }
                }
            }
        }
        // a dialog shows in its own screen's window, under any screen started after it
        Dialog latest = ShadowDialog.getLatestDialog();
        Context owner = latest != null ? latest.getContext() : null;
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return latest != null && latest.isShowing() && owner == current() ? latest : null;
    }

    /** Finds a shown view by "@id/name", "@drawable/name" (an icon) or by its text. */
    public View find(String target) {
        for (View root : roots()) {
            View found = find(root, target);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("nothing on screen matches " + target + "\n" + texts());
    }

    private View find(View view, String target) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (target.startsWith("@id/")) {
            int id = view.getResources().getIdentifier(target.substring(4), "id", view.getContext().getPackageName());
            if (id != 0 && view.getId() == id) {
                return view;
            }
        } else if (target.startsWith("@drawable/")) {
            // an icon without text, such as an action-mode item, by the drawable it shows
            int id = view.getResources().getIdentifier(target.substring(10), "drawable", view.getContext().getPackageName());
            android.graphics.drawable.Drawable icon = view instanceof TextView ? ((TextView) view).getCompoundDrawables()[0]
                    : view instanceof android.widget.ImageView ? ((android.widget.ImageView) view).getDrawable() : null;
            if (icon != null && shadowOf(icon).getCreatedFromResId() == id) {
                return view;
            }
        } else if (view instanceof TextView && (target.contentEquals(((TextView) view).getText())
                || target.contentEquals(((TextView) view).getHint() == null ? "" : ((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public AppDriver tap(String target) {
        return press(target, false);
    }

    /** A long press. */
    public AppDriver hold(String target) {
        return press(target, true);
    }

    /** A tap or long press on the first view that takes it; a list row's item (long) click when nothing in the row does. */
    private AppDriver press(String target, boolean longPress) {
        View view = find(target);
        while (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof android.widget.AdapterView) {
            // a row of a list: the list tells its item listener
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            if (longPress) {
                list.getOnItemLongClickListener().onItemLongClick(list, view, position, list.getItemIdAtPosition(position));
            } else {
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
        } else if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        return settle();
    }

    /** Opens the screen's options menu and picks the item with the given title. */
    public AppDriver menu(String title) {
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(current());
        current().onCreateOptionsMenu(menu);
        current().onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                current().onOptionsItemSelected(menu.getItem(i));
                return settle();
            }
        }
        throw new IllegalArgumentException("no menu item " + title);
    }

    public AppDriver type(String target, String text) {
        ((EditText) find(target)).setText(text);
        return settle();
    }

    public AppDriver back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        return settle();
    }

    public AppDriver waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            sleep(100);
        }
        return settle();
    }

    /** Waits (at most 30 s) until the screen or its newest toast shows the text and no progress, as the instrument or backend answers. */
    public AppDriver until(String text) {
        until(() -> shown().contains(text) && !texts().contains("Please wait") && !waiting());
        if (!shown().contains(text)) {
            throw new AssertionError("the screen doesn't show " + text + ":\n" + shown());
        }
        return this;
    }

    /** The app's waiting dialog (a progress alert) shows over the screen, under any title ("Paying…"). */
    private boolean waiting() {
        Dialog dialog = topDialog();
        return dialog instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && ((cn.pedant.SweetAlert.SweetAlertDialog) dialog).getAlerType() == cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE;
    }

    /** Waits (at most 30 s) until the state holds, as the instrument or backend answers. */
    public AppDriver until(java.util.function.BooleanSupplier state) {
        long end = System.currentTimeMillis() + 30_000;
        while (!state.getAsBoolean() && System.currentTimeMillis() < end) {
            waitMillis(200);
            // The progress dialog closes at the end of an animation, which runs as it is drawn.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
            }
        }
        return this;
    }

    private String shown() {
        return texts() + "toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Opens the screen's side menu, as a swipe from its left edge does. */
    public AppDriver drawer() {
        first(current().getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class).openDrawer(androidx.core.view.GravityCompat.START, false);
        return settle();
    }

    /** A fresh login code from the backend, as another client's QR code shows it. */
    static String qrLoginCode() {
        try (java.io.Reader in = new java.io.InputStreamReader(new java.net.URL(System.getProperty("measurecontrol.backend") + "/adapi/account/qrcode").openStream())) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().get("data").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone has WeChat, which shares go to. */
    static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The scanner's surface comes up, the camera opens and its next preview frame (NV21) holds a QR code of the text. */
    public AppDriver film(String text) {
        android.view.SurfaceView view = (android.view.SurfaceView) ((ViewGroup) current().findViewById(android.R.id.content)).getChildAt(0);
        for (android.view.SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        android.hardware.Camera camera;
        try {
            java.lang.reflect.Field field = current().getClass().getDeclaredField("camera");
            field.setAccessible(true);
            camera = (android.hardware.Camera) field.get(current());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        com.google.zxing.common.BitMatrix qr;
        try {
            qr = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = x < side && y < side && qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return waitMillis(1000);
    }

    /** The page's script calls "bridge.method" of the shown WebView with the argument, on the WebView's own thread. */
    public AppDriver script(String call, String argument) {
        android.webkit.WebView web = null;
        for (View root : roots()) {
            web = web != null ? web : first(root, android.webkit.WebView.class);
        }
        Object bridge = shadowOf(web).getJavascriptInterface(call.substring(0, call.indexOf('.')));
        Thread thread = new Thread(() -> {
            try {
                bridge.getClass().getMethod(call.substring(call.indexOf('.') + 1), String.class).invoke(bridge, argument);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** The first view of the type in the tree, or null. */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs steps such as "tap:Login; type:@id/account=13800000000; sms:Code=13800000000; menu:Save; back; wait:1000; shot". */
    public AppDriver run(String steps) {
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("tap:")) {
                tap(arg);
            } else if (step.startsWith("hold:")) {
                hold(arg);
            } else if (step.startsWith("menu:")) {
                menu(arg);
            } else if (step.startsWith("type:")) {
                type(arg.substring(0, arg.lastIndexOf('=')), arg.substring(arg.lastIndexOf('=') + 1));
            } else if (step.startsWith("sms:")) {
                // the code the backend stand-in texted to that number, as the user reads it off the phone
                type(arg.substring(0, arg.lastIndexOf('=')), standin.backend.BackendServer.lastCode(arg.substring(arg.lastIndexOf('=') + 1)));
            } else if (step.equals("qr:login")) {
                film(qrLoginCode());
            } else if (step.startsWith("js:")) {
                script(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("push:")) {
                // the JPush stand-in's service gets a message from the push server
                Robolectric.buildService(com.lantevik.app.measurecontrol.service.JpushServiceNew.class,
                        new Intent().putExtra("cn.jpush.android.MESSAGE", arg)).create().startCommand(0, 1);
                settle();
            } else if (step.equals("photo")) {
                // the camera app takes a picture where the app asked it to and answers OK
                android.net.Uri to = outside.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                try (java.io.OutputStream out = "file".equals(to.getScheme()) ? new FileOutputStream(to.getPath())
                        : current().getContentResolver().openOutputStream(to)) {
                    Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                shadowOf(current()).receiveResult(outside, Activity.RESULT_OK, null);
                settle();
            } else if (step.equals("allow")) {
                // the user allows what the system's permission prompt asks for
                ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                settle();
            } else if (step.equals("back")) {
                back();
            } else if (step.startsWith("wait:")) {
                waitMillis(Long.parseLong(arg));
            } else if (step.startsWith("until:")) {
                until(arg);
            } else if (step.equals("drawer")) {
                drawer();
            } else if (step.equals("shot")) {
                show();
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
        }
        return this;
    }

    /** The texts the screen shows, one per line, the top dialog's first. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) {
            texts(root, out);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            out.append("[").append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.isClickable() ? "(" + ((TextView) view).getText() + ")" : ((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's name, texts and newest toast and saves a screenshot under target/. */
    public File show() {
        System.out.println("== " + current().getClass().getSimpleName() + (topDialog() != null ? " + dialog" : ""));
        System.out.print(texts());
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        File file = new File("target/screen-" + (++shots) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = roots().size() - 1; i >= 0; i--) {
            View root = roots().get(i);
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screenshot: " + file);
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
