/*
 * Plays a video given by the intent's videoPath extra, either as a local file or, when isHttpUrl
 * is true, as a stream URI. Playback starts only once write-storage permission is held:
 * requestSDpermission either starts it directly or asks, and the answer under request code 1
 * starts it or closes the screen. For streams a progress indicator is shown and the runnable polls
 * playback every 500 ms to hide it.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;

import java.io.File;

public class VideoViewActivity extends AbstractActivity {
	VideoView vvVideoView;
	boolean isHttpUrl;
	int old_position = 0;
	final Handler handler = new Handler();
	/**
	 * Hides the progress when the position equals the previous sample while the player reports
	 * playing, then always reschedules itself; only onDestroy removes it.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			int position = vvVideoView.getCurrentPosition();
			if (old_position == position && vvVideoView.isPlaying()) {
				hideProgress();
			}
			old_position = position;
			handler.postDelayed(this, 500);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoview);
		vvVideoView = findViewById(R.id.vv_VideoView);
		requestSDpermission();
	}


	//请求sd卡权限
	private void requestSDpermission() {
		//检查读写权限
		int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		//未授权
		if (permission != PackageManager.PERMISSION_GRANTED) {
			//申请写入权限
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		} else {
			initVideoPath();
		}
	}


	private void initVideoPath() {
		isHttpUrl = getIntent().getBooleanExtra("isHttpUrl", false);
		if (isHttpUrl) {
			showProgress();
			// A zero delay runs the first poll on the next pass of the main looper.
			handler.postDelayed(runnable, 0);
			Uri uri = Uri.parse(getIntent().getStringExtra("videoPath"));
			//使用mediacontroller控制video的暂停和开始，进度等，非必需
			vvVideoView.setMediaController(new MediaController(this));
			vvVideoView.setVideoURI(uri);//传入路径
			vvVideoView.start();
			vvVideoView.requestFocus();

		} else {
			File file = new File(getIntent().getStringExtra("videoPath"));
			vvVideoView.setVideoPath(file.getPath());
			vvVideoView.start();
		}
	}


	//请求权限结果反馈
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				// An empty result array, as when the request is interrupted, counts as a denial
				// and finishes the activity.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					initVideoPath();

				} else {
					Toast.makeText(this, getResources().getString(R.string.denial_of_permission), Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (vvVideoView != null) {
			vvVideoView.suspend();
		}
		// The poll was only posted for streams, so only then is it removed.
		if (isHttpUrl) {
			handler.removeCallbacks(runnable);
		}
	}

}
