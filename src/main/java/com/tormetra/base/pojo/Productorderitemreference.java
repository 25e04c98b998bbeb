/*
 * Pairs a pre and a post product order item id in one SyncBase record, with plain getters and
 * setters.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Productorderitemreference extends SyncBase {

	/**
	 * Package-private fields, so code in this package can read or write them without going through
	 * the accessors.
	 */
	long pre_productorderitem_id;
	long post_productorderitem_id;

	public long getPre_productorderitem_id() {
		return pre_productorderitem_id;
	}

	public void setPre_productorderitem_id(long pre_productorderitem_id) {
		this.pre_productorderitem_id = pre_productorderitem_id;
	}

	public long getPost_productorderitem_id() {
		return post_productorderitem_id;
	}

	public void setPost_productorderitem_id(long post_productorderitem_id) {
		this.post_productorderitem_id = post_productorderitem_id;
	}

}
