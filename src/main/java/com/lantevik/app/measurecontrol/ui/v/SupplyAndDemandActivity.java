/*
 * Sets up the supply-and-demand screen. It binds the layout, enables up navigation and adds a
 * one-dp horizontal divider to the list. It then hands the binding a SupplyAndDemandViewModel,
 * which receives the saved state from onCreate and every activity result.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivitySupplyDemandBinding;
import com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SupplyAndDemandActivity extends AbstractActivity {
    /**
     * Created in onCreate; onActivityResult forwards to it, so it is assumed to be set before any
     * result arrives.
     */
    private SupplyAndDemandViewModel viewModel;

    public SupplyAndDemandActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySupplyDemandBinding binding = this.bind(R.layout.activity_supply_demand);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = binding.recyclerview;
        FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> dividerBuilder = new HorizontalDividerItemDecoration.Builder(this);
        // 1dp is converted to pixels. For example, this gives 3 px at density 3.0.
        dividerBuilder.size((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, this.getResources().getDisplayMetrics()));
        dividerBuilder.color(-858993460);
        // The variable is declared as the generic base builder type, so it is cast back to the
        // horizontal builder to build the decoration.
        recyclerView.addItemDecoration(((HorizontalDividerItemDecoration.Builder)dividerBuilder).build());
        // The binding and the field receive the same instance, and it is assigned before its own
        // onCreate is called.
        binding.setModel(this.viewModel = new SupplyAndDemandViewModel(this));
        this.viewModel.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
