/*
 * Mutable coupon record filled through setters, carrying identity, code, type, discount kind,
 * sales unit, purpose units, redeeming data, GTINs, a value and an origin. getCoinsValue reads the
 * coin price from the sales unit, and getPurposeLabels joins the labels of the purpose units. Both
 * derived getters dereference their source field directly, so salesUnit or purposeSalesUnits must
 * be set first.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.util.List;

public class Coupon extends CouponBase {

	private String id;
	private String label;
	private String customerCardId;
	private String couponCode;
	private CouponType couponType;
	private DiscountType discountType;
	private SalesUnit salesUnit;
	private List<SalesUnit> purposeSalesUnits;
	private Redeeming redeeming;
	private String salesProductGtin;
	private String couponProductGtin;
	/**
	 * Primitive double, so it reads 0.0 until set. It is separate from the coin price derived from
	 * salesUnit.
	 */
	private double value;
	private CouponOrigin couponOrigin;
	/**
	 * Boxed, so it stays null when no number is set.
	 */
	private Integer serviceCouponNumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCustomerCardId() {
		return customerCardId;
	}

	public void setCustomerCardId(String customerCardId) {
		this.customerCardId = customerCardId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public CouponType getCouponType() {
		return couponType;
	}

	public void setCouponType(CouponType couponType) {
		this.couponType = couponType;
	}

	public DiscountType getDiscountType() {
		return discountType;
	}

	public void setDiscountType(DiscountType discountType) {
		this.discountType = discountType;
	}

	public SalesUnit getSalesUnit() {
		return salesUnit;
	}

	public void setSalesUnit(SalesUnit salesUnit) {
		this.salesUnit = salesUnit;
	}

	public List<SalesUnit> getPurposeSalesUnits() {
		return purposeSalesUnits;
	}

	public void setPurposeSalesUnits(List<SalesUnit> purposeSalesUnits) {
		this.purposeSalesUnits = purposeSalesUnits;
	}

	public Redeeming getRedeeming() {
		return redeeming;
	}

	public void setRedeeming(Redeeming redeeming) {
		this.redeeming = redeeming;
	}

	/**
	 * Scans the sales unit's prices in order and returns the first whose abbreviation matches
	 * CURRENCY_COINS_ABBR, ignoring case. The unit price is cast to int, which truncates, so 12.9
	 * gives 12. A null salesUnit throws NullPointerException.
	 */
	public int getCoinsValue() {
		for (Price price : this.salesUnit.getPrices()) {
			String currencyAbbreviation = price.getCurrencyAbbreviation();

			// The null check is needed because equalsIgnoreCase is called on the price's
			// abbreviation, not on the constant.
			if (currencyAbbreviation != null && currencyAbbreviation.equalsIgnoreCase(Constants.CURRENCY_COINS_ABBR)) {
				return (int) price.getUnitPrice();
			}
		}

		// -1 means no coin price was found.
		return -1;
	}

	/**
	 * Joins labels with ", " and no trailing separator: A, B, C gives "A, B, C", and an empty list
	 * gives "". A null list throws.
	 */
	public String getPurposeLabels() {
		StringBuilder sb = new StringBuilder();
		boolean firstLabel = true;

		for (SalesUnit purpose : this.purposeSalesUnits) {
			if (!firstLabel) {
				sb.append(", ");
			}

			sb.append(purpose.getLabel());

			firstLabel = false;
		}

		return sb.toString();
	}

	public String getSalesProductGtin() {
		return salesProductGtin;
	}

	public void setSalesProductGtin(String salesProductGtin) {
		this.salesProductGtin = salesProductGtin;
	}

	public String getCouponProductGtin() {
		return couponProductGtin;
	}

	public void setCouponProductGtin(String couponProductGtin) {
		this.couponProductGtin = couponProductGtin;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public CouponOrigin getCouponOrigin() {
		return couponOrigin;
	}

	public void setCouponOrigin(CouponOrigin couponOrigin) {
		this.couponOrigin = couponOrigin;
	}

	public Integer getServiceCouponNumber() {
		return serviceCouponNumber;
	}

	public void setServiceCouponNumber(Integer serviceCouponNumber) {
		this.serviceCouponNumber = serviceCouponNumber;
	}
}
