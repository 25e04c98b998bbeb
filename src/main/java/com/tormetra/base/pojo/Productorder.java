/*
 * A sale bean with header values, order items and payments. The calculation fills it through the
 * ProductorderCalculable setters, and the Order methods add, remove and find basket lines. The
 * item and payment lists are marked JsonIgnore, so Jackson serializes only the header values.
 * isNormalSale compares the type with the sale constant. hasPositionWithSameProduct returns the
 * index of an existing basket line, or -1.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.Order;
import com.tormetra.pos.calc.pojo.ProductorderCalculable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A sale at the cash desk: its items, totals and VAT as PosCalculator sets them. Type 1 is a
 * normal sale, type 4 a cancellation.
 */
public class Productorder extends SyncBase implements Order<Productorderitem>, ProductorderCalculable {

    /**
     * These are values of productordertype_id. Only PRODUCTORDERTYPE_SALE is tested in this class,
     * by isNormalSale.
     */
    public static final long PRODUCTORDERTYPE_SALE = 1;
    public static final long PRODUCTORDERTYPE_CANCELLATION = 4;

    private long productordertype_id;
    /**
     * These are boxed Longs, so they stay null until set, unlike the primitive ids below, which
     * start at 0.
     */
    private Long cashdesk_id;
    private Long receiptnumber;
    private Long cashbook_id;
    private long location_id;
    private long person_id;
    private long deliverydate;
    private String currencyisocode;
    /**
     * The calculation values are boxed Doubles and stay null until set. This keeps an uncalculated
     * order apart from one whose total is 0.0.
     */
    private Double total;
    private Double vatamount;
    private Double roundingAmount;
    private Double roundingFactor;
    private Integer calcversion;

    @JsonIgnore
    private List<Productorderitem> orderItems = new ArrayList<>();

    @JsonIgnore
    private List<ProductorderPaymenttype> paymenttypes = new ArrayList<>();

    /**
     * Amounts as the fiscal process data writes them: two decimals, a dot, no grouping (1234.50).
     */
    public static DecimalFormat buildDecimalFormat() {
        // Each call builds a new formatter. US symbols force the dot whatever the device locale,
        // e.g. 1234.5 gives 1234.50 and -3.2 gives -3.20.
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }

    public long getProductordertype_id() {
        return productordertype_id;
    }

    public void setProductordertype_id(long productordertype_id) {
        this.productordertype_id = productordertype_id;
    }

    public Long getCashdesk_id() {
        return cashdesk_id;
    }

    public void setCashdesk_id(Long cashdesk_id) {
        this.cashdesk_id = cashdesk_id;
    }

    public Long getReceiptnumber() {
        return receiptnumber;
    }

    public void setReceiptnumber(Long receiptnumber) {
        this.receiptnumber = receiptnumber;
    }

    public Long getCashbook_id() {
        return cashbook_id;
    }

    public void setCashbook_id(Long cashbook_id) {
        this.cashbook_id = cashbook_id;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public long getDeliverydate() {
        return deliverydate;
    }

    public void setDeliverydate(long deliverydate) {
        this.deliverydate = deliverydate;
    }

    public String getCurrencyisocode() {
        return currencyisocode;
    }

    public void setCurrencyisocode(String currencyisocode) {
        this.currencyisocode = currencyisocode;
    }

    public Double getTotal() {
        return total;
    }

    @Override
    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getVatamount() {
        return vatamount;
    }

    @Override
    public void setVatamount(Double vatamount) {
        this.vatamount = vatamount;
    }

    public Double getRoundingAmount() {
        return roundingAmount;
    }

    @Override
    public void setRoundingAmount(Double roundingAmount) {
        this.roundingAmount = roundingAmount;
    }

    @Override
    public Double getRoundingFactor() {
        return roundingFactor;
    }

    public void setRoundingFactor(Double roundingFactor) {
        this.roundingFactor = roundingFactor;
    }

    @Override
    public Integer getCalcversion() {
        return calcversion;
    }

    @Override
    public void setCalcversion(Integer calcversion) {
        this.calcversion = calcversion;
    }

    @JsonIgnore
    @Override
    public boolean isNormalSale() {
        // True only for type 1. A cancellation (4), or an unset type that is still 0, returns
        // false.
        return productordertype_id == PRODUCTORDERTYPE_SALE;
    }

    @JsonIgnore
    @Override
    public List<Productorderitem> getOrderItems() {
        // Returns the live list, so a caller that changes it changes the order.
        return orderItems;
    }

    @JsonIgnore
    @Override
    public void setOrderItems(List<Productorderitem> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * The payments of the sale, in the order they were taken.
     */
    @JsonIgnore
    public List<ProductorderPaymenttype> getPaymenttypes() {
        return paymenttypes;
    }

    @JsonIgnore
    public void setPaymenttypes(List<ProductorderPaymenttype> paymenttypes) {
        this.paymenttypes = paymenttypes;
    }

    @Override
    public void addOrderItem(Productorderitem orderItem) {
        // Appends at the end and allows duplicates. Positions from hasPositionWithSameProduct
        // count in this order.
        orderItems.add(orderItem);
    }

    @Override
    public void removeOrderItem(Productorderitem orderItem) {
        // Removes the first element equal to the argument; an item that is not in the list is
        // ignored.
        orderItems.remove(orderItem);
    }

    /**
     * Position of the first item of the packing unit with the same product name (or without a
     * name), -1 if there is none.
     */
    @Override
    public int hasPositionWithSameProduct(long packingunit_id, String productname) {
        int position = 0;
        for (Productorderitem item : orderItems) {
            if (item.isAlreadyInBasket(packingunit_id)) {
                // A null product name on the item matches any requested name, while a null
                // requested name matches only items with a null name. For example, with items
                // ["Apple", null] that both report isAlreadyInBasket(5), the query (5, "Pear")
                // gives 1.
                if (item.getProductname() == null || item.getProductname().equals(productname)) {
                    return position;
                }
            }
            // Counted for every item, matching or not, so the result is an index into
            // getOrderItems().
            position++;
        }
        return -1;
    }
}
