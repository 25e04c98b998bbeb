/*
 * Plain synced record linking a crop id, an activity id and a processingtype id, with a
 * partsneeded flag. The getters and setters store values as given, with no checks and no defaults
 * beyond zero and false.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class CropProcessingtype extends SyncBase {

	private long activity_id;

	private long crop_id;

	private boolean partsneeded;

	private long processingtype_id;

	public long getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(long activity_id) {
		this.activity_id = activity_id;
	}

	public long getCrop_id() {
		return crop_id;
	}

	public void setCrop_id(long crop_id) {
		this.crop_id = crop_id;
	}

	public boolean isPartsneeded() {
		return partsneeded;
	}

	public void setPartsneeded(boolean partsneeded) {
		this.partsneeded = partsneeded;
	}

	public long getProcessingtype_id() {
		return processingtype_id;
	}

	public void setProcessingtype_id(long processingtype_id) {
		this.processingtype_id = processingtype_id;
	}
}
