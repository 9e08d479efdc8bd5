/*
 * Shows the file library as a list bound to FileLibraryViewModel, forwards the activity lifecycle
 * to the model and offers a search box in the action bar. When a screen started with request code
 * 1001 returns RESULT_OK, its file details become this activity's own result and the activity
 * finishes, passing the choice back to its caller.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityFileLibraryBinding;
import com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class FileLibraryActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_label_file_lib);
        // The model exists before binding so setModel can hand it over, and the model's onCreate
        // runs only after the binding holds it.
        this.model = new FileLibraryViewModel(this);
        ActivityFileLibraryBinding binding = bind(R.layout.activity_file_library);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The 1 dp divider height is converted to pixels using screen density; for example,
        // density 3.0 gives 3 pixels.
        binding.measureList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()))
                .color(Color.LTGRAY)
                .build());

        binding.setModel(this.model);
        this.model.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.model != null) {
            this.model.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.model != null) {
            this.model.onResume();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_file_library, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // The title is cleared while the search field is open and restored when it closes;
        // returning false leaves the default close behaviour in place.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportActionBar().setTitle(null);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                getSupportActionBar().setTitle(R.string.activity_label_file_lib);
                return false;
            }
        });

        // Queries go to the searchable configuration registered for this activity's own component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.model.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is relayed. The four extras are copied by name, and any missing
        // one is copied as null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                Intent result = new Intent();
                result.putExtra("filename", data.getStringExtra("filename"));
                result.putExtra("deviceName", data.getStringExtra("deviceName"));
                result.putExtra("time_dir", data.getStringExtra("time_dir"));
                result.putExtra("measure_id", data.getStringExtra("measure_id"));
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    private FileLibraryViewModel model;
}
