/*
 * Screen that shows one measurement, identified by the string extra EXTRA_ID, and hands its
 * behavior to a MeasureViewModel. onCreate builds the view model from the intent extras. It then
 * looks up the matching MeasureObject in Realm to set the view model's measure type and choose
 * which energy panel is visible, and finally asks for location permissions. Lifecycle callbacks,
 * activity results and two menu items are forwarded to the view model, and a third menu item
 * toggles between fullscreen landscape and portrait.
 */
package com.lantevik.app.measurecontrol.ui.v;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityMeasureBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel;

import io.realm.Realm;

public class MeasureActivity extends AbstractActivity {

    public static final String TAG = MeasureActivity.class.getSimpleName();
    /**
     * Intent extra keys; all three are read as strings, and only EXTRA_ID must be non-empty.
     */
    public static final String EXTRA_ID = "measure_id";

    public static final String EXTRA_ID2 = "citantou_measure_id";

    public static final String DEVICE_COUNT = "deviceCount";


    /**
     * Stays null when no id is passed, which is why the lifecycle callbacks check it before use.
     */
    private MeasureViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.new_measure);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final ActivityMeasureBinding binding = bind(R.layout.activity_measure);
        String id = getIntent().getStringExtra(EXTRA_ID);
        String id2 = getIntent().getStringExtra(EXTRA_ID2);
        String deviceCount = getIntent().getStringExtra(DEVICE_COUNT);
        Log.w("measure_id",String.valueOf(id));
        boolean isLook = getIntent().getBooleanExtra("isLookData", false);
        // Without an id the activity finishes, but the code below still runs: the transaction
        // returns early because model is null, and the permission check is still made.
        if (TextUtils.isEmpty(id)) {
            toast(getString(R.string.id_error));
            finish();
        } else {
            binding.setModel(model = new MeasureViewModel(this, id, id2, binding.dataView, isLook,deviceCount));
            model.onCreate(savedInstanceState);
        }
        // Reads the record with the same id to configure the energy controls.
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                MeasureObject measureObject = realm.where(MeasureObject.class)
                        .equalTo("id", id)
                        .findFirst();
                if (model == null || measureObject == null) {
                    return;
                }
                LinearLayout lookEnery = binding.lookEnery;
                LinearLayout bgEnergy = binding.bgEnergy;
                model.measureType = measureObject.getMeasureType();
                // Type 2 shows the lookEnery panel, whose click calls model.onClickEnergy; every
                // other type shows bgEnergy instead.
                if (measureObject.getMeasureType() == 2){
                    bgEnergy.setVisibility(View.GONE);
                    lookEnery.setVisibility(View.VISIBLE);
                    lookEnery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            model.onClickEnergy();
                        }
                    });
                }else {
                    bgEnergy.setVisibility(View.VISIBLE);
                    lookEnery.setVisibility(View.GONE);
                }
            }
        });

        checkPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the view model, whatever its request code.
        model.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_measure, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs, and every item still reaches the superclass handler.
        if (item.getItemId() == R.id.change_remark) {
            model.onClickParamsChangeRemark(item);
        }
        if (item.getItemId() == R.id.params_config) {
            model.onClickParamsConfig(item);
        }
        // Menu.FIRST toggles the layout: from portrait it goes fullscreen in sensor landscape, and
        // otherwise it leaves fullscreen and locks portrait.
        if (item.getItemId() == Menu.FIRST) {
            if (isScreenOriatationPortrait(this)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only ORIENTATION_PORTRAIT counts; landscape or undefined returns false.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (model != null) {
            model.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (model != null) {
            model.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The view model is torn down before the superclass destroys the activity.
        if (model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }

    private void checkPermission() {
        // Requests coarse and fine location with code 1001 only when coarse location is not yet
        // granted and the device is not on API 26 or 27.
        if (ContextCompat.checkSelfPermission(MeasureActivity.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) && (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1)) {
            ActivityCompat.requestPermissions(MeasureActivity.this,
                    new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, 1001);
            // 提示用户打开权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION)) {
                toast(getResources().getString(R.string.bluetooth_permissions_are_required));
            }
        }
    }

}
