/*
 * Serializable row record of type 1 that is built in two ways. The first constructor describes a
 * file inside a folder (folder, file name, title, device id, update time). The second describes a
 * measurement (path, state, path2 taken from the title argument, measure time and end time).
 * FileRecordHolder treats a null folderName as a measurement row.
 */
package com.lantevik.app.measurecontrol.ui.vm.record;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import java.io.Serializable;
import java.util.Date;

public class FileRecord extends RecordItem implements Serializable {

	public String folderName;
	public String fileName;
	public String deviceId;
	public String title;
	public Date updateTime ;


	public Date measureTime;
	private String path2;
	public Date endTime;


	public FileRecord(String folderName, String fileName, String path, String title, String deviceId, Date updateTime) {
		// The folder name also becomes the RecordItem path for this kind of record.
		super(1, folderName);
		this.folderName = folderName;
		this.fileName = fileName;
		this.title = title;
		this.updateTime = updateTime;
		this.deviceId = deviceId;
	}

	public FileRecord(String path, String title, Date measureTime, Date edyTime, MeasureObject.FileState state, boolean isFolder, String deviceId) {
		// Leaves folderName null, which the holder reads as a measurement row; the title argument
		// is stored as path2.
		super(1, path, state);
		this.path2 = title;
		this.measureTime = measureTime;
		this.endTime = edyTime;
		this.deviceId = deviceId;
	}

	public Date getMeasureTime() {
		return measureTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getFolderName() {
		return folderName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getPath2() {
		return path2;
	}
}
