/*
 * Shows orders of one PackageType through a data-bound layout, passing its saved state and
 * activity results to an OrderListViewModel it builds in onCreateView. newInstance stores the
 * type's enum name under "type", and onCreateView turns it back with valueOf, so the fragment must
 * be created through newInstance.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.FragmentOrderListBinding;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel;

public class OrderListFragment extends Fragment {
    private OrderListViewModel viewModel;

    public static OrderListFragment newInstance(PackageType type) {
        Bundle args = new Bundle();
        args.putString("type", type.name());

        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // viewModel is assigned in onCreateView, so it exists only after the view has been created.
       viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOrderListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, container, false);
        viewModel = new OrderListViewModel(this, PackageType.valueOf(getArguments().getString("type")));
        binding.setModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the view model bound to the layout already exists when it
        // receives the saved state.
        viewModel.onCreate(savedInstanceState);
    }
}
