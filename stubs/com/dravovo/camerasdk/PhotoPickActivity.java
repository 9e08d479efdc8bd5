/*
 * Stand-in for the camera / photo-picker library whose code is absent from the tree
 * (com.dravovo.camerasdk): its PhotoPickActivity, started by class name with a
 * CameraSdkParameterInfo in "extra_camerasdk_parameter". A plain screen: it lists the pictures in
 * the shared Pictures and DCIM folders, the ones already in the parameter's image list ticked, and
 * "OK" returns the parameter with the ticked paths (at most max_image, one in single mode).
 */
package com.dravovo.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dravovo.camerasdk.model.CameraSdkParameterInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {

    static final String EXTRA_PARAMETER = "extra_camerasdk_parameter";

    private CameraSdkParameterInfo parameter;
    private final List<String> paths = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parameter = (CameraSdkParameterInfo) getIntent().getSerializableExtra(EXTRA_PARAMETER);
        if (parameter == null) {
            parameter = new CameraSdkParameterInfo();
        }
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));

        list = new ListView(this);
        list.setChoiceMode(parameter.isSingle_mode() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, parameter.isSingle_mode()
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, paths));
        if (parameter.getImage_list() != null) {
            for (String chosen : parameter.getImage_list()) {
                int i = paths.indexOf(chosen);
                if (i >= 0) {
                    list.setItemChecked(i, true);
                }
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > parameter.getMax_image()) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "At most " + parameter.getMax_image(), Toast.LENGTH_SHORT).show();
            }
        });

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> finishWithSelection());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(f.getAbsolutePath());
            }
        }
    }

    private void finishWithSelection() {
        ArrayList<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked != null && checked.get(i)) {
                chosen.add(paths.get(i));
            }
        }
        parameter.setImage_list(chosen);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PARAMETER, parameter));
        finish();
    }
}
