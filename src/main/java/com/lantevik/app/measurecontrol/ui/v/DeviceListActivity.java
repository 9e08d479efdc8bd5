/*
 * Shows the devices for the library id passed in the "libId" extra and hands data and lifecycle
 * work to a DeviceListViewModel bound to the layout. onCreate builds the model before binding it,
 * and later lifecycle calls are passed on to the model. The options menu holds a SearchView tied
 * to the system search configuration, and the action bar title is hidden while the search field is
 * open. When a result arrives with request code 1001 and RESULT_OK, its measurement extras are
 * passed on as this activity's own result and the activity finishes.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityDeviceListBinding;
import com.lantevik.app.measurecontrol.ui.vm.DeviceListViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class DeviceListActivity extends AbstractActivity
{
    private DeviceListViewModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_device_list);
        // The id may be null if the extra is missing; it is passed to the model as is.
        String libId = getIntent().getStringExtra("libId");
        model = new DeviceListViewModel(this,libId);
        ActivityDeviceListBinding binding = bind(R.layout.activity_device_list);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Converts 1 dp into whole pixels for the divider thickness, e.g. 3 px on a screen with
        // density 3.0.
        binding.measureList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics())).color(Color.LTGRAY).build());

        binding.setModel(model);
        // Runs after setModel, so the binding already refers to this model when the model starts
        // its work.
        model.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(model!=null)  model.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(model!=null)  model.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_file_library, menu);
        SearchManager manager=(SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView= (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionBar actionBar=getSupportActionBar();
                // Clears the title while the search field is expanded; the close listener below
                // puts it back.
                actionBar.setTitle(null);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                ActionBar actionBar=getSupportActionBar();
                actionBar.setTitle(R.string.activity_label_device_list);
                // Returning false keeps the SearchView's default close behaviour of clearing and
                // collapsing the field.
                return false;
            }
        });
        // Links the view to this activity's searchable configuration, so submitted queries are
        // sent as search intents.
        searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode==1001)
        {
            Log.w("filename",data.getStringExtra("filename"));
            Intent intent = new Intent();
            // Copies four extras one by one; an extra that is missing from data is stored as null.
            intent.putExtra("filename", data.getStringExtra("filename"));
            intent.putExtra("deviceName",data.getStringExtra("deviceName"));
            intent.putExtra("time_dir",data.getStringExtra("time_dir"));
            intent.putExtra("measure_id",data.getStringExtra("measure_id"));
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
