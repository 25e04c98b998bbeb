/*
 * Carries one result row of summed stock use: the processing, a key with its name, and the total
 * amount and total weight. Unlike the other simple classes it has no identity base class, so a row
 * has no id of its own.
 */
package com.tormetra.base.pojo.simple;

/**
 * One row of the summed stock use of a processing per stocktype (key), as read by rawSelect.
 */
public class SimpleStockuseStatistic {

    private String name;
    private long processing_id;
    private String key;
    /**
     * Both totals come in already summed; the class computes nothing, and unset totals read 0.
     */
    private long totalamount;
    private double totalweight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getProcessing_id() {
        return processing_id;
    }

    public void setProcessing_id(long processing_id) {
        this.processing_id = processing_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(long totalamount) {
        this.totalamount = totalamount;
    }

    public double getTotalweight() {
        return totalweight;
    }

    public void setTotalweight(double totalweight) {
        this.totalweight = totalweight;
    }
}
