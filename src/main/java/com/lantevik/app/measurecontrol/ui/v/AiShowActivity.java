/*
 * Shows an AI result image downloaded from the URL passed as the "fileKey" extra, together with an
 * HTML description, and offers saving a snapshot and opening an options dialog. onCreate binds the
 * layout and toolbar, then InitData reads the extras and wires the views. A background thread
 * downloads the bitmap and posts it as a what==1 message to a handler that sets it on the
 * PhotoView on the main thread. The save button renders layoutAi into a JPEG under Pictures and
 * asks the media scanner to index it.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityAiShowBinding;
import com.bm.library.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class AiShowActivity extends AbstractActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Replaced by the "filename" extra in InitData; saveImg swaps "xyz" for "Ai" in it, so for
     * example "xyz_01" is saved as "Ai_01.jpg".
     */
    private String mFilename="xyz";

    private Bitmap imageBitmap;

    /**
     * The handler is built during activity construction on the main thread, so handleMessage runs
     * there; if the download failed, obj is null and the image is cleared.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                Bitmap imgBitmap = (Bitmap) msg.obj;
                imgAiShow.setImageBitmap(imgBitmap);
            }
        }
    };

    /**
     * Uses the view's current size, so the view must already be laid out. A zero size makes
     * createBitmap throw, which saveImg reports as a parameter error. The white fill gives
     * transparent areas a white background in the JPEG.
     */
    private Bitmap getLayoutBitmap(View v){
        Bitmap screenshot = null;
        int w=v.getWidth();
        int h=v.getHeight();
        screenshot = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return screenshot;
    }

    public void saveImg(){
        showProgress();
        try {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Pictures/"+mFilename.replace("xyz","Ai")+".jpg");
            Log.d(TAG, "saveImg: pathname  "+Environment.getExternalStorageDirectory().getAbsolutePath()+"/Pictures/"+mFilename.replace("xyz","Ai")+".jpg");
            FileOutputStream outputStream = new FileOutputStream(file);
            Bitmap bitmap = getLayoutBitmap(findViewById(R.id.layoutAi));
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
            outputStream.flush();
            outputStream.close();
            Uri uri = Uri.fromFile(file);
            // The broadcast lets gallery apps see the new file without a rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
            toast(getString(R.string.save_pic_ok));
        } catch (Exception e) {
            e.printStackTrace();
            toast(getString(R.string.parameter_error));
        }
        // Runs after both the success path and the failure path, because the catch block does not
        // return.
        hideProgress();

    }



    PhotoView imgAiShow;
    TextView tvAiDesc;
    private ActivityAiShowBinding binding;
    /**
     * Sent unchanged to AiShowDialog as its "fileId" argument; nothing in this class reassigns it.
     */
    private String fileId="aaa";

    /**
     * Must run after the layout is bound in onCreate, because it looks up views by id.
     */
    private void InitData(){
        String fileKey = getIntent().getStringExtra("fileKey");
        String imgDesc = getIntent().getStringExtra("imgDesc");
        mFilename=getIntent().getStringExtra("filename");
        Log.d(TAG, "InitData: fileKey "+fileKey+" imgDesc "+imgDesc);

        imgAiShow = findViewById(R.id.imgAiShow);
        imgAiShow.enable();
        tvAiDesc = findViewById(R.id.tvAiDesc);
        tvAiDesc.setText(Html.fromHtml(imgDesc));
        tvAiDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Hides floatArea while a finger is down and shows it again on up or cancel. Returning
        // true consumes every event, so the view's own touch handling, long click included, does
        // not run.
        tvAiDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "onTouch: 11111111111");
                        findViewById(R.id.floatArea).setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Log.d(TAG, "onTouch: 2222222222");
                        findViewById(R.id.floatArea).setVisibility(View.VISIBLE);
                        break;
                }
                return true;
            }
        });

        // The download runs off the main thread because Android forbids network access there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageBitmap = getImageBitmap(fileKey);
                Message msg = new Message();
                msg.what=1;
                msg.obj=imageBitmap;
                handler.sendMessage(msg);
            }
        }).start();

        FloatingActionButton fabSave = findViewById(R.id.fab);
        FloatingActionButton fabOptions = findViewById(R.id.fabOptions);
        fabSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImg();
            }
        });
        fabOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiShowDialog dialogFragment = new AiShowDialog();
                Bundle bundle = new Bundle();
                bundle.putString("fileId",fileId);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(),"AiShow");
                dialogFragment.setOnDialogListener(new AiShowDialog.OnDialogListener() {
                    @Override
                    public void dialogClose(String fileId) {
                        dialogFragment.dismiss();
                    }
                });
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bind(R.layout.activity_ai_show);
        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null)actionBar.setDisplayHomeAsUpEnabled(true);
        InitData();
        // The title is the "filename" extra read by InitData, so this must come after that call.
        actionBar.setTitle(mFilename);
    }

    /**
     * Returns null when the URL is malformed (MalformedURLException is an IOException), when the
     * connection or read fails, or when the stream cannot be decoded.
     */
    private Bitmap getImageBitmap(String url){
        Bitmap bitmap = null;
        try {
            URL upd = new URL(url);
            URLConnection conn = upd.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();is.close();
        } catch (IOException e) {
            Log.e(TAG, "Error getting bitmap", e);
        }
        return bitmap;
    }

}
