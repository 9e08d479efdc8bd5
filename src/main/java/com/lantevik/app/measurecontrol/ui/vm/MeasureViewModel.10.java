package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.databinding.Bindable;

import com.garmevio.adlib.po.builder.AdmtCfgBuilder;
import com.garmevio.adlib.po.config.AdmtCfg;
import com.garmevio.adlib.po.wrap.AdxyzVoWrap;
import com.garmevio.adlib.service.AdmtOldService;
import com.garmevio.adlib.service.AdmtService;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.entity.ConfigEntity;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.FileUploadResultRespone;
import com.lantevik.app.measurecontrol.network.services.SyncService;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.AiShowActivity1;
import com.lantevik.app.measurecontrol.ui.v.ContourActivity;
import com.lantevik.app.measurecontrol.ui.v.ThreeDActivity;
import com.lantevik.app.measurecontrol.util.ArrayTool;
import com.lantevik.app.measurecontrol.util.FileUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.util.StorageUtils;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.ixtevan.SurfActivity;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();

    private IApplication app;

    Gson gson = new Gson();
    /**
     * Gives a 12-digit minute stamp, used in the uploaded file name.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmm");
    /**
     * The Realm instance is opened when the view model is built and is used for every query in
     * this class.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    @Bindable
    private volatile MeasureObject obj;

    private String oldDelData = "";
    private long oldDelDataSize = 0L;
    
    private String createDate;
    private String deviceName;
    private final String id;
    
    private static final String TAG = MeasureViewModel.class.getSimpleName();

    private boolean aiNeedUpload = false;//当前ai数据现在是否需要上传（每次都要判断是否上传最新值）


    /**
     * Writes str to the export file for this record, processes it, and then opens the view chosen
     * by type: "old", "new", "3d" or "ai". Any other type does nothing once the files are written.
     */
    private void drawImage1(StringBuilder str,String type) {
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {


        MeasureObject info = mRealm.where(MeasureObject.class).equalTo("id", id).findFirst();

        MeasureOfDeviceLibObject lib = mRealm.where(MeasureOfDeviceLibObject.class).equalTo("id", info.getDeviceLibId()).findFirst();
        String deviceName = lib.getDeviceName();

        Log.d(TAG, "info.getDeviceId() :" + info.getDeviceId());
        Log.d(TAG, "deviceName :" + deviceName);



        File fileD;
            if (Build.VERSION.SDK_INT >= 29) {
                // Android 10 (API level 29) 及更高版本使用 getExternalFilesDir()
                fileD = new File(mContext.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + createDate + "/" + deviceName + "/");
            } else {
                // Android 9 (API level 28) 及更低版本使用 Environment.getExternalStorageDirectory()
                fileD = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + createDate + "/" + deviceName + "/");
            }
        if (!fileD.exists()) {
            try {
                fileD.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //正常
        String nameTmp = info.getName().replace("/", "").replace("-", "");
        File file1 = new File(fileD, nameTmp+"_xyz.dat");
        Log.d(TAG, "drawImage1: file1 getPath" + file1.getPath());
        FileOutputStream os = null;
        //原始 xyz 数据
        Log.d(TAG, "drawImage1: aaaaaaaaaaa str "+str.toString());
        //删除重存覆盖
        if (file1.exists()) {

            // Before the old export is deleted, its first four lines (tabs removed) and its size
            // are kept so the "ai" branch can tell whether the new data differs from what was last
            // exported.
            oldDelData = "";
            oldDelDataSize = file1.length();
            try (BufferedReader br = new BufferedReader(new FileReader(file1))) {
                String lineStr;int i = 0;
                // i++ is checked only after a line is read, so at most four lines are appended. A
                // fifth line is read and then dropped.
                while ((lineStr = br.readLine()) != null && i++ < 4) {
                    try {
                        oldDelData += lineStr.replaceAll("\\t", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            deleteFile(file1);
        } else {

            try {
                file1.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            os = new FileOutputStream(file1);
            byte[] bs = str.toString().getBytes("UTF-8");
            os.write(bs);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        File file = null;
        String dataNow = "";
        //xyz新数据
        try {
            ConfigEntity configEntity = new ConfigEntity();
            try {  //生成缓存文件(.dat)

                String config = SharedPrefsUtils.getInstance().getConfigNew();
                // An empty stored config leaves the defaults of a fresh ConfigEntity. The
                // smoothing values are cut to int by intValue().
                configEntity = new ConfigEntity();//防止读取缓存失败
                if (!config.isEmpty()) {
                    Log.d(TAG, "drawImage1: configNew " + config);

                        configEntity = gson.fromJson(config, ConfigEntity.class);

                }
                AdmtCfg config1 = AdmtCfgBuilder.init()
                        .xArrange(configEntity.getX数据整理())
                        .yArrange(configEntity.getY数据整理())
                        .zArrange(configEntity.getZ数据整理())
                        .xAmp(configEntity.getX修正幅值())
                        .yAmp(configEntity.getY修正幅值())
                        .zAmp(configEntity.getZ修正幅值())
                        .xThr(configEntity.getX修正阈值())
                        .yThr(configEntity.getY修正阈值())
                        .zThr(configEntity.getZ修正阈值())
                        .xSmo(configEntity.getX平滑系数().intValue())
                        .ySmo(configEntity.getY平滑系数().intValue())
                        .zSmo(configEntity.getZ平滑系数().intValue())
                        .tranModel(configEntity.get反演模型())
                        .modelCoe(configEntity.get模型系数())
                        .build();

                    // Config type 2 runs the old service with no config. Every other type runs the
                    // new service with the config built above. Both then overwrite file1 with the
                    // processed result and keep a copy named after the obj id.
                    if (configEntity.getConfigType() == 2) {
                        AdmtOldService admtOldService = new AdmtOldService();
                        AdxyzVoWrap ok = admtOldService.handleData(admtOldService.readFile(file1), null);
                        admtOldService.writeFile(file1, ok);
                        //
                        saveXZY(nameTmp+"_xyz",ok.getStrContent());
                        //
                        dataNow = ok.getStrContent();

                        // The fixed app-data path is fed the same processed data as file1. The
                        // file is deleted and recreated first, so the write always starts from an
                        // empty file.
                        File fileTmp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.lantevik.app.measurecontrol/files/Data");
                        if (!fileTmp.exists())
                            try {
                                fileTmp.mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        String nameTmp1 = obj.getId() + ".dat";
                        file = new File(fileTmp, nameTmp1);
                        if (file.exists()) {
                            deleteFile(file);
                        }
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        admtOldService.writeFile(file, ok);



                    } else {
                        AdmtService admtService = new AdmtService();
                        AdxyzVoWrap ok = admtService.handleData(admtService.readFile(file1), config1);
                        admtService.writeFile(file1, ok);
                        //
                        saveXZY(nameTmp+"_xyz",ok.getStrContent());
                        //
                        dataNow = ok.getStrContent();

                        File fileTmp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.lantevik.app.measurecontrol/files/Data");
                        if (!fileTmp.exists())
                            try {
                                fileTmp.mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        String nameTmp1 = obj.getId() + ".dat";
                        file = new File(fileTmp, nameTmp1);
                        if (file.exists()) {
                            deleteFile(file);
                        }
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        admtService.writeFile(file, ok);
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //绘图
        if (file == null) {
            Log.d(LOG_TAG, "file is null!");
            return;
        }
        if (file != null && file.exists()) {
            switch (type) {
                case "old":
                    Log.w(LOG_TAG, "aaaaaaaaaa " + file.getAbsolutePath());

                    Intent intentModel = new Intent(mContext, SurfActivity.class);
                    intentModel.setAction(Intent.ACTION_VIEW);
                    intentModel.setDataAndType(Uri.fromFile(file), "*/dat");
                    startActivity(intentModel);
                    break;
                case "new":
                    Log.w(TAG, "onClick: dataStr " + dataNow);
                    // 截取掉 project
                    int lastIndex = dataNow.indexOf("project");
                    if (lastIndex > -1) {
                        String temp = dataNow.substring(lastIndex + 7);
                        dataNow = temp.trim();
                    }
                    String[] lines = dataNow.split("\\n");//每一行
                    String[] data1 = new String[0];//存放x坐标
                    String[] data2 = new String[0];//存放y坐标
                    String[] data3 = new String[0];//存放z坐标
                    for (String line : lines) {//遍历每一行
                        Log.w("line", line);
                        // Every remaining line must have at least three tab-separated fields. A
                        // shorter line throws ArrayIndexOutOfBoundsException.
                        String[] infos = line.split("\t");
                        String info1 = infos[0];//x坐标
                        String info2 = infos[1];//y坐标
                        String info3 = infos[2];//z坐标
                        data1 = ArrayTool.addData(data1, info1);
                        data2 = ArrayTool.addData(data2, info2);
                        data3 = ArrayTool.append(data3, info3);
                    }

                    Log.w(TAG, "onClick: ~~~~~~~~~~~~~~~~" + Arrays.toString(data3));
                    String nd1 = obj.getName().replaceAll("/", "_").replace("-", "_");

                    Intent intent = new Intent(mContext, ContourActivity.class);

                    intent.putExtra("array_x", data1);
                    intent.putExtra("array_y", data2);
                    intent.putExtra("array_z", data3);
                    intent.putExtra("filename", nd1);

                    startActivity(intent);
                    break;

                case "3d":
                    // The 3D view gets its data through a static field rather than an extra, so
                    // the field has to be set before the activity starts.
                    ThreeDActivity.datas = dataNow;
                    Intent intent2 = new Intent(mContext, ThreeDActivity.class);
                    startActivity(intent2);
                    break;
                case "ai":
                    String fileName = obj.getName().replaceAll("/","_").replace("-","_");
                    // The export path uses the local deviceName from the device lib. The field
                    // read here is the one upload() sends, and it falls back to the device id of
                    // obj when it was never set.
                    if(this.deviceName == null) {
                        this.deviceName = obj.getDeviceId();
                    }
                    Long sizeNew = file1.length();
                    //标识符
                    String fileNm = null;
                    try (BufferedReader br = new BufferedReader(new FileReader(file1))) {
                        String lineStr,fileStr = "";int i = 0;
                        while ((lineStr = br.readLine()) != null && i++ < 4) {
                            try {
                                fileStr += lineStr.replaceAll("\\t", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        fileNm = fileStr;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //
                    aiNeedUpload = ((fileNm != null && fileNm.isEmpty() == false && fileNm.equals(oldDelData) == false ) ||
                            (sizeNew != oldDelDataSize && sizeNew > 0));
                    //上传完毕之后不进行二次上传，同时获取文件属性

                    String today = sdf2.format(new Date(System.currentTimeMillis()));
                    // Example: "A1_xyz.dat" becomes "A1" followed by the 12-digit yyyyMMddHHmm
                    // stamp and "ai_xyz.dat", so each upload carries a minute-level name.
                    String fileName1 = file1.getName().replace("_xyz.dat", today+"ai_xyz.dat");
                    // The record is found by name, using the same "/" and "-" to "_" rewrite as
                    // fileName. A record saved under any other form of the name will not match.
                    MeasureObject measureInfo = mRealm.where(MeasureObject.class).equalTo("name", fileName).findFirst();
                    Log.d(TAG, "aiNeedUpload:" + aiNeedUpload + "," + measureInfo.getAiFileId());
                    // When nothing changed and the record already holds an AI file id, the stored
                    // result is opened without uploading. Without an id, the file is uploaded even
                    // though it is unchanged.
                    if(aiNeedUpload == false && measureInfo != null) {//不需要上传
                        if(measureInfo.getAiFileId() == null || measureInfo.getAiFileId().isEmpty()) {
                            //无需上传，但没有ID
                            upload(file, obj.getCreatedatetime(), fileName,fileName1);
                        } else {
                            Intent intent4 = new Intent(mContext, AiShowActivity1.class);
                            intent4.putExtra("filename", fileName);
                            intent4.putExtra("fileId", measureInfo.getAiFileId());
                            intent4.putExtra("dbFileId", id);
                            startActivity(intent4);
                        }
                    } else {
                        upload(file, obj.getCreatedatetime(), fileName,fileName1);
                    }

                    break;
            }
        } else {
            toast(mContext.getString(R.string.file_not_found));
        }
    }
    else {
        toast(mContext.getString(R.string.external_storage_not_available));
    }
}

    private void upload(File file, Date createdatetime, String fileName, String fileName1) {

        Log.w(TAG, "upload: dataFile.getName() " + file.getName());
        showProgress();
        Services.get3(SyncService.class)
                .upload( deviceName,FileUtils.getMultipartBody(file, fileName1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileUploadResultRespone>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FileUploadResultRespone jsonObject) {

                        // The returned id is stored on the record for this id, so a later run with
                        // unchanged data can open the result without uploading again.
                        executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MeasureObject info = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                info.setAiFileId(jsonObject.getData().getid());
                            }
                        });
                        Intent intent = new Intent(mContext, AiShowActivity1.class);
                        intent.putExtra("filename", fileName);
                        intent.putExtra("fileId", jsonObject.getData().getid());
                        intent.putExtra("dbFileId", id);

                        Log.w(TAG, "run: 1 "+jsonObject.getData().getid());
                        Log.w(TAG, "run: 2 "+fileName);
                        startActivity(intent);
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideProgress();
                        toast(mContext.getString(R.string.nofound_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 递归删除指定目录下的文件和文件夹的方法
    private void deleteFile(File file) {
        // 判断是否是文件夹
        if (file.isDirectory()) {
            // 获取文件夹下面的所有文件和文件夹
            File[] files = file.listFiles();
            // listFiles() returns null when the directory can't be read, so a null result is
            // treated as empty.
            int length = files != null ? files.length : 0;
            // 遍历所有文件和文件夹，递归删除
            for (int i = 0; i < length; i++) {
                deleteFile(files[i]);
            }
            // 删除空文件夹
            file.delete();
        } else {
            // 判断是否存在文件
            if (file.exists()) {
                // 删除文件
                file.delete();
            }
        }
    }

    private void installAiduPlot() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //SDK >= 24
            try {
                StorageUtils.saveResourceToInternalStorage(mContext, R.raw.aiduplot, "aiduplot" +
                        ".apk", "apk_files");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(LOG_TAG, "installApk(), saveResourceToInternalStorage(), exception" +
                        ".getMessage() = \"" + e.getMessage() + "\"");
                // On API 24 and above, a failed copy stops here. The older branch below goes on
                // and only logs whether the file exists.
                return;
            }
            File apkFileDir = new File(mContext.getExternalFilesDir(null), "apk_files");
            File apkFile = new File(apkFileDir, "aiduplot.apk");
            Uri apkUri = FileProvider.getUriForFile(
                    mContext,
                    String.format("%s.fileProvider",
                            IApplication.getAppContext()
                                    .getPackageName()),
                    apkFile);
            Intent aInstall = new Intent(Intent.ACTION_VIEW);
            aInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
            aInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            aInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(aInstall);
        } else {
            //SDK < 24,安裝輔助程式
            try {
                StorageUtils.saveResourceToExternalStorage(mContext, R.raw.aiduplot, "aiduplot" +
                        ".apk", "apk_files");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("AppInstaller", "installApkExt(), exception.getMessage() = \"" +
                        e.getMessage() + "\"");
            }
            File apkFileDir = new File(mContext.getExternalFilesDir(null), "apk_files");
            File apkFile = new File(apkFileDir, "aiduplot.apk");
            if (apkFile.exists()) {
                Log.d("AppInstaller", "The file exists at the " +
                        "path \"" + apkFile.getAbsolutePath() + "\"");
            } else {
                Log.d("AppInstaller", "The file does not exist.");
            }

            Uri apkUri = Uri.fromFile(apkFile);
            Intent aInstall = new Intent(Intent.ACTION_VIEW);
            aInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
            aInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(aInstall);
        }
    }

    public void onClickNote(View v) {
        Log.d(LOG_TAG, "onClickNote() called");
        toast(mContext.getString(R.string.note_p) + changeRemark);

    }

    String changeRemark;
    private byte model;

    public void onClickOffsetPointEdit(View v) {
        Log.d(LOG_TAG, "onClickOffsetPointEdit() called");
        showOffsetPointDialog();
    }
}
