/*
 * Holds the cancellation count and total amount for a Zbon report, and treats two instances as
 * equal only when both values match.
 */
package com.tormetra.android.print.pojo;

public class ZbonCancellationInfo extends PrintableBase {

	private long cancellationCount;
	private double cancellationAmount;

	public long getCancellationCount() {
		return cancellationCount;
	}

	public void setCancellationCount(long cancellationCount) {
		this.cancellationCount = cancellationCount;
	}

	public double getCancellationAmount() {
		return cancellationAmount;
	}

	public void setCancellationAmount(double cancellationAmount) {
		this.cancellationAmount = cancellationAmount;
	}

	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof ZbonCancellationInfo) {
			ZbonCancellationInfo zbonCancellationInfo = (ZbonCancellationInfo) object;

			// Both fields are primitives compared with ==. An unset count and amount read 0 and
			// 0.0 and match each other, while a NaN amount never matches.
			isEqual = this.cancellationCount == zbonCancellationInfo
					.getCancellationCount()
					&& this.cancellationAmount == zbonCancellationInfo
							.getCancellationAmount();
		}

		return isEqual;
	}

}
