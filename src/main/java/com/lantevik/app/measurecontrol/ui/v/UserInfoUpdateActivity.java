/*
 * Binds the edit layout, puts its toolbar in the action bar with Up enabled, and creates the view
 * model before wiring the save view to it. Resume, pause, destroy and activity results go to the
 * model, each after its super call.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityUserInfoUpdateBinding;
import com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel;

/**
 * Profile edit screen. Save in the toolbar sends the fields and closes the screen; the avatar
 * picker and its crop come back through onActivityResult to the view model.
 */
public class UserInfoUpdateActivity extends AbstractActivity {
    private UserInfoUpdateViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserInfoUpdateBinding binding = bind(R.layout.activity_user_info_update);
        // The toolbar comes from the binding, so bind must come first.
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        model = new UserInfoUpdateViewModel(this);
        binding.setModel(model);
        // tvSave calls doUpdate(true). The model is created just above, so this listener never
        // sees a null model.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.doUpdate(true);
            }
        });
        // Started last, after the binding and the save listener are in place.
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
        // The avatar pick and its crop both return here and are passed on to the model unfiltered.
        model.onActivityResult(requestCode, resultCode, data);
    }
}
