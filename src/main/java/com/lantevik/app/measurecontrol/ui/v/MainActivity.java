package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.TcpServer.ITcpServerMessage;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.databinding.ActivityMainBinding;
import com.lantevik.app.measurecontrol.service.FileSyncService;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

/**
 * Main screen with the side menu. The view model does the work; lifecycle callbacks and results
 * are passed on to it. Works logged out as well: each action checks the login itself.
 */
public class MainActivity extends AbstractActivity implements CreateMeasureDialogNew.NoticeDialogListener, ITcpServerMessage {
    private ActivityMainBinding binding;
    private MainViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bind(R.layout.activity_main);
        setSupportActionBar(binding.toolBar);
        // The view model looks up views of the layout, so it is made after bind.
        model = new MainViewModel(this);
        binding.setModel(model);
        model.onCreate(savedInstanceState);
        if (SessionStore.isLoggedIn(this)) {
            startService(new Intent(this, FileSyncService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Wi-Fi instruments connect to the app; MeasureActivity reads TcpServer.tcpClientList.
        if ("2".equals(AppPreferences.getInstance().getMeasureType())) {
            TcpServer.startServer(this);
        }
        model.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        model.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With close=true (after a language change) this instance is finished and a fresh one
        // is started.
        if (intent.getBooleanExtra("close", false)) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    public void closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, MeasureObject result1, MeasureObject result2, String devicesCount) {
        dialog.dismiss();
        model.startMeasure(result1, result2, devicesCount);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        dialog.dismiss();
    }

    /**
     * The server keeps the clients in TcpServer.tcpClientList, where MeasureActivity reads them;
     * the main screen shows nothing per client.
     */
    @Override
    public void onClientCoonnected(TcpClient client) {
    }
}
