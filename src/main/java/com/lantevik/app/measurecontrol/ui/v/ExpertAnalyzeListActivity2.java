/*
 * Follows the same pattern as the single list screen. It adds a back button in the layout that
 * finishes the activity, and puts the divider on recyclerview1. The model is created only after
 * bind and the divider, then set on the binding and given savedInstanceState. Resume, pause,
 * destroy and activity results are forwarded to it after each super call.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityExpertAnalyzeList2Binding;
import com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * Expert accounts' analysis list, with the "mine" / "others" switch. The layout is bound before
 * the view model is built, because its constructor looks up the radio group.
 */
public class ExpertAnalyzeListActivity2 extends AbstractActivity {
    private ExpertAnalyzeViewModel2 model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_expert_analyze_list);
        ActivityExpertAnalyzeList2Binding binding = bind(R.layout.activity_expert_analyze_list2);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // backBtn finishes the screen directly, apart from the action bar's Up arrow.
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only recyclerview1 gets the divider: size 3, light gray.
        binding.recyclerview1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(3)
                .color(Color.LTGRAY)
                .build());
        model = new ExpertAnalyzeViewModel2(this);
        binding.setModel(model);
        // Started last, after the binding holds the model.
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
        // Forwarded unfiltered, whatever the request code.
        model.onActivityResult(requestCode, resultCode, data);
    }
}
