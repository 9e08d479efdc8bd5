/*
 * Record item of type 0 with a measure time and a file name; its protected constructor passes a
 * null path to RecordItem.
 */
package com.lantevik.app.measurecontrol.ui.vm.record;

import java.util.Date;

public class ImageRecord extends RecordItem {
	public Date measureTime;
	private String fileName;


	public Date getMeasureTime() {
		return measureTime;
	}

	public String getFileName(){
		return fileName;
	}

	protected ImageRecord() {
		super(0,null);
	}
}
