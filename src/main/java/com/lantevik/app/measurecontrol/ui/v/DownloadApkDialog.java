/*
 * A dialog that cannot be cancelled downloads an APK from a URL to a file and then opens the
 * package installer for it. getInstance stores the path, URL, name and "must" flag as arguments,
 * and onCreateView reads them back. Each onStart begins a background download, and onStop sets
 * interceptFlag to stop it. The worker thread shares progress, length and apkDownPath with a
 * Handler through messages: DOWN_UPDATE updates the progress views, DOWN_OVER dismisses the dialog
 * and installs, and DOWN_ERR resets progress and shows the retry group.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogUpdateProgressBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * When isMust is true, onCreateView hides buttonCancel.
     */
    public static DownloadApkDialog getInstance( String rootPath, String url,String apkName, boolean isMust) {
        DownloadApkDialog downloadApkDialog = new DownloadApkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rootPath", rootPath);
        bundle.putString("apkUrl", url);
        bundle.putString("apkName", apkName);
        bundle.putBoolean("must", isMust);
        downloadApkDialog.setArguments(bundle);
        return downloadApkDialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private static String TAG = DownloadApkDialog.class.getSimpleName();

    DialogUpdateProgressBinding mBinding = null;
    private String rootPath;


    Listener listener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_update_progress, container, false);
        mBinding.tvRetry.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.buttonCancel.setOnClickListener(this);
        if (getArguments() != null) {
            rootPath = getArguments().getString("rootPath");
            apkUrl = getArguments().getString("apkUrl");
            apkName= getArguments().getString("apkName");
            isMust = getArguments().getBoolean("must");
        }
        // Only buttonCancel is hidden; tvCancel in the retry group can still dismiss the dialog.
        if (isMust) {
           mBinding.buttonCancel.setVisibility(View.INVISIBLE);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the dialog comes back from being stopped, so the download
        // starts over and replaces the file.
        downloadApk();
    }

    @Override
    public void onStop() {
        // The worker checks the flag only after writing a chunk, so it stops once its current read
        // returns.
        interceptFlag = true;
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvRetry) {
            // Starts a new download and hides the retry group that DOWN_ERR showed.
            downloadApk();
            mBinding.gpRetry.setVisibility(View.GONE);

        } else if (v == mBinding.buttonCancel) {
            dismiss();
        } else if (v == mBinding.tvCancel) {
            dismiss();
        }
    }

    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_ERR = 3;
    /**
     * Volatile because the main thread writes it and the worker thread reads it in its loop
     * condition.
     */
    private volatile boolean interceptFlag = false;
    /**
     * The loop ends when this field no longer refers to the running thread, so an older thread
     * stops after a retry starts a newer one.
     */
    private volatile Thread downloadThread;
    private int progress;
    private int length;

    private String apkUrl="";
    private String apkName="";
    private String apkDownPath = "";
    private boolean isMust = false;

    private void downloadApk() {
        // Clears any flag left by onStop or DOWN_ERR; without this, the new loop would stop after
        // its first chunk.
        interceptFlag = false;
        downloadThread = new Thread(mdownApkRunnable);
        downloadThread.start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public synchronized void run() {
            URL url;
            HttpURLConnection connection;
            InputStream is = null;
            FileOutputStream fileOutputStream = null;

            try {
                url = new URL(apkUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Returns -1 when the server sends no length.
                length = connection.getContentLength();
                is = connection.getInputStream();

                // The target file is rootPath itself; apkName is not used to build it.
                apkDownPath = new File(rootPath).getPath();
                Log.w(TAG, "mdownApkRunnable apkDownPath= " + apkDownPath);
                File file = new File(apkDownPath+"");
                if (file.exists()) {
                    file.delete(); //先删除原来的安装包
                    Log.w(TAG, "mdownApkRunnable del apkDownPath= " + apkDownPath);
                }
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                int count = 0;
                // stops without DOWN_OVER when interceptFlag is set
                do {
                    len = is.read(buffer);
                    // The running total sets the percentage, e.g. 512000 of 1024000 bytes gives
                    // (int)(0.5 * 100) = 50.
                    count += len;
                    //计算进度条的当前位置
                    progress = (int) (((float) count / length) * 100);
                    //更新进度条
                    mUpdateHandler.sendEmptyMessage(DOWN_UPDATE);
                    // At end of stream read returns -1. The update for this pass has already been
                    // sent; DOWN_OVER follows, and break skips the write.
                    if (len <= 0) {
                        mUpdateHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fileOutputStream.write(buffer, 0, len);
                } while (!interceptFlag && downloadThread == Thread.currentThread());
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException from building the URL, connecting, opening the file or reading
                // ends up here and brings up the retry group.
                mUpdateHandler.sendEmptyMessage(DOWN_ERR);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages while the fragment is detached from the UI.
            if (isDetached()) {
                return;
            }
            switch (msg.what) {
                case DOWN_UPDATE:
                    mBinding.progress.setProgress(progress);
                    mBinding.tvProgress.setText(progress + "%");
                    // Converts bytes to megabytes, e.g. a length of 5242880 is shown as 5.0MB.
                    mBinding.tvSize.setText(String.format("%.1fMB", (length / 1024F) / 1024F));
                    break;
                case DOWN_OVER:
                    dismiss();
                    installApk();
                    break;
                case DOWN_ERR:
                    // Stops any loop that is still running; retry clears the flag again through
                    // downloadApk.
                    interceptFlag = true;
                    mBinding.progress.setProgress(0);
                    mBinding.tvProgress.setText("0%");
                    mBinding.gpRetry.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };

    private void installApk() {
        File apkfile = new File(apkDownPath);
        // If the file is missing, the installer is not opened and nothing is reported.
        if (!apkfile.exists()) {
            return;

        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the content URI built below.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(requireContext(),
                    "com.lantevik.app.measurecontrol.fileProvider", apkfile);
        } else {
            data = Uri.parse("file://" + apkfile);
        }
        // The APK MIME type lets the package installer handle the ACTION_VIEW intent.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        getActivity().startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    protected boolean getCancelable() {
        return false;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    public interface Listener {
        void onClickOK();

    }

}
