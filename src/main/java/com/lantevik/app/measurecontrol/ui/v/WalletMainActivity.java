/*
 * Shows the wallet screen: a list bound to WalletMainViewModel and a recharge button that opens
 * SelectPackageActivity for point packages. The activity only wires views and forwards onCreate,
 * onResume, onPause and onDestroy to the model, so the model's work follows the activity's
 * lifecycle.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityWalletMainBinding;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class WalletMainActivity extends AbstractActivity {
	ActivityWalletMainBinding binding;
	private WalletMainViewModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.activity_label_wallet);
		binding = bind(R.layout.activity_wallet_main);
		binding.buttonRecharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The package type is passed by enum name, and the result returns under request
				// code 1001.
				startActivityForResult(new Intent(WalletMainActivity.this, SelectPackageActivity.class).putExtra("type", PackageType.POINT.name()), 1001);
			}
		});
		// Draws a light gray divider of size 3 between list rows.
		binding.recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.size(3)
				.color(Color.LTGRAY)
				.build());
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// The model is bound to the layout before its onCreate runs.
		model = new WalletMainViewModel(this);
		binding.setModel(model);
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
}
