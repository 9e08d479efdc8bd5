/*
 * Converts a selected measurement file with the user's B and C parameters and stores the result
 * both as a new file and as a Realm record. Choosing a file goes through FileLibraryActivity under
 * request code 1001, and onActivityResult keeps the chosen time folder, device name and file name
 * in fields and fills the name views. Confirm validates the inputs, then a Flowable on the io
 * scheduler builds the paths, runs deal, reads the output back and passes it to save2Db. It
 * returns a status code that the main-thread subscriber turns into a dialog or a toast.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.garmevio.adlib.po.config.RToDCfg;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.RToDVoWrap;
import com.garmevio.adlib.service.RToDService;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityR2dBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;
import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VOXLERActivity extends AbstractActivity implements View.OnClickListener {
	public static final String TAG = VOXLERActivity.class.getSimpleName();
	private ActivityR2dBinding binding;
	private RToDService service;
	/**
	 * Filled only by onActivityResult; dir is the source path relative to the export folder, and
	 * timeDir is the folder segment swapped out when the output path is built.
	 */
	private String dir, timeDir, fileName, fileId, deviceName;
	private String fix = ".dat";
	private DisposableSubscriber<Integer> conversionSubscriber;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.voxler);
		binding = bind(R.layout.activity_r2d);
		binding.tvBKey.setVisibility(View.GONE);
		binding.tvCKey.setVisibility(View.GONE);
		binding.tvRFileKey.setOnClickListener(this);
		binding.btnConfirm.setOnClickListener(this);
		binding.etTFileName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Moves the cursor to the end of the prefilled target name when the field
					// gains focus.
					binding.etTFileName.setSelection(binding.etTFileName.getText().toString().length());
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		if (v == binding.tvRFileKey) {
			Intent intent = new Intent(this, FileLibraryActivity.class);
			intent.putExtra("action", "_action_SELECT");
			intent.putExtra("select_suffix", "_xyz");
			// The extras ask FileLibraryActivity to pick a file; its answer comes back to
			// onActivityResult under the same code 1001.
			startActivityForResult(intent, 1001);
		} else if (v == binding.btnConfirm) {


			// Checks run in the order B, C, file, so only the first missing input is reported.
			// Only emptiness is checked here; number parsing happens later on the worker thread.
			if (binding.etBValue.getText().toString().isEmpty()) {
				toast(getResources().getString(R.string.please_enter_parameter_b));
			} else if (binding.etCValue.getText().toString().isEmpty()) {
				toast(getResources().getString(R.string.please_enter_parameter_c));
			} else if (binding.tvRFile.getText().toString().isEmpty()) {
				toast(getResources().getString(R.string.please_select_the_file_to_convert));
			} else {
				showProgress(getString(R.string.waiting), 60 * 1000);
				DisposableSubscriber<Integer> mDisposableSubscriber = new DisposableSubscriber<Integer>() {
					@Override
					public void onNext(Integer flag) {
						hideProgress();
						// 1 means success, 2 conversion failed, 3 source file missing; any other
						// value only hides the progress.
						if (flag == 1) {
							TipDialog tipDialog = TipDialog.getInstance(null, getResources().getString(R.string.data_deal_success),
									getResources().getString(R.string.to_watch), getResources().getString(R.string.continue_deal), true);
							tipDialog.setListener(new TipDialog.Listener() {
								@Override
								public void tipDialogDismiss() {

								}

								@Override
								public void tipDialogClickOK() {
									// Confirm opens the file library without the selection extras;
									// cancel and dismiss do nothing beyond closing the dialog.
									startActivity(new Intent(VOXLERActivity.this, FileLibraryActivity.class));
								}

								@Override
								public void tipDialogClickCancel() {

								}
							});
							tipDialog.show(getSupportFragmentManager(), "resultDialog");
						} else if (flag == 2) {
							toast(getResources().getString(R.string.data_deal_failed));
						} else if (flag == 3) {
							toast(getResources().getString(R.string.file_not_found));
						}
					}

					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
						hideProgress();
						toast(getResources().getString(R.string.data_deal_failed));
					}

					@Override
					public void onComplete() {

					}
				};

				Flowable.fromCallable(() -> {
					int flag = 1;
					File file;
					// Android 10 and later use the app's own external files folder; older versions
					// use the shared external storage root.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						file = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + dir);
					} else {
						file = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + dir);
					}
					Log.d(TAG, "file:" + file);
					if (file.exists()) {
						// Example: with a source path ending in T/dev/a_b.dat, timeDir T, today's
						// date D, selected name a_b.dat and target name abp, the output becomes
						// .../D/dev/abprtod.dat. Both replaces act on every match in the path.
						String rtodPath = file.getAbsolutePath().replace("/" + timeDir + "/", "/" + BitmapUtils.getTodayDate() + "/")
								.replace(binding.tvRFile.getText().toString(), binding.etTFileName.getText().toString() + "rtod.dat");
						Log.d(TAG, "file getAbsolutePath:" + file.getAbsolutePath());
						Log.d(TAG, "file getAbsolutePath rtod:" + rtodPath);
						// Non-numeric B or C throws here. The exception skips the flag and ends in
						// onError, which hides the progress and shows the failure message.
						if (deal(file.getAbsolutePath(), Float.valueOf(binding.etBValue.getText().toString()), Integer.valueOf(binding.etCValue.getText().toString()), rtodPath)) {
							StringBuilder sb = new StringBuilder();
							// A read failure here is only printed; the text gathered so far,
							// possibly empty, is still saved and the flag stays 1.
							try (BufferedReader br = new BufferedReader(new FileReader(rtodPath))) {
								String line;
								while ((line = br.readLine()) != null) {
									sb.append(line);
									sb.append("\n");
								}
							} catch (IOException ex) {
								ex.printStackTrace();
							}
							// The record name is the target name plus rtod, without the .dat
							// suffix of the written file.
							save2Db(binding.etTFileName.getText().toString() + "rtod", sb.toString());
						} else {
							flag = 2;
						}
					} else {
						flag = 3;
					}

					// subscribeOn moves the work off the main thread, observeOn brings the flag
					// back to it for the views, and timeout ends the wait after 60 seconds with an
					// error.
					return flag;
				}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).timeout(60, TimeUnit.SECONDS).subscribe(mDisposableSubscriber);
				conversionSubscriber = mDisposableSubscriber;


			}
		}
	}

	@Override
	protected void onDestroy() {
		// Disposing stops delivery to the subscriber, so no dialog or toast is shown on a
		// destroyed activity.
		if (conversionSubscriber != null) {
			conversionSubscriber.dispose();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1001:
					deviceName = data.getStringExtra("deviceName");
					fileName = data.getStringExtra("filename");
					timeDir = data.getStringExtra("time_dir");
					// Example: timeDir "T", deviceName "dev", filename "a_b" gives
					// "T/dev/a_b.dat". fix is appended unless the name already ends with it.
					dir = timeDir + "/" + deviceName + "/" + fileName + (fileName != null && fileName.endsWith(fix) ? "" : fix);
					Log.d(TAG, "dir:" + dir);
					if (fileName != null && !fileName.endsWith(fix)) {
						// Default target name: underscores removed and p appended, so a_b gives
						// abp while the source view shows a_b.dat.
						binding.etTFileName.setText(fileName.replace("_", "") + "p");
						binding.tvRFile.setText(fileName + fix);
					} else {
						// Same result when the name already carries the suffix: a_b.dat becomes
						// ab.dat, then ab, then abp.
						binding.etTFileName.setText(fileName.replace("_", "").replace(fix, "") + "p");
						binding.tvRFile.setText(fileName);
					}

					fileId = data.getStringExtra("measure_id");
					Log.d(TAG, "fileId:" + fileId);
					break;
			}
		}
	}

	//处理并写到新文件当中
	public boolean deal(String file, float b, int c, String rtodPath) {
		// Returns true only when reading, processing and writing all finish without throwing; any
		// exception is printed and yields false, which the caller maps to flag 2.
		boolean state = false;
		// Created on first use and reused for later conversions.
		if (service == null) {
			service = new RToDService();
		}
		File rtxyzDtoFile = new File(file);

		try {
			AdxyzDtoWrap adxyzDtoWrap = service.readFile(rtxyzDtoFile);
			RToDCfg cfg = new RToDCfg();
			cfg.setBVal(b);
			cfg.setCVal(c);
			RToDVoWrap wrap = service.handleData(adxyzDtoWrap, cfg);
			service.writeFile(new File(rtodPath), wrap);
			state = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	private void save2Db(String filename, String data) {
		Log.d(TAG, "filename:" + filename + ",data:" + data);
		// Finds or creates a library entry named after today's date, then a per-device entry under
		// it, then adds one measurement record holding the converted text and linked to both.
		executeTransaction(realm -> {
			// Matching on the date string means all conversions on one day share one library
			// entry.
			MeasureLibObject ml = realm.where(MeasureLibObject.class).equalTo("deviceName", BitmapUtils.getTodayDate()).findFirst();
			if (ml == null) {
				ml = new MeasureLibObject();
				ml.setDeviceName(BitmapUtils.getTodayDate());
				ml.setCreatedatetime(new Date());
				realm.copyToRealmOrUpdate(ml);
			}
			// Keyed by both library id and device name, so the same device on a new day gets a new
			// entry.
			MeasureOfDeviceLibObject mdl = realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", ml.getId()).equalTo("deviceName", deviceName).findFirst();
			if (mdl == null) {
				mdl = new MeasureOfDeviceLibObject();
				mdl.setLibId(ml.getId());
				mdl.setDeviceId("");
				mdl.setDeviceName(deviceName);
				mdl.setCreatedatetime(new Date());
				realm.copyToRealmOrUpdate(mdl);
			}
			// Marked NEED_UPLOAD with zeroed numeric fields; copyToRealmOrUpdate replaces any
			// stored record with the same primary key.
			MeasureObject mo = new MeasureObject(filename, 0, 0, "", MeasureObject.FileState.NEED_UPLOAD);
			mo.setDeviceLibId(mdl.getId());
			mo.setLibId(ml.getId());
			mo.setDeviceId(deviceName);
			mo.setMeasureType(0);
			mo.setyStart(0);
			mo.setyEnd(0);
			mo.setData(data);
			realm.copyToRealmOrUpdate(mo);
		});
	}
}
