/*
 * Plain record of one uploaded file: its id, file name and key, URL, uploading device, owning
 * user, measurement date and creation time. Every value, dates included, is kept as an unparsed
 * String. Accessor names keep the underscore style of the field names, such as getFile_key.
 */
package com.lantevik.app.measurecontrol.ui.m;

public class UploadedFile {
	private String createtime;
	private String device;
	private String id;
	private String file_name;
	private String file_key;
	/**
	 * Kept as a string; no parsing or format check happens here.
	 */
	private String measure_date;
	private String user_id;
	private String url;
	public String getCreatetime() {
		return createtime;
	}
	public String getDevice() {
		return device;
	}
	public String getFile_key() {
		return file_key;
	}
	public String getFile_name() {
		return file_name;
	}
	public String getId() {
		return id;
	}
	public String getMeasure_date() {
		return measure_date;
	}
	public String getUrl() {
		return url;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public void setFile_key(String file_key) {
		this.file_key = file_key;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMeasure_date(String measure_date) {
		this.measure_date = measure_date;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
