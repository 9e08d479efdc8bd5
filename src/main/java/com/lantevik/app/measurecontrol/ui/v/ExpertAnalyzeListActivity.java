/*
 * Binds the list layout and adds a light gray divider of size 3 between rows. It then creates the
 * view model, sets it on the binding and starts it. Resume, pause, destroy and every activity
 * result are forwarded to the model, each after its super call.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityExpertAnalyzeListBinding;
import com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * The user's expert analysis requests. The view model loads the pages; a row opens the detail,
 * whose OK result (request 1001) reloads the list through onActivityResult.
 */
public class ExpertAnalyzeListActivity extends AbstractActivity {
    private ExpertAnalyzeViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_expert_analyze_list);
        // Bound before the model is created, so the layout's views already exist when the model is
        // built and set.
        ActivityExpertAnalyzeListBinding binding = bind(R.layout.activity_expert_analyze_list);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(3)
                .color(Color.LTGRAY)
                .build());
        model = new ExpertAnalyzeViewModel(this);
        binding.setModel(model);
        // Runs last, once the divider and the binding are in place.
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
        // Results of every request reach the model unchanged; the reload after the detail closes
        // depends on this forward.
        model.onActivityResult(requestCode, resultCode, data);
    }
}
