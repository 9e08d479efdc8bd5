/*
 * A dialog fragment that offers several views of one measurement record: a classic view through
 * SurfActivity, a contour view, 3D and 3D-slice views, and an AI view. onCreate reads the "fileId"
 * and "mid" arguments, and onCreateView loads the record for mid into measureObject through
 * getBase before any button handler reads it. The AI button runs getParam, which either asks the
 * server for an already stored file or writes the record's data to a .dat file and sends it
 * through upload; upload stores the result in Realm before AiShowActivity1 opens. The classic,
 * contour and AI paths report back through OnDialogListener.dialogClose, so setOnDialogListener
 * must be called before those buttons are tapped.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.FileUploadResultRespone;
import com.lantevik.app.measurecontrol.network.services.SyncService;
import com.lantevik.app.measurecontrol.ui.m.MeasureFile;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.vm.BaseViewModel;
import com.lantevik.app.measurecontrol.util.ArrayTool;
import com.lantevik.app.measurecontrol.util.FileUtils;
import com.ixtevan.SurfActivity;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DrawDialog extends DialogFragment {
    private static final String TAG = DrawDialog.class.getSimpleName();
    private static final String LOG_TAG = TAG;
    /**
     * Starts as the literal string "null". onCreate replaces it with the "fileId" argument, and
     * getParam replaces it with the stored MeasureFile id before the detail request.
     */
    private String fileId = "null";
    /**
     * Id of the MeasureObject that getBase loads. It comes from the "mid" argument.
     */
    private String mid = "null";
    private TextView drawDialogLine1,
            drawDialogLine2, drawDialogClassic, drawDialogNew, drawDialogAi, drawDialog3D,drawDialog3DSlices;
    /**
     * Made visible only when the "show3d" argument is true; otherwise it keeps the visibility set
     * in the layout.
     */
    private Group group;

    private Context mContext;
    /**
     * Record name with "/" and "-" turned into "_". getParam sets it, and the AI view receives it
     * as "filename" from either getParam or upload.
     */
    private String filename;
    private OnDialogListener mlistener;
    /**
     * Created on first use and reused on later calls.
     */
    private ProgressDialog progressDialog;

    /**
     * Every message hides the progress dialog. Only what == 1 opens the AI view, and its obj must
     * be a String[] holding the filename at index 0 and the fileId at index 1.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            if(msg.what == 1){
                String[] message =  (String[]) msg.obj;
                Intent intent = new Intent(mContext, AiShowActivity1.class);
                intent.putExtra("filename", message[0]);
                intent.putExtra("fileId", message[1]);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key yields "nonono" rather than the field's "null" default.
        fileId = bundle.getString("fileId", "nonono");
        mid = bundle.getString("mid", "nonono");
        Log.d(TAG, "onCreate:11111111111 " + fileId);
        // Cached here and used as the context for intents, toasts and file paths in the later
        // callbacks.
        mContext = getContext();
    }

    private void showProgressDialog() {

        if(progressDialog == null){
            progressDialog = new ProgressDialog(mContext);
            // Touches outside the dialog don't close it, but setCancelable(true) below still lets
            // the back button dismiss it.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setTitle(R.string.waiting);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void hideProgressDialog(){
        // Does nothing if no progress dialog was ever created.
        if(progressDialog!=null)
            progressDialog.dismiss();
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog with the app's dialogStyle theme; the content comes from onCreateView.
        return new Dialog(requireContext(),R.style.dialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_draw, container);
        drawDialogLine1 = view.findViewById(R.id.drawDialogLine1);
        drawDialogLine2 = view.findViewById(R.id.drawDialogLine2);
        // The digit is appended directly after the label with no space, so a label "Diagram" gives
        // "Diagram1" and "Diagram2".
        String text1 = getString(R.string.diagram) + '1';
        String text2 = getString(R.string.diagram) + '2';
        Log.d(TAG, "onCreateView: text1 " + text1);
        Log.d(TAG, "onCreateView: text2" + text2);
        drawDialogLine1.setText(text1);
        drawDialogLine2.setText(text2);
        drawDialogClassic = view.findViewById(R.id.drawDialogClassic);
        drawDialogNew = view.findViewById(R.id.drawDialogNew);
        drawDialogAi = view.findViewById(R.id.drawDialogAi);
        drawDialog3D = view.findViewById(R.id.drawDialog3D);
        drawDialog3DSlices = view.findViewById(R.id.drawDialog3DSlices);
        group = view.findViewById(R.id.gp);
        if(getArguments()!=null){
            boolean show3d  = getArguments().getBoolean("show3d", false);
            if(show3d)
                group.setVisibility(View.VISIBLE);
        }

        // Must run before any click handler, because every handler reads measureObject.
        getBase();

        drawDialogAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParam();
            }
        });
        drawDialogClassic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the app's data directory under the external storage root by hand and
                // creates it, with its parents, if it is absent.
                File sd = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.lantevik.app.measurecontrol/files/Data");
                if (!sd.exists()) {
                    try {
                        sd.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Saves the record name plus "-" plus the integer resource id of search_std. A
                // record "A1" gives "A1-" followed by that number.
                SessionStore.setOtherAppLastImgName(mContext, measureObject.getName() + "-" + R.id.search_std);

                // The file is named after the record id. Any existing file or directory of that
                // name is removed recursively and then created again, so the write below always
                // starts from an empty file.
                File dataFile = new File(sd, measureObject.getId() + ".dat");
                if (dataFile.exists()){
                    deleteFile(dataFile);
                }
                if (!dataFile.exists()) {
                    try {
                        dataFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // try-with-resources closes the stream even when the write fails. The data is
                // written as UTF-8 bytes.
                try (FileOutputStream out = new FileOutputStream(dataFile)) {
                    out.write(measureObject.getData().getBytes("UTF-8"));
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(mContext, SurfActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(dataFile);
                intent.setDataAndType(uri, "*/dat");
                startActivity(intent);
                mlistener.dialogClose("drawDialogClassic");
            }
        });

        drawDialogNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps only the text after the first "project" marker; the +7 skips the length of
                // that word. For example, "head project\n1\t2\t3" becomes "1\t2\t3" after the
                // trim. Without the marker, the whole data string is used.
                String data = measureObject.getData();
                int index = data.indexOf("project");
                if (index > -1) {
                    index = index + 7;
                    data = data.substring(index).trim();

                }
                // Each line must hold at least three tab-separated fields, or the indexing below
                // throws. The first three fields go to the x, y and z arrays.
                String[] lines = data.split("\\n");
                String[] array_x = new String[]{};
                String[] array_y = new String[]{};
                String[] array_z = new String[]{};
                for (String line : lines) {
                    String[] portions = line.split("\t");
                    array_x = ArrayTool.addData(array_x, portions[0]);
                    array_y = ArrayTool.addData(array_y, portions[1]);
                    array_z = ArrayTool.append(array_z, portions[2]);

                }

                Log.w(TAG, "onClick: ~~~~~~~~~~~~~~~~"+ Arrays.toString(array_z));
                // "/" and "-" both become "_", so "P-1/2" becomes "P_1_2".
                String name = measureObject.getName().replaceAll("/", "_");
                name = name.replace("-", "_");

                Intent intent = new Intent(mContext, ContourActivity.class);
                intent.putExtra("array_x", array_x);
                intent.putExtra("array_y", array_y);
                intent.putExtra("array_z", array_z);
                intent.putExtra("filename", name);
                startActivity(intent);
                mlistener.dialogClose("drawDialogNew");

            }
        });
        drawDialog3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data goes to ThreeDActivity through a static field instead of an extra, so
                // it has to be assigned before startActivity.
                ThreeDActivity.datas = measureObject.getData();
                Intent intent = new Intent(mContext, ThreeDActivity.class);
                intent.putExtra("filename", measureObject.getName());
                startActivity(intent);
            }
        });
        drawDialog3DSlices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreeDActivity.datas = measureObject.getData();
                Intent intent = new Intent(mContext, ThreeDActivity.class);
                intent.putExtra("filename", measureObject.getName());
                // Same hand-off as the 3D button, plus the "isSlices" extra set to true.
                intent.putExtra("isSlices", true);
                startActivity(intent);
            }
        });
        // requestFeature only works before the dialog gets its content. It runs here because the
        // fragment attaches the returned view to the dialog after onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    /**
     * Deletes depth-first: each child is deleted before the directory that holds it. A null from
     * listFiles counts as an empty directory.
     */
    private void deleteFile(File dataFile) {
        if (dataFile.isDirectory()) {
            File[] files = dataFile.listFiles();
            int length = files == null ? 0 : files.length;
            for (int i = 0; i < length; i++) {
                deleteFile(files[i]);
            }
            /*删除空文件夹*/
            dataFile.delete();
        } else {
            if (dataFile.exists()) {
                dataFile.delete();
            }
        }
    }

    /**
     * A detached copy made with copyFromRealm, so it stays readable after the transaction ends.
     */
    MeasureObject measureObject;
    private void getBase(){

        // Runs the lookup inside a transaction through BaseViewModel and copies the first
        // MeasureObject whose id equals mid.
        BaseViewModel.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Log.d(TAG, "execute: mid " + mid);
                MeasureObject info = realm.where(MeasureObject.class).equalTo("id", mid).findFirst();

                Log.d(TAG, "execute: " + info.getId());
                measureObject = realm.copyFromRealm(info);

                Log.d(TAG, "execute: ~~~~~~~~~~~~~~~~~~~~~~~~~~");
                Log.d(TAG, "execute: mid  " + mid + "/");
                Log.d(TAG, "execute: MeasureObject info.getId  " + info.getId()+ "/");
                Log.d(TAG, "execute:  getFileState" + measureObject.getFileState());
            }
        });
    }

    private void getParam(){
        String id = measureObject.getId();
        // The device-lib and file lookups use this Realm instance, which is closed below. Managed
        // results therefore have to be read or copied before the close.
        Realm realm = Realm.getDefaultInstance();
        Log.d(TAG, "onClick: item.getName()" + measureObject.getName());
        Log.d(TAG, "onClick: item.getName().endsWith(\"_xyz\")" + measureObject.getName().endsWith("_xyz"));
        measureObject.getName().endsWith("_xyz");
        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", measureObject.getDeviceLibId()).findFirst();
        MeasureFile measureFile = realm.where(MeasureFile.class).equalTo("measureObjectId", id).findFirst();

        // Read while the Realm is still open, because a managed object can't be accessed after its
        // Realm closes.
        String deviceName = deviceLibObject.getDeviceName();
        if (measureFile != null)
            measureFile = realm.copyFromRealm(measureFile);
        realm.close();
        filename = measureObject.getName().replaceAll("/", "_");
        filename = filename.replace("-", "_");

        // The server is asked first only when a stored file with an id exists and the record's
        // state is DONE. In every other case the data goes straight to upload.
        if (measureFile != null && measureFile.getId() != null && measureObject.fileState.equals(MeasureObject.FileState.DONE.name())) {
            fileId = measureFile.getId();

            // Callbacks run on the main thread, so they can show toasts and start activities.
            Services.get3(SyncService.class).file_detail(measureFile.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    int code = jsonObject.get("code").getAsInt();
                    Log.d(TAG, "onNext: code  " + code);
                    // A response "code" of 1 triggers a fresh upload, which opens the AI view
                    // itself. Any other code opens the AI view with the stored fileId.
                    if (code == 1) {
                        hideProgressDialog();
                        upload(id, true);
                    } else {
                        Intent intent = new Intent(mContext, AiShowActivity1.class);
                        intent.putExtra("filename", filename);
                        intent.putExtra("fileId", fileId);
                        startActivity(intent);
                        mlistener.dialogClose("drawDialogAi");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                    // A failed detail request shows the nofound_error message, and the dialog
                    // stays open.
                    Toast.makeText(requireContext(), mContext.getString(R.string.nofound_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            Log.d(TAG, "else: measureFile.getId()==null??????");
            // upload shows its own progress dialog through showProgress, so this only clears any
            // earlier one.
            hideProgressDialog();
            upload(id, true);

        }
    }

    public void showProgress() {
        showProgressDialog();
    }


    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    /**
     * Gives a 14-digit timestamp name, used only when no record copy is available.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * The upload flag controls whether a successful upload opens the AI view. getParam always
     * passes true.
     */
    private void upload(String measureObjId, Boolean upload) {
        Log.w(LOG_TAG, "measureObjId " + measureObjId);
        Realm realm = Realm.getDefaultInstance();
        MeasureObject info = realm.where(MeasureObject.class).equalTo("id", measureObjId).findFirst();

        MeasureObject measureObject = null;
        // A detached copy, so the record's data and name remain usable after the Realm closes
        // below.
        measureObject = realm.copyFromRealm(info);
        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", measureObject.getDeviceLibId()).findFirst();;

        String deviceName = deviceLibObject.getDeviceName();
        String deviceId = deviceLibObject.getId();
        Date createDateTime = measureObject.getCreatedatetime();
        // The timestamp name is replaced by "<record name>.dat" whenever the copy is non-null.
        String filename = sdf1.format(new Date()) + ".dat";
        if (measureObject != null)
            filename = measureObject.getName() + ".dat";
        // The device name, device id and creation time were all read from managed objects before
        // this close.
        realm.close();
        showProgress();
        File dir;

        Log.w(LOG_TAG, "" + "/aidu_export/" + measureObject.getLibName().replaceAll("/", "_") + "/" + deviceName + "/");

        // On Android 10 (Q) and later the file goes under the app-specific external files
        // directory; earlier versions use the external storage root. Both use aidu_export/<library
        // name with "/" as "_">/<device name>/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(mContext.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + measureObject.getLibName().replaceAll("/", "_") + "/" + deviceName + "/");
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + measureObject.getLibName().replaceAll("/", "_") + "/" + deviceName + "/");
        }


        if (!dir.exists()) {
            dir.mkdirs();
        }

        File dataFile = new File(dir, filename);
        Log.d(TAG, "11111111111 upload dataFile.getName() : " + dataFile.getName());
        // A missing file is always written. A name ending in "_xyz.dat" is rewritten each time,
        // while any other existing file is uploaded as it stands.
        if (!dataFile.exists() || dataFile.getName().endsWith("_xyz.dat")) {
            // Null data stops here without any upload and hides the progress dialog.
            if (measureObject.getData() == null) {
                Log.w(LOG_TAG, "数据为空");
                hideProgress();
                return;
            }
            try {
                dataFile.createNewFile();
                FileOutputStream out;
                out = new FileOutputStream(dataFile);

                try {
                    out.write(measureObject.getData().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                hideProgress();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                dataFile.delete();
                return;
            }
        }
        // The file is sent as a multipart body under the device name. Results are observed on the
        // main thread.
        Services.get3(SyncService.class).upload(deviceName, FileUtils.getMultipartBody(dataFile, dataFile.getName()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileUploadResultRespone>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onNext(FileUploadResultRespone resp) {
                        // Marks the record DONE and stores the server's file id, the user, the
                        // file name, the creation time, its yyyyMMdd directory name and the
                        // device. A new MeasureFile is built when none is linked, and
                        // copyToRealmOrUpdate either inserts it or updates the existing one.
                        BaseViewModel.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", measureObjId).findFirst();
                                measureObject.setFileState(MeasureObject.FileState.DONE);

                                MeasureFile measureFile = realm.where(MeasureFile.class).equalTo("measureObjectId", measureObjId).findFirst();
                                if (measureFile == null) {
                                    measureFile = new MeasureFile();
                                    measureFile.setMeasureObjectId(measureObjId);
                                }
                                measureFile.setId(resp.getData().getid());
                                measureFile.setUser_id(SessionStore.getUserId(mContext));
                                measureFile.setFile_name(dataFile.getName());
                                measureFile.setCreatetime(createDateTime);
                                measureFile.setDirName(new SimpleDateFormat("yyyyMMdd").format(createDateTime));
                                measureFile.setDevice(deviceId);
                                measureFile.setDeviceName(deviceName);
                                measureFile.setUploadSuccess("1");
                                realm.copyToRealmOrUpdate(measureFile);
                            }
                        });
                        // Uses the sanitized field filename set in getParam, not the ".dat" local,
                        // together with the id the server returned.
                        if (upload) {
                            Intent intent = new Intent(mContext, AiShowActivity1.class);
                            intent.putExtra("filename", DrawDialog.this.filename);
                            intent.putExtra("fileId", resp.getData().getid());
                            startActivity(intent);
                            mlistener.dialogClose("drawDialogAi");
                        }

                        hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideProgress();
                        // Any upload failure shows the same nofound_error message, and the Realm
                        // is left unchanged.
                        Toast.makeText(mContext, mContext.getString(R.string.nofound_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void hideProgress() {
        hideProgressDialog();
    }
    /**
     * Receives "drawDialogClassic", "drawDialogNew" or "drawDialogAi" after the matching view has
     * been started.
     */
    public interface OnDialogListener {
        void dialogClose(String flag);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mlistener = listener;
    }
}
