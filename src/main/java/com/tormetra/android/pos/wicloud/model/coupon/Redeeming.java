package com.tormetra.android.pos.wicloud.model.coupon;

/**
 * How a coupon is redeemed, as the coupon service names it.
 */
public class Redeeming extends CouponBase {

	private String externalId;
	private String label;

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
