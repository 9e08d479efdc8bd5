/*
 * Edits measuring parameters stored in the "configs" SharedPreferences file. onCreate builds a
 * probe-type spinner from a byte list in the intent extra "methods", a plan spinner backed by
 * planItems, a row of color preview views driven by a ColorSeekBar, and a set of EditTexts loaded
 * from that file; the save menu item parses the fields and writes them back. Choosing a plan
 * copies its values into the fields, while a user edit in a watched field moves the plan spinner
 * to position 8. mItemSelecteed mutes the text watcher during programmatic fills, and isJustComeIn
 * keeps the first plan callback from overwriting the loaded values.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.entity.ConfigEntity;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.widget.ColorSeekBar;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 设备参数配置界面！
 */
public class MeasureParamsConfigActivity extends AbstractActivity implements ColorSeekBar.OnStateChangeListener, AdapterView.OnItemSelectedListener {

    public static final String TAG = MeasureParamsConfigActivity.class.getSimpleName();
    private Spinner mSpinner;
    private Spinner sp配置方案;
    private ColorSeekBar mSeekbar;
    /**
     * One preview view per color index from 0 to getColorCount inclusive; filled in onCreate and
     * recolored by showExampleColors.
     */
    private List<View> mTestViews = new ArrayList<>();
    /**
     * Probe mode bytes from the intent, one spinner entry each; the list is empty when the extra
     * is absent.
     */
    ArrayList<Byte> datas;
    /**
     * Backing list of planAdapter; in onItemSelected, the plan spinner's position indexes it.
     */
    ArrayList<ConfigEntity> planItems;
    /**
     * True until the plan spinner's first selection callback, which then leaves the fields as they
     * were loaded from preferences.
     */
    boolean isJustComeIn;
    /**
     * While true, the text watcher leaves the plan spinner alone; it is raised around each
     * programmatic setText in this class.
     */
    private boolean mItemSelecteed = false;

