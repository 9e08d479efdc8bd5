/*
 * Shows the text of a file under the aidu_export folder, using the path from the "savePath" extra
 * and the title from the "title" extra. onCreate inflates the layout and then calls initData,
 * which reads the whole file and puts it into lblText.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadTxtFileActivity extends AbstractActivity {

    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_readtxt, null);
        setContentView(view);
        initData();
    }

    private void initData() {
        setTitle(getIntent().getStringExtra("title"));
        StringBuffer stringBuffer = new StringBuffer();
        File file;

        // SDK level >= 29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The base directory depends on API level in the same way as the conversion screen, so
            // files it writes can be opened here.
            file = new File(this.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + getIntent().getStringExtra("savePath"));
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + getIntent().getStringExtra("savePath"));
        }

        try {
            // The file is decoded as GBK. If it is missing or a read fails, the error is logged
            // and whatever text was collected is shown, which is empty when the file does not
            // exist.
            InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), "gbk");
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line terminators, so a newline is added back after each line.
                stringBuffer.append(line).append('\n');
            }
            // Closing happens only when reading finishes without an exception.
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView text = findViewById(R.id.lblText);
        text.setText(stringBuffer.toString());
    }

}
