/*
 * Hosts an expert selection screen whose behaviour lives in SelectExpertListViewModel. onCreate
 * builds the model from the intent's id extra, binds it to the layout and passes it the saved
 * state, and the destroy and activity-result callbacks are forwarded to it. The action bar gets a
 * single custom Next item whose click calls the model's onClickNext.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivitySelectExpertListBinding;
import com.lantevik.app.measurecontrol.databinding.AppBindingAdpater;
import com.lantevik.app.measurecontrol.ui.vm.SelectExpertListViewModel;

public class SelectExpertListActivity extends AbstractActivity {

    private SelectExpertListViewModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_expert_select);
        ActivitySelectExpertListBinding dataBinding =
                bind(R.layout.activity_select_expert_list);

        // If the id extra is absent, getStringExtra returns null and null is passed to the model.
        model = new SelectExpertListViewModel(this,getIntent().getStringExtra("id"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dataBinding.setModel(model);
        model.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        model.onActivityResult(requestCode, resultCode,data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.NONE ids are enough because the click is handled by the action view's own listener
        // rather than through onOptionsItemSelected.
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Inflated with no parent because the view becomes the item's action view; the forward
        // icon is placed below the label.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        textView.setText(R.string.next);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_forward);
        item.setActionView(textView);
        AppBindingAdpater.setOnClickListener(textView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    model.onClickNext(v);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
