/*
 * Stand-in for com.ixtevan.SurfActivity, the screen of an external plotting app that the app starts
 * with ACTION_VIEW on a data file. A plain screen: it opens the given file and shows its name and
 * text.
 */
package com.ixtevan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SurfActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        TextView text = new TextView(this);
        text.setTextIsSelectable(true);
        if (uri == null) {
            text.setText("No file given");
        } else {
            setTitle(uri.getLastPathSegment());
            try (InputStream in = "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                text.setText(out.toString("UTF-8"));
            } catch (IOException | RuntimeException e) {
                text.setText("Cannot open " + uri + ": " + e.getMessage());
            }
        }
        ScrollView root = new ScrollView(this);
        root.addView(text);
        setContentView(root);
    }
}
