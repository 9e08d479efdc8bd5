/*
 * Binds the profile layout, makes its toolbar the action bar with Up enabled, then creates the
 * view model, sets it on the binding and starts it. Resume, pause, destroy and results are
 * forwarded after each super call. The finish override is the only place this screen sets its own
 * result, by asking the model whether anything was updated.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityUserInfoMainBinding;
import com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel;

/**
 * Profile screen. The view model does the work; every lifecycle callback and result is passed on
 * to it. Once the profile was edited, the screen closes with RESULT_OK so the caller reloads the
 * user.
 */
public class UserInfoMainActivity extends AbstractActivity {
    private UserInfoMainViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound before the toolbar is taken as the action bar, since the toolbar comes from this
        // binding.
        ActivityUserInfoMainBinding binding = bind(R.layout.activity_user_info_main);
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        model = new UserInfoMainViewModel(this);
        binding.setModel(model);
        model.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        model.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        model.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        model.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Checked in finish rather than where the update happens, so any exit that ends in finish
        // reports it. Without an update, the caller gets the default RESULT_CANCELED. The null
        // check covers a finish that runs before onCreate has created the model.
        if (model != null && model.hasUpdate()) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }
}
