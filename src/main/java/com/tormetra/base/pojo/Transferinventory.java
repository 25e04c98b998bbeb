/*
 * An inventory row of a transfer, shaped like Transferamount but keyed by inventory_id. Its quota
 * is a primitive double that defaults to 0.0, while amount and confirmtime are nullable.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Transferinventory extends SyncBase {

    private long transfer_id;
    private long inventory_id;
    /**
     * Null until an amount is entered, separate from an explicit 0.0.
     */
    private Double amount; //Menge Liefer/Rueckholmenge
    /**
     * Cannot be null, so an unset quota reads as 0.0.
     */
    private double quota;
    private Long confirmtime;

    public long getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(long transfer_id) {
        this.transfer_id = transfer_id;
    }

    public long getInventory_id() {
        return inventory_id;
    }

    public void setInventory_id(long inventory_id) {
        this.inventory_id = inventory_id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public Long getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(Long confirmtime) {
        this.confirmtime = confirmtime;
    }
}
