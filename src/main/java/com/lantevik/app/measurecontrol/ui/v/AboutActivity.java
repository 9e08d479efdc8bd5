/*
 * Builds the screen in code as a vertical column holding the icon, the app label and the version
 * text, then sets that column as the content view. The version is read from the package manager
 * each time the screen is created.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;

/**
 * About screen: the app's icon, name and installed version. The views are built here; the screen
 * has no layout.
 */
public class AboutActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_about);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then no up arrow
        // is shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // CENTER_HORIZONTAL centres each child across the width; children still stack from the top
        // because no vertical gravity is set.
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.mipmap.ic_launcher);
        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        TextView version = new TextView(this);
        try {
            // Flags 0 asks for the basic package info only. If NameNotFoundException occurs, the
            // version view stays empty and the screen still shows.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // about_version is a format string whose first argument receives versionName, e.g.
            // "2.3".
            version.setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Views are added in this order, so the icon sits on top and the version last.
        root.addView(icon);
        root.addView(name);
        root.addView(version);
        setContentView(root);
    }
}
