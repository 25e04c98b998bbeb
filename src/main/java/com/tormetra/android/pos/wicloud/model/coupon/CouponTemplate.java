/*
 * Mutable coupon template holding type, discount kind, sales unit, purpose units and redeeming
 * data. It lacks Coupon's card, code, GTIN and value fields. Its two derived getters repeat
 * Coupon's logic and need salesUnit or purposeSalesUnits set before they are called.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

import java.util.List;

public class CouponTemplate extends CouponBase {

	private String id;
	private String label;
	private CouponType couponType;
	private DiscountType discountType;
	private SalesUnit salesUnit;
	private List<SalesUnit> purposeSalesUnits;
	private Redeeming redeeming;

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
	 * Same scan as Coupon.getCoinsValue. The first price whose abbreviation matches the coin
	 * constant, ignoring case, gives its unit price truncated to int, so 250.0 gives 250. It
	 * returns -1 if none matches and throws if salesUnit is null.
	 */
	public int getNeededCoins() {
		for (Price price : this.salesUnit.getPrices()) {
			String currencyAbbreviation = price.getCurrencyAbbreviation();

			if (currencyAbbreviation != null && currencyAbbreviation.equalsIgnoreCase(Constants.CURRENCY_COINS_ABBR)) {
				return (int) price.getUnitPrice();
			}
		}

		return -1;
	}

	/**
	 * Gives "A, B" for two purposes and "" for none. A null purposeSalesUnits throws
	 * NullPointerException.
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
}
