/*
 * One amount row of a transfer: the transfer and packing unit ids, a quota, the actual amount, a
 * confirm time and a deletable flag. The amount is a boxed Double and stays null until entered,
 * which Transfer.isComplete treats as incomplete.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Transferamount extends SyncBase {

    private long transfer_id;
    private long packingunit_id;
    /**
     * Null means no amount entered yet; 0.0 is a real entered amount.
     */
    private Double amount; //Menge Liefer/Rueckholmenge
    private Double quota;
    private Long confirmtime;
    /**
     * Defaults to false, so a row is not deletable unless it is set.
     */
    private boolean deletable;

    public Transferamount(){
        super();
    }

	/**
	 * Sets packing unit and quota only; amount and confirmtime stay null and transfer_id stays 0.
	 */
	public Transferamount(long packingunit_id, Double quota) {
		super();
		this.packingunit_id = packingunit_id;
		this.quota = quota;
	}

    public long getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(long transfer_id) {
        this.transfer_id = transfer_id;
    }

    public long getPackingunit_id() {
        return packingunit_id;
    }

    public void setPackingunit_id(long packingunit_id) {
        this.packingunit_id = packingunit_id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getQuota() {
        return quota;
    }

    public void setQuota(Double quota) {
        this.quota = quota;
    }

    public Long getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(Long confirmtime) {
        this.confirmtime = confirmtime;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }
}
