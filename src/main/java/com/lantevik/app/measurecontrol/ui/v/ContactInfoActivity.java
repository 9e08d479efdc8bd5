/*
 * Shows contact details read from the contactinfo preference XML. A PreferenceFragment is placed
 * over the whole content area, and an up arrow appears when an action bar exists.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;

public class ContactInfoActivity extends BaseActivity {

    /**
     * Declared public static so the framework can recreate it without an enclosing activity
     * instance.
     */
    public static class ContactInfoFragment extends PreferenceFragment{
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.contactinfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace rather than add means a repeated onCreate swaps out any fragment already in the
        // content area instead of stacking another one.
        getFragmentManager().beginTransaction().replace(android.R.id.content,new ContactInfoFragment()).commitAllowingStateLoss();
        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
