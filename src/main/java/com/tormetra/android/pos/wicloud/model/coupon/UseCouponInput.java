/*
 * Mutable input for using one coupon. It carries client id and serial, coupon id, location,
 * namespace, receipt number, sales person, and the receipt items the coupon covers.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.util.List;

public class UseCouponInput {

	/**
	 * clientId, namespaceId and salesPersonId are boxed and can be left null. locationId and
	 * receiptNumber are primitives that read 0 when never set.
	 */
	private Integer clientId;
	private String clientSerial;
	private String couponId;
	private int locationId;
	private Integer namespaceId;
	private int receiptNumber;
	private Integer salesPersonId;
	/**
	 * The setter stores the caller's list reference, so later changes to that list show up here.
	 */
	private List<UsedCouponItemInput> usedCouponItems;

	public Integer getClientId() {
		return clientId;
	}

	public void setClientId(Integer clientId) {
		this.clientId = clientId;
	}

	public String getClientSerial() {
		return clientSerial;
	}

	public void setClientSerial(String clientSerial) {
		this.clientSerial = clientSerial;
	}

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

	public Integer getNamespaceId() {
		return namespaceId;
	}

	public void setNamespaceId(Integer namespaceId) {
		this.namespaceId = namespaceId;
	}

	public int getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(int receiptNumber) {
		this.receiptNumber = receiptNumber;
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
