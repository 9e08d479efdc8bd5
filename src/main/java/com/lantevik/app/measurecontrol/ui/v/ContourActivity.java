/*
 * Shows a contour plot drawn by a bundled HTML page in a WebView, fed with x, y and z value arrays
 * passed as intent extras. The page's script pulls the arrays through a bridge named "Android",
 * each as a bracketed, comma-separated string, and calls initDone to remove the progress indicator
 * shown in onCreate. A save button draws the WebView onto a white bitmap, writes it as a JPEG
 * under the external Pictures folder, named after the "filename" extra, and asks the media scanner
 * to index it. A reset button calls the page's resetScale function.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ContourActivity extends AbstractActivity {

    private final String TAG = ContourActivity.class.getSimpleName();
    private WebView wView;
    private Context context = this;

    private String[] array_x;
    private String[] array_y;
    private String[] array_z;
    /**
     * Overwritten in onCreate by the "filename" extra, which becomes null when that extra is
     * missing.
     */
    private String filename = "contour";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contour);
        // Stays visible until the page calls initDone through the bridge.
        showProgress();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            // Makes the toolbar background fully transparent over the plot.
            toolbar.getBackground().setAlpha(0);
        }

        Intent intent = getIntent();
        // A missing extra leaves the array null, and Arrays.toString then hands the page the text
        // "null".
        array_x = intent.getStringArrayExtra("array_x");
        array_y = intent.getStringArrayExtra("array_y");
        array_z = intent.getStringArrayExtra("array_z");
        filename = intent.getStringExtra("filename");

        wView = findViewById(R.id.wView);
        //webview set
        WebSettings webView_Setting = wView.getSettings();
        // JavaScript must be on for both the plot page and the bridge calls.
        webView_Setting.setJavaScriptEnabled(true);
        webView_Setting.setDefaultTextEncodingName("UTF-8");
        // The page reaches the bridge as window.Android; only methods annotated
        // @JavascriptInterface are visible to it.
        wView.addJavascriptInterface(new WebAppInterface(), "Android");

        wView.loadUrl("file:///android_asset/contour.html");



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The view must already be laid out, because createBitmap rejects a width or height of zero.
     * The white fill comes first so transparent parts of the page come out white in the JPEG.
     */
    private Bitmap getLayoutBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }


    public void onClick_saveDraw(View view) {
        showProgress();
        try {
             // Every "_xyz" is removed from the name: "site1_xyz" becomes
             // ".../Pictures/site1.jpg", and an existing file of that name is overwritten.
             String pathname = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Pictures/" + filename.replace("_xyz","") + ".jpg";

            Log.d(TAG, "saveImg: pathname  " + pathname );
            File file = new File(pathname);
            FileOutputStream outputStream = new FileOutputStream(file);

            Bitmap bitmap = getLayoutBitmap(this.wView);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // The scan broadcast lets gallery apps find the new image.
            Uri uri = Uri.fromFile(file);
            Intent scanfileintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(scanfileintent);

            toast(getString(R.string.save_pic_ok));
        } catch (Exception e) {
            e.printStackTrace();
            toast(getString(R.string.parameter_error));
        }
        // Reached on both the success and the failure path, so the progress never stays up.
        hideProgress();
    }

    /**
     * Resets the plot's zoom by running the page's own resetScale function.
     */
    public void onClick_resetScale(View view) {
        wView.loadUrl("javascript:resetScale()");
    }


    /**
     * Writes a PNG named with the current time in milliseconds into the public Pictures directory.
     * On IOException it logs the error and returns the File built before the write.
     */
    private File saveBitmapToFile(Bitmap bitmap) {
        File file = null;
        try {
            String filename = "webview_image_" + System.currentTimeMillis() + ".png";
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            file = new File(directory, filename);

            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Registers the file path with MediaStore as an image/png entry on external storage.
     */
    private void addImageToGallery(String filePath, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Its methods are called by the page's script, not by Java code.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public String get_array_x() {
            // Two entries "1.5" and "2" reach the page as "[1.5, 2]", which the script has to
            // split itself.
            return Arrays.toString(array_x);
        }

        @JavascriptInterface
        public String get_array_y() {
            return Arrays.toString(array_y);
        }

        @JavascriptInterface
        public String get_array_z() {
            return Arrays.toString(array_z);
        }

        @JavascriptInterface
        public void initDone() {
            // Called by the page once the plot is drawn, ending the wait begun in onCreate.
            hideProgress();
        }

    }
}
