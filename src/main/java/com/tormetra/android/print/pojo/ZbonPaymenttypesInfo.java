/*
 * Holds one payment type's line on a Zbon report: a primitive id, a name, and a boxed value and
 * count that may be null when not set. Equality covers all four fields.
 */
package com.tormetra.android.print.pojo;

public class ZbonPaymenttypesInfo extends PrintableBase {

	/**
	 * Primitive id, so an instance whose id was never set reads 0 and is compared with ==.
	 */
	private long paymenttypeId;
	private String paymenttypeName;
	/**
	 * Value and count are boxed, so null stays distinct from 0 and is passed as-is to the equals
	 * helper.
	 */
	private Double paymenttypeValue;
	private Long paymenttypeCount;

	public long getPaymenttypeId() {
		return paymenttypeId;
	}

	public void setPaymenttypeId(long paymenttypeId) {
		this.paymenttypeId = paymenttypeId;
	}

	public String getPaymenttypeName() {
		return paymenttypeName;
	}

	public void setPaymenttypeName(String paymenttypeName) {
		this.paymenttypeName = paymenttypeName;
	}

	public Double getPaymenttypeValue() {
		return paymenttypeValue;
	}

	public void setPaymenttypeValue(Double paymenttypeValue) {
		this.paymenttypeValue = paymenttypeValue;
	}
	public Long getPaymenttypeCount() {
		return paymenttypeCount;
	}

	public void setPaymenttypeCount(Long paymenttypeCount) {
		this.paymenttypeCount = paymenttypeCount;
	}


	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof ZbonPaymenttypesInfo) {
			ZbonPaymenttypesInfo zbonPaymenttypesInfo = (ZbonPaymenttypesInfo) object;
			// The id is checked first with ==, so instances with different ids stop there. The
			// name, value and count go through the PrintableBase two-argument equals helper.
			isEqual = this.paymenttypeId == zbonPaymenttypesInfo.getPaymenttypeId()
					&& this.equals(paymenttypeName,
					zbonPaymenttypesInfo.getPaymenttypeName())
					&& this.equals(paymenttypeValue,
							zbonPaymenttypesInfo.getPaymenttypeValue())
					&& this.equals(paymenttypeCount,
					zbonPaymenttypesInfo.getPaymenttypeCount());

		}

		return isEqual;
	}

}
