/*
 * Mutable input naming one coupon to unuse at a location, with an optional sales person and the
 * receipt items it applied to.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.util.List;

public class UnuseCouponInput {

	private String couponId;
	/**
	 * Primitive int, so an unset location reads 0. salesPersonId is boxed and can stay null.
	 */
	private int locationId;
	private Integer salesPersonId;
	private List<UsedCouponItemInput> usedCouponItems;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public int getLocationId() {
		return locationId;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	public Integer getSalesPersonId() {
		return salesPersonId;
	}

	public void setSalesPersonId(Integer salesPersonId) {
		this.salesPersonId = salesPersonId;
	}

	public List<UsedCouponItemInput> getUsedCouponItems() {
		return usedCouponItems;
	}

	public void setUsedCouponItems(List<UsedCouponItemInput> usedCouponItems) {
		this.usedCouponItems = usedCouponItems;
	}
}
