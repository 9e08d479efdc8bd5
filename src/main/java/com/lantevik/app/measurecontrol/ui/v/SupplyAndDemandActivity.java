package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.RefreshListBinding2;
import com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel;

import d.t.a.b_2;

public class SupplyAndDemandActivity extends BaseActivity {
    private SupplyDemandListViewModel viewModel;

    public SupplyAndDemandActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RefreshListBinding2 binding = (RefreshListBinding2)this.bindView(R.layout.activity_supply_demand);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = binding.recyclerView;
        d.t.a.a_2.d_2<b_2.a_2> dividerBuilder = new b_2.a_2(this);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 1dp is converted to pixels. For example, this
        // gives 3 px at density 3.0.
        dividerBuilder.l((int)TypedValue.applyDimension(1, 1.0F, this.getResources().getDisplayMetrics()));
        // -858993460 is the ARGB int 0xCCCCCCCC.
        dividerBuilder.j(-858993460);
        recyclerView.addItemDecoration(((b_2.a_2)dividerBuilder).o());
        // The view model is bound before its onCreate runs.
        binding.setViewModel(this.viewModel = new SupplyDemandListViewModel(this));
        this.viewModel.onCreate(savedInstanceState);
    }
}
