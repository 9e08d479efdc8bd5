/*
 * Shows the app's settings screen, filling its rows from saved preferences and the locally stored
 * user record, and sends taps on to other screens or to system settings pages. onCreate opens a
 * Realm instance that setUser reads and onDestroy closes, so user lookups only work between those
 * two calls. Taps that need a signed-in user open SplashActivity for a result when no session
 * exists. A successful return from login restarts this screen so every row is rebuilt, while a
 * successful return from the profile screen only reloads the user row. The measurement type is
 * kept as the string "0", "1" or "2" in SharedPrefsUtils and mapped to a label both when it is
 * chosen and on start.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.databinding.ActivitySystemSettingBinding;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.view.DecoderActivity;
import com.lantevik.app.measurecontrol.view.ListSelectDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity extends AbstractActivity {
    private ActivitySystemSettingBinding bindView;
    /**
     * Request codes that onActivityResult uses to tell a profile update apart from a finished
     * login.
     */
    private static final int REQUEST_CODE_UPDATE_INFO = 0x1001;
    private static final int REQUEST_LOGIN = 0x1005;
    /**
     * Opened in onCreate and closed in onDestroy; setUser queries it, so it has to be open
     * whenever setUser runs.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Drops the translucent status bar and lets the window paint the bar background itself,
        // which setStatusBarColor needs in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        setTitle(getString(R.string.system_set));
        bindView = ActivitySystemSettingBinding.inflate(getLayoutInflater());
        setContentView(bindView.getRoot());
        setSupportActionBar(bindView.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Must be opened before setUser below, which queries it.
        mRealm = Realm.getDefaultInstance();
        setLanguageTextView();
        setUser();
        setMeasureType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user gets the no-login label each time the screen comes back, replacing any
        // nickname setUser wrote; a logged-in user keeps whatever setUser last showed.
        if(!SessionStore.isLoggedIn(this)){
            bindView.nickname.setText(getResources().getString(R.string.no_login));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            mRealm.close();
        }
    }

    private void setLanguageTextView() {
        String languageName;
        // Maps the stored language code to its display name, e.g. "de" gives language_de; any code
        // not listed falls to the default branch.
        String systemLanguage = SharedPrefsUtils.getInstance().getLanguage();
        switch (systemLanguage) {
            case "en":
                languageName = getString(R.string.language_en);
                break;
            case "de":
                languageName = getString(R.string.language_de);
                break;
            case "ru":
                languageName = getString(R.string.language_ru);
                break;
            case "ar":
                languageName = getString(R.string.language_ar);
                break;
            case "tr":
                languageName = getString(R.string.language_tr);
                break;
            case "fr":
                languageName = getString(R.string.language_fr);
                break;
            case "ko":
                languageName = getString(R.string.language_ko);
                break;
            case "es":
                languageName = getString(R.string.language_es);
                break;
            case "th":
                languageName = getString(R.string.language_th);
                break;
            default:
                // 其他语言（包括未设置）都显示中文
                languageName = getString(R.string.language_ch);
                break;
        }
        bindView.tvLanguage.setText(languageName);
    }

    /**
     * Opens the profile screen when signed in, otherwise the login flow; both start for a result
     * so onActivityResult can refresh this screen afterwards.
     */
    public void onClickUserInfo(View view){
        if(SessionStore.isLoggedIn(this)){
            startActivityForResult(new Intent(this, UserInfoMainActivity.class), REQUEST_CODE_UPDATE_INFO);
        }else{
            Intent intent = new Intent(this, SplashActivity.class);
            // Passes the same "from" value that onClickScanQRcode sends when it starts login.
            intent.putExtra("from", "activity");
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }
    private void setUser(){
        // Shows the first stored UserInfoModel; when none exists the avatar and nickname keep
        // their layout values.
        UserInfoModel userInfoModel = mRealm.where(UserInfoModel.class).findFirst();
        if(userInfoModel != null){
            bindView.avatar.setImageURI(userInfoModel.getAvatar());
            bindView.nickname.setText(userInfoModel.getNickname());
        }
    }

    public void selectLanguage(View view) {
        // The "activity" extra names MainActivity for LanguageSelectActivity to read.
        startActivity(new Intent(SystemSettingActivity.this, LanguageSelectActivity.class).putExtra("activity", "MainActivity"));
    }

    public void clickMeasureType(View view) {
        // Item ids "0", "1" and "2" are the same strings setMeasureType maps back to labels, so
        // the two lists must stay in step.
        List<ItemEntity> typeItems = new ArrayList<>();
        typeItems.add(new ItemEntity(getString(R.string.blu_type), "0", ""));
        typeItems.add(new ItemEntity(getString(R.string.serial_type), "1", ""));
        typeItems.add(new ItemEntity(getString(R.string.wifi_type), "2", ""));
        ListSelectDialog typedialog = new ListSelectDialog(SystemSettingActivity.this, getResources().getString(R.string.choose_type), typeItems);
        typedialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 设置选中
                ItemEntity itemEntity = typeItems.get(position);
                // Saves the chosen id as a string and shows its label at once, so the row matches
                // without rereading preferences.
                SharedPrefsUtils.getInstance().setMeasureType(String.valueOf(itemEntity.getId()));
                bindView.tvMeasuretype.setText(itemEntity.getName());
                typedialog.dismiss();
            }
        });
        typedialog.show();
    }
    private void setMeasureType() {
        int resId = 0;
        // An empty stored value shows the prompt text; "0", "1" and "2" show the Bluetooth, serial
        // and Wi-Fi labels.
        String measureType = SharedPrefsUtils.getInstance().getMeasureType();
        if (measureType.equals("") || measureType == null) {
            resId = R.string.set_measuretype;
        } else {
            if (measureType.equals("0")) {
                resId = R.string.blu_type;
            } else if (measureType.equals("1")) {
                resId = R.string.serial_type;
            } else if (measureType.equals("2")) {
                resId = R.string.wifi_type;
            }
        }
        bindView.tvMeasuretype.setText(resId);
    }

    public void clickBlu(View view) {
        // Opens the system Bluetooth page with extras asking for a button bar that carries the
        // app's own complete and return labels; clickWifi and clickScreen do the same for the
        // Wi-Fi and display pages.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_next_text", getResources().getString(R.string.settings_conplete));
        intent.putExtra("extra_prefs_set_back_text", getResources().getString(R.string.settings_return));
        startActivity(intent);
    }

    public void clickWifi(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_next_text", getResources().getString(R.string.settings_conplete));
        intent.putExtra("extra_prefs_set_back_text", getResources().getString(R.string.settings_return));
        startActivity(intent);
    }

    public void clickScreen(View view) {
        Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_next_text", getResources().getString(R.string.settings_conplete));
        intent.putExtra("extra_prefs_set_back_text", getResources().getString(R.string.settings_return));
        startActivity(intent);
    }

    public void about(View view) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void onClickScanQRcode(View view) {
        // Scanning needs both a session and a usable camera; without a session the same login flow
        // as onClickUserInfo runs.
        if(SessionStore.isLoggedIn(this)){
            if(isCameraCanUse()){
                startActivity(new Intent(this, DecoderActivity.class));
            }else{
                toast(getResources().getString(R.string.The_device_no_camera));
            }
        }else{
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }
    /**
     * Checks the camera by trying to open the default one; a null result or any exception counts
     * as unusable, and a camera that did open is released at once so the scanner screen can open
     * it next.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            canUse = mCamera != null;
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse) {
            mCamera.release();
        }
        return canUse;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login the screen finishes and relaunches with its own intent, so
        // onCreate rebuilds every row for the new session.
        if(requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK){
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }else if(requestCode == REQUEST_CODE_UPDATE_INFO && resultCode == Activity.RESULT_OK){
            // A saved profile change only needs the avatar and nickname read again.
            setUser();
        }
    }
}
