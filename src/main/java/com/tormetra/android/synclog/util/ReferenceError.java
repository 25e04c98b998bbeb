/*
 * Gson-mapped reference error: the JSON attribute key fills fieldName and foreignKey fills
 * missingId.
 */
package com.tormetra.android.synclog.util;

import com.google.gson.annotations.SerializedName;

public class ReferenceError {

	@SerializedName("attribute")
	private String fieldName;

	/**
	 * Primitive, so an absent foreignKey leaves 0.
	 */
	@SerializedName("foreignKey")
	private long missingId;

	public long getMissingId() {
		return missingId;
	}

	public void setMissingId(long missingId) {
		this.missingId = missingId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}
