/*
 * Shows the user's packages in a data-bound RecyclerView driven by PackageMainViewModel. This
 * activity creates that view model in onCreate and forwards onResume, onPause and onDestroy to it.
 * The recharge button opens SelectPackageActivity for a MEASURE package under request code 1001.
 * When that screen returns RESULT_OK, the view model's refresh listener is fired so the list
 * reloads.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityPackageMainBinding;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.vm.PackageMainViewModel;

import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class PackageMainActivity extends AbstractActivity {
  ActivityPackageMainBinding binding;
  private PackageMainViewModel presenter;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, or a cancelled result, leaves the list as it is.
    if (requestCode == 1001 && resultCode == RESULT_OK) {
      presenter.getRefreshListener().onRefresh();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = bind(R.layout.activity_package_main);
    binding.buttonRecharge.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The package type is passed by enum name, so the receiving screen reads the string
        // "MEASURE" from the type extra.
        startActivityForResult(new Intent(PackageMainActivity.this, SelectPackageActivity.class).putExtra("type", PackageType.MEASURE.name()), 1001);
      }
    });
    RecyclerView list = binding.recyclerview;
    FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> dividerBuilder = new HorizontalDividerItemDecoration.Builder(this);
    // Each row is separated by a horizontal divider of size 3 in opaque grey.
    dividerBuilder.size(3);
    dividerBuilder.color(0xFFCCCCCC);
    // The builder is held as its generic base type, so it has to be cast back before build() can
    // be called.
    list.addItemDecoration(((HorizontalDividerItemDecoration.Builder) dividerBuilder).build());
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // onDestroy, onPause, onResume and onActivityResult all dereference presenter, so it has to be
    // assigned here in onCreate.
    presenter = new PackageMainViewModel(this);
    binding.setModel(presenter);
    presenter.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.onResume();
  }
}