    private EditText etX修正幅值;
    private EditText etX修正阈值;
    private EditText etX平滑系数;
    private EditText etY修正幅值;
    private EditText etY修正阈值;
    private EditText etY平滑系数;
    private EditText etZ修正幅值;
    private EditText etZ修正阈值;
    private EditText etZ平滑系数;
    private EditText et中值修正次数;
    private EditText et修正色标系数;
    private EditText et电阻率值;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_params_config);
        setTitle(R.string.activity_label_params_config);
        isJustComeIn = true;
        mSeekbar = findViewById(R.id.color_seekbar);
        mSeekbar.setOnStateChangeListener(this);

        mSpinner = findViewById(R.id.measure_mode);


        if (getIntent().hasExtra("methods")) {
            datas = (ArrayList<Byte>) getIntent().getSerializableExtra("methods");
        } else {
            datas = new ArrayList<>();
        }
        ArrayList<String> names = new ArrayList<>();
        // Masking with 0xFF reads the byte as unsigned, so 0x10 (16) picks the first probe string
        // and (byte) 0xC0 (192, or -64 signed) picks the second; the split is the same as testing
        // the sign bit.
        for (Byte mode : datas) {
            // 按无符号值区分探头类型
            if ((mode & 0xFF) < 0x80)
                names.add(getString(R.string.dianji_tantou));
            else
                names.add(getString(R.string.citan_tou));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(this);
        // The saved mode position is restored only when there are entries, and it falls back to 0
        // if it points past the end: a saved 3 with two entries gives 0.
        if (names.size() > 0) {
            SharedPreferences sharedPreferences = getSharedPreferences("configs", Context.MODE_PRIVATE);
            int position = sharedPreferences.getInt("config_measure_mode", 0);
            if (position > names.size() - 1)
                position = 0;
            mSpinner.setSelection(position);
        }

        sp配置方案 = findViewById(R.id.sp配置方案);
        planItems = new ArrayList<>();
        ArrayAdapter<ConfigEntity> planAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, planItems);
        planAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp配置方案.setAdapter(planAdapter);
        sp配置方案.setOnItemSelectedListener(this);
        SharedPreferences preferences = getSharedPreferences("configs", Context.MODE_PRIVATE);
        // The saved plan position is restored, and any plan other than 0 shows the two extra
        // config rows at once; onItemSelected applies the same rule later.
        int planPosition = preferences.getInt("config_plan", 0);
        Log.w("configPlan", "" + planPosition);
        sp配置方案.setSelection(planPosition);
        if (planPosition != 0) {
            ((RelativeLayout) findViewById(R.id.rlConfig1)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.rlConfig2)).setVisibility(View.VISIBLE);
        }
        // Raised before the watchers are attached and the fields are filled, so loading values
        // from preferences never moves the plan spinner to position 8; it is lowered at the end of
        // onCreate.
        mItemSelecteed = true;
        et电阻率值 = findViewById(R.id.et电阻率值);
        // The depth coefficient field is loaded and saved like the others but gets no text
        // watcher, so editing it leaves the plan spinner as it is.
        et深度系数 = findViewById(R.id.et深度系数);

        etX修正幅值 = findViewById(R.id.etX修正幅值);
        etX修正阈值 = findViewById(R.id.etX修正阈值);
        etX平滑系数 = findViewById(R.id.etX平滑系数);
        etY修正幅值 = findViewById(R.id.etY修正幅值);
        etY修正阈值 = findViewById(R.id.etY修正阈值);
        etY平滑系数 = findViewById(R.id.etY平滑系数);
        etZ修正幅值 = findViewById(R.id.etZ修正幅值);
        etZ修正阈值 = findViewById(R.id.etZ修正阈值);
        etZ平滑系数 = findViewById(R.id.etZ平滑系数);
        et修正色标系数 = findViewById(R.id.et修正色标系数);
        et中值修正次数 = findViewById(R.id.et中值修正次数);
        etX修正幅值.addTextChangedListener(textWatcher);
        etX修正阈值.addTextChangedListener(textWatcher);
        etY修正幅值.addTextChangedListener(textWatcher);
        etY修正阈值.addTextChangedListener(textWatcher);
        etZ修正幅值.addTextChangedListener(textWatcher);
        etZ修正阈值.addTextChangedListener(textWatcher);
        etX平滑系数.addTextChangedListener(textWatcher);
        etY平滑系数.addTextChangedListener(textWatcher);
        etZ平滑系数.addTextChangedListener(textWatcher);
        et修正色标系数.addTextChangedListener(textWatcher);
        et中值修正次数.addTextChangedListener(textWatcher);
        et电阻率值.addTextChangedListener(textWatcher);


        // Each field shows its stored value or the default passed to getFloat or getInt.
        // String.valueOf on a float renders 3 as "3.0", while the median uses getInt and shows
        // "3", which Integer.parseInt accepts when saving.
        et深度系数.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_depth_coefficient", getResources().getInteger(R.integer.default_resistivity))));
        et电阻率值.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_resistivity", 1)));

        etX修正幅值.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_x_range", 3)));
        etX修正阈值.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_x_threshold", 0.2f)));

        etY修正幅值.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_y_range", 3)));
        etY修正阈值.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_y_threshold", 0.2f)));

        etZ修正幅值.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_z_range", 3f)));
        etZ修正阈值.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_z_threshold", 0.2f)));

        et中值修正次数.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getInt("median", 3)));

        etX平滑系数.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("x_smoothing_coefficient", 0)));
        etY平滑系数.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("y_smoothing_coefficient", 0)));
        etZ平滑系数.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("z_smoothing_coefficient", 0)));
        et修正色标系数.setText(String.valueOf(getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("color_code_coefficient", 0)));

        LinearLayout mTestSrc = findViewById(R.id.test_container);
        // Inclusive bound: getColorCount() + 1 equal-weight views split the container width, one
        // per color index, matching the bound in showExampleColors.
        for (int i = 0; i <= mSeekbar.getColorCount(); i++) {
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            mTestViews.add(view);
            mTestSrc.addView(view, params);
        }
        showExampleColors();

        AtomicInteger count = new AtomicInteger();
        // Emits a tick every 100 ms, starting at once. The predicate increments count on each tick
        // and ends the stream on the tick where count reaches 10, so ten ticks arrive, each
        // logging count / 10. By default interval runs on RxJava's computation scheduler, so this
        // logging happens off the main thread.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .takeUntil(new Predicate<Long>() {
                    @Override
                    public boolean test(Long tick) throws Throwable {
                        return count.incrementAndGet() >= 10;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        float rate = count.get() / 10f;
                        LogUtils.d(MeasureParamsConfigActivity.this, "rate:%.2f", rate);
                    }
                });
        // subscribe returns at once, so this reset does not wait for the ticks; from here on, user
        // edits in watched fields move the plan spinner.
        mItemSelecteed = false;
    }

    @Override
    public void onProgressChanged(int progress, float progressFloat) {
        // Every seekbar change repaints all preview views from the bar's current colors.
        showExampleColors();
    }

    @Override
    public void onTouchEnd(float alpha) {

    }


    /**
     * Both spinners share this listener. Only the plan spinner's position indexes planItems, so a
     * mode selection changes no plan field.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.d(TAG, "onItemSelected, position = " + position);
        if (parent != sp配置方案) {
            return;
        }
        ConfigEntity config = planItems.get(position);
        // A plan named "自定义" keeps whatever is in the fields. Any other plan overwrites them,
        // except on the first plan callback, while isJustComeIn is still true.
        if (!config.get名称().equals("自定义") && !isJustComeIn) {
            // Holding mItemSelecteed true during the fill stops each setText from making the text
            // watcher select position 8 in place of this choice.
            mItemSelecteed = true;

            etX修正幅值.setText(config.getX修正幅值().toString());
            etX修正阈值.setText(config.getX修正阈值().toString());
            etY修正幅值.setText(config.getY修正幅值().toString());
            etY修正阈值.setText(config.getY修正阈值().toString());
            etZ修正幅值.setText(config.getZ修正幅值().toString());
            etZ修正阈值.setText(config.getZ修正阈值().toString());
            etX平滑系数.setText(config.getX平滑系数().toString());
            etY平滑系数.setText(config.getY平滑系数().toString());
            etZ平滑系数.setText(config.getZ平滑系数().toString());
            et中值修正次数.setText(config.get中值修正次数() + "");
            et修正色标系数.setText(config.get修正色标系数().toString());
            et电阻率值.setText(config.get视电阻率最大值().toString());
            mItemSelecteed = false;
        }

        // Cleared only after the fill check above, so only the very first plan selection skips the
        // fill.
        isJustComeIn = false;
        // Position 0 hides the two extra config rows; every other plan shows them.
        if (position == 0) {
            ((RelativeLayout) findViewById(R.id.rlConfig1)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.rlConfig2)).setVisibility(View.GONE);
        } else {
            ((RelativeLayout) findViewById(R.id.rlConfig1)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.rlConfig2)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_config, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        // Only the resistivity field is checked for empty input. If any other field fails to
        // parse, the catch skips apply(): none of the edits are stored, the error is shown, and
        // the screen stays open.
        if (TextUtils.isEmpty(et电阻率值.getText().toString())) {
            toast(getString(R.string.resistivity_error));
        } else {
            try {
                // This is the same "configs" file and the same keys that onCreate reads.
                SharedPreferences.Editor editor = getSharedPreferences("configs", Context.MODE_PRIVATE).edit();
                editor.putFloat("config_resistivity", Float.parseFloat(et电阻率值.getText().toString()));
                editor.putFloat("config_depth_coefficient", Float.parseFloat(et深度系数.getText().toString()));
                editor.putFloat("config_x_range", Float.parseFloat(etX修正幅值.getText().toString()));
                editor.putFloat("config_x_threshold", Float.parseFloat(etX修正阈值.getText().toString()));
                editor.putFloat("config_y_range", Float.parseFloat(etY修正幅值.getText().toString()));
                editor.putFloat("config_y_threshold", Float.parseFloat(etY修正阈值.getText().toString()));
                editor.putFloat("config_z_range", Float.parseFloat(etZ修正幅值.getText().toString()));
                editor.putFloat("config_z_threshold", Float.parseFloat(etZ修正阈值.getText().toString()));
                // The median must be a whole number: "3.5" or "3.0" makes Integer.parseInt throw
                // NumberFormatException here.
                editor.putInt("median", Integer.parseInt(et中值修正次数.getText().toString()));

                editor.putFloat("x_smoothing_coefficient", Float.parseFloat(etX平滑系数.getText().toString()));
                editor.putFloat("y_smoothing_coefficient", Float.parseFloat(etY平滑系数.getText().toString()));
                editor.putFloat("z_smoothing_coefficient", Float.parseFloat(etZ平滑系数.getText().toString()));

                editor.putFloat("color_code_coefficient", Float.parseFloat(et修正色标系数.getText().toString()));
                // Saving the plan position lets onCreate reselect that plan and show or hide the
                // extra rows on the next visit.
                editor.putInt("config_plan", sp配置方案.getSelectedItemPosition());
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so finish() does not wait for the write.
                editor.apply();
                finish();
            } catch (Exception ex) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // failing.
                toast(String.valueOf(ex.getMessage()));
            }
        }
        // Save is always reported as handled, whether the values were stored or a toast was shown.
        return true;
    }

    private void showExampleColors() {
        // Uses the same inclusive bound as onCreate, so index i addresses both the color and its
        // preview view.
        for (int i = 0; i <= mSeekbar.getColorCount(); i++) {
            int color = mSeekbar.getColorAtIndex(i);
            mTestViews.get(i).setBackgroundColor(color);
        }
    }

    /**
     * Shared by every watched field; only onTextChanged acts.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change made while the watcher is not muted, which means a user edit after
            // onCreate, selects plan position 8.
            if (!mItemSelecteed)
                sp配置方案.setSelection(8);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Bound in onCreate along with the other fields, although it is declared after them; its value
     * is saved under "config_depth_coefficient".
     */
    private EditText et深度系数;
}
