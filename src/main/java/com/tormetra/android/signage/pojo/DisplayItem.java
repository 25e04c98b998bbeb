/*
 * Immutable value holder for one displayed product line: a quantity with its unit name, the
 * product name, a price and a price per unit, all set once in the constructor and read back
 * through getters with no computation or validation.
 */
package com.tormetra.android.signage.pojo;

public class DisplayItem {

    private final double quantity;
    private final String unitName;
    private final String productName;
    private final double price;
    private final double pricePerUnit;

    public DisplayItem(double quantity, String unitName, String productName, double price, double pricePerUnit) {
        this.quantity = quantity;
        this.unitName = unitName;
        this.productName = productName;
        this.price = price;
        this.pricePerUnit = pricePerUnit;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }
}
