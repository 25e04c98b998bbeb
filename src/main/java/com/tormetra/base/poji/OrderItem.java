/*
 * Contract for an order line with packing unit id, quantity, product name, unit price and special
 * price. These values are boxed, so implementations may leave any of them null. isAlreadyInBasket
 * takes a primitive product id.
 */
package com.tormetra.base.poji;

public interface OrderItem {

    public Long getPackingunit_id();

    public void setPackingunit_id(Long packingunit_id);

    public Double getQuantity();

    public void setQuantity(Double quentity);

    public String getProductname();

    public void setProductname(String productname);

    public Double getUnitprice();

    public void setUnitprice(Double price);

    public Double getSpecialprice();

    public void setSpecialprice(Double specialprice);

    public boolean isAlreadyInBasket(long productId);
}
