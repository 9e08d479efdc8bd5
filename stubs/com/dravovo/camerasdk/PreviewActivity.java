/*
 * Stand-in for the camera / photo-picker library whose code is absent from the tree
 * (com.dravovo.camerasdk): its PreviewActivity, started by class name with a CameraSdkParameterInfo
 * in "extra_camerasdk_parameter". A plain screen: it shows the picture at the parameter's position
 * in its image list; "Delete" returns that position in the "position" extra.
 */
package com.dravovo.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravovo.camerasdk.model.CameraSdkParameterInfo;

import java.util.List;

public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraSdkParameterInfo parameter =
                (CameraSdkParameterInfo) getIntent().getSerializableExtra(PhotoPickActivity.EXTRA_PARAMETER);
        List<String> images = parameter == null ? null : parameter.getImage_list();
        final int position = parameter == null ? -1 : parameter.getPosition();
        boolean shown = images != null && position >= 0 && position < images.size();

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (shown) {
            image.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
        }

        Button delete = new Button(this);
        delete.setText("Delete");
        delete.setEnabled(shown);
        delete.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("position", position));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(delete, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
