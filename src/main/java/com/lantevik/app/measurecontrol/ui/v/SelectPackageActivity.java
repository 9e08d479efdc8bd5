/*
 * Shows the package purchase list for the PackageType named by the type intent extra and leaves
 * the list's behaviour to SelectPackageViewModel. A missing or empty type closes the screen at
 * once with a prompt and creates no model, which is why onDestroy checks model for null. Otherwise
 * the title follows the type, the list gets transparent gaps between rows, and the model is bound
 * and started with the saved state.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityBuyPackageBinding;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SelectPackageActivity extends AbstractActivity {

    private SelectPackageViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            toast(getString(R.string.choose_recharge_type));
            finish();
        } else {
            // valueOf needs the exact name of an enum constant and throws IllegalArgumentException
            // for any other string.
            PackageType pt = PackageType.valueOf(type);
            if (pt == PackageType.MEASURE) {
                getSupportActionBar().setTitle(R.string.pay_type_measure);
            } else if (pt == PackageType.POINT) {
                getSupportActionBar().setTitle(R.string.pay_type_point);
            }

            ActivityBuyPackageBinding dataBinding = bind(R.layout.activity_buy_package);
            // A transparent divider of size 30 only spaces the rows apart; nothing is drawn
            // between them.
            dataBinding.recyclerview.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).size(30).build());
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            model = new SelectPackageViewModel(this, pt);
            dataBinding.setModel(model);
            model.onCreate(savedInstanceState);
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (model != null) {
            model.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        model.onActivityResult(requestCode, resultCode, data);
    }
}
