/*
 * Stacks four views in this order: phone field, four-line content field, picture button, submit
 * button. All are wired before savedInstanceState reaches the model. The picture button opens the
 * gallery through EasyImage, and the pick returns to the model through onActivityResult. Submit
 * calls doUpdate(true). onDestroy and onActivityResult are forwarded unchanged.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.ui.vm.DemandAddViewModel;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Publishes a demand: phone, text and a picture. The screen has no layout of its own; its views
 * are built here and every edit is written into the view model, which picks and crops the picture
 * and submits through doUpdate.
 */
public class DemandAddActivity extends AbstractActivity {
    /**
     * Created in onCreate before any listener that writes to it is attached.
     */
    private DemandAddViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_demand_add);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        model = new DemandAddViewModel(this);

        // Children appear top to bottom in the order they are added below.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint(R.string.phone_warning);
        EditText content = new EditText(this);
        content.setHint(R.string.demand_content);
        content.setMinLines(4);
        Button picture = new Button(this);
        picture.setText(R.string.add_picture);
        Button submit = new Button(this);
        submit.setText(R.string.submit);
        root.addView(phone);
        root.addView(content);
        root.addView(picture);
        root.addView(submit);
        setContentView(root);

        // The watchers are attached before the stored phone is filled in, so that setText also
        // reaches the model through afterTextChanged. With the order reversed, the model would
        // lack the default phone until the user typed.
        phone.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                model.setPhone(s.toString());
            }
        });
        content.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                model.setContent(s.toString());
            }
        });
        // The stored phone is the default contact.
        phone.setText(SessionStore.getPhone(this));
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image is not handled here; it comes back through onActivityResult
                // below.
                EasyImage.openGallery(DemandAddActivity.this, 0, false);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission uses the phone and content the watchers have already written into the
                // model.
                model.doUpdate(true);
            }
        });
        // Called last, once the views, listeners and default phone are in place.
        model.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is torn down after the activity's own onDestroy.
        model.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, including the gallery pick started by the picture
        // button.
        model.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gives empty beforeTextChanged and onTextChanged bodies, so each field's listener only
     * implements afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
