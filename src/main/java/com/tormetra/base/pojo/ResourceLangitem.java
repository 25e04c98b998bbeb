/*
 * Holds a label string keyed by three longs, item, attribute_id and language_id, as a plain
 * SyncBase record.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class ResourceLangitem extends SyncBase {

	/**
	 * All three keys are primitive longs, so an unset key reads as 0 rather than null.
	 */
	private long item;
	private long attribute_id;
	private long language_id;

	private String label;

	public long getItem() {
		return item;
	}

	public void setItem(long item) {
		this.item = item;
	}

	public long getAttribute_id() {
		return attribute_id;
	}

	public void setAttribute_id(long attribute_id) {
		this.attribute_id = attribute_id;
	}

	public long getLanguage_id() {
		return language_id;
	}

	public void setLanguage_id(long language_id) {
		this.language_id = language_id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
