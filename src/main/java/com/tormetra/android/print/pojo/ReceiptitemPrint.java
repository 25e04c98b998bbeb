/*
 * Carries the printable data of one receipt line: item name, quantity, price and VAT code, plus
 * optional pricing details (unit and special price, discount, packing unit, rounding) and scale
 * data for weighed goods. Optional values are boxed Double or String fields, so null can mark a
 * value that was never set. Quantity and price are primitives that default to 0.0. Equality is
 * field-based and is decided entirely inside equals.
 */
package com.tormetra.android.print.pojo;

public class ReceiptitemPrint extends PrintableBase {

	private String itemName;
	private String vatShortDescription;
	/**
	 * Quantity and price are primitive, so they can never be null; an instance whose setters were
	 * not called reads 0.0 here.
	 */
	private double itemQuantity;
	private double itemPrice;
	/**
	 * From here on the price parts are boxed Double, so each one may be null, and equals hands
	 * them to the helper instead of using ==.
	 */
	private Double itemUnitPrice;
	private Double itemSpecialPrice;
	private Double itemDiscountvalue;
	private String itemDiscountText;

	private String packingunitName;
	private Double itemRoundingvalue;
	private String itemRoundingtext;

	/**
	 * Of the weighing data, only weighingresult takes part in equals. Two items that differ only
	 * in weighing unit price, weight, price, tare or the scale flag therefore compare equal.
	 */
	private String weighingresult;
	private Double weighingUnitprice;
	private Double weighingWeight;
	private Double weighingPrice;
	private Double itemTare;
	/**
	 * Primitive flag that reads false until setScaleItem(true) is called.
	 */
	private boolean isScaleItem;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public double getItemQuantity() {
		return itemQuantity;
	}

	public void setItemQuantity(double itemQuantity) {
		this.itemQuantity = itemQuantity;
	}

	public double getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(double itemPrice) {
		this.itemPrice = itemPrice;
	}

	public Double getItemUnitPrice() {
		return itemUnitPrice;
	}

	public void setItemUnitPrice(Double itemUnitPrice) {
		this.itemUnitPrice = itemUnitPrice;
	}

	public Double getItemSpecialPrice() {
		return itemSpecialPrice;
	}

	public void setItemSpecialPrice(Double itemSpecialPrice) {
		this.itemSpecialPrice = itemSpecialPrice;
	}

	public String getVatShortDescription() {
		return vatShortDescription;
	}

	public void setVatShortDescription(String vatShortDescription) {
		this.vatShortDescription = vatShortDescription;
	}

	public Double getItemDiscountvalue() {
		return itemDiscountvalue;
	}

	public void setItemDiscountvalue(Double itemDiscountvalue) {
		this.itemDiscountvalue = itemDiscountvalue;
	}

	public String getItemDiscountText() {
		return itemDiscountText;
	}

	public void setItemDiscountText(String itemDiscountText) {
		this.itemDiscountText = itemDiscountText;
	}

	public String getPackingunitName() {
		return packingunitName;
	}

	public void setPackingunitName(String packingunitName) {
		this.packingunitName = packingunitName;
	}

	public Double getItemRoundingvalue() {
		return itemRoundingvalue;
	}

	public void setItemRoundingvalue(Double itemRoundingvalue) {
		this.itemRoundingvalue = itemRoundingvalue;
	}

	public String getItemRoundingtext() {
		return itemRoundingtext;
	}

	public void setItemRoundingtext(String itemRoundingtext) {
		this.itemRoundingtext = itemRoundingtext;
	}

	public String getWeighingresult() {
		return weighingresult;
	}

	public void setWeighingresult(String weighingresult) {
		this.weighingresult = weighingresult;
	}

	public Double getWeighingUnitprice() {
		return weighingUnitprice;
	}

	public void setWeighingUnitprice(Double weighingUnitprice) {
		this.weighingUnitprice = weighingUnitprice;
	}

	public Double getWeighingWeight() {
		return weighingWeight;
	}

	public void setWeighingWeight(Double weighingWeight) {
		this.weighingWeight = weighingWeight;
	}

	public Double getWeighingPrice() {
		return weighingPrice;
	}

	public void setWeighingPrice(Double weighingPrice) {
		this.weighingPrice = weighingPrice;
	}

	public Double getItemTare() {
		return itemTare;
	}

	public void setItemTare(Double itemTare) {
		this.itemTare = itemTare;
	}

	public boolean isScaleItem() {
		return isScaleItem;
	}

	/**
	 * The setter is named setScaleItem and the getter isScaleItem, which is the JavaBeans pattern
	 * for a boolean property called scaleItem.
	 */
	public void setScaleItem(boolean isScaleItem) {
		this.isScaleItem = isScaleItem;
	}

	public boolean equals(Object object) {
		boolean isEqual = false;

		if (object instanceof ReceiptitemPrint) {
			ReceiptitemPrint item = (ReceiptitemPrint) object;

			// Strings and boxed values go through the PrintableBase two-argument equals helper,
			// while the two primitive doubles use ==. So a quantity of 1.0 and one of 0.9999999
			// differ, and a NaN quantity never matches. The chain stops at the first field that
			// differs.
			isEqual = this.equals(itemName, item.getItemName())
					&& this.itemQuantity == item.getItemQuantity()
					&& this.itemPrice == item.getItemPrice()
					&& this.equals(itemUnitPrice, item.getItemUnitPrice())
					&& this.equals(itemSpecialPrice, item.getItemSpecialPrice())
					&& this.equals(vatShortDescription, item.getVatShortDescription())
					&& this.equals(itemDiscountvalue, item.getItemDiscountvalue())
					&& this.equals(itemDiscountText, item.getItemDiscountText())
					&& this.equals(packingunitName, item.getPackingunitName())
					&& this.equals(itemRoundingvalue, item.getItemRoundingvalue())
					&& this.equals(itemRoundingtext, item.getItemRoundingtext())
					&& this.equals(weighingresult, item.getWeighingresult());
		}

		return isEqual;
	}

}
