/*
 * Holds the state of one daily closing: four step statuses, the transfers and counting protocol
 * tied to it, and the ids of the related cashbook and cash transits. Each step status is a long
 * that is compared against the ids of the nested Status enum, and isFinishable reports whether
 * every step is DONE or NOT_NEEDED. Callers set statuses and references through the setters, and
 * the class never changes them itself. Nothing here keeps an object field such as pickupTransfer
 * in step with its matching id field.
 */
package com.tormetra.base.pojo.simple.workflow;

import com.tormetra.base.pojo.Cashdeskcountingprotocol;
import com.tormetra.base.pojo.Transfer;

import java.io.Serializable;

public class DailyClosing extends WorkflowlogBase implements Serializable {

    /**
     * Names the four closing steps, each matching one of the four status fields (pickup transfer,
     * stock transfer, exchange money, cash counting), though nothing in this class reads the enum.
     */
    public enum FIELD{
        PICKUP_TRANSFER,
        STOCK_TRANSFER,
        EXCHANGE_MONEY,
        CASHCOUNTING
    }

    /**
     * Step state codes held in the long status fields; the numbers, not the ordinals, are what
     * gets compared, so changing an id changes how stored values are read.
     */
    public enum Status {
        NOT_DONE(0),
        DONE(1),
        NOT_NEEDED(2)
        ;

        private int id;

        Status(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Not read by isFinishable, so it does not by itself make the stock transfer step optional;
     * that step still needs status 1 or 2.
     */
    private boolean boothWithStock;
    /**
     * A fresh instance starts every status at 0, which equals NOT_DONE, so isFinishable is false
     * until each step is set.
     */
    private long pickup_transfer_status;
    private long stock_transfer_status;
    private long cash_counting_status;
    private long exchangeMoney_status;
    private Long cashdeskcountingprotocolId;
    private Cashdeskcountingprotocol cashdeskcountingprotocol;
    private Transfer pickupTransfer;
    private Transfer stockTransfer;
    private Long pickupTransferId;
    private Long stockTransferId;
    private Long cashbookId;

    //cash transits
    private Long exchangeMoneyCashtransitId;
    private Long cashCountingCashtransitId;

    public Transfer getStockTransfer() {
        return stockTransfer;
    }

    public void setStockTransfer(Transfer stockTransfer) {
        this.stockTransfer = stockTransfer;
    }

    public Transfer getPickupTransfer() {
        return pickupTransfer;
    }

    public void setPickupTransfer(Transfer pickupTransfer) {
        this.pickupTransfer = pickupTransfer;
    }

    public Long getStockTransferId() {
        return stockTransferId;
    }

    public void setStockTransferId(Long stockTransferId) {
        this.stockTransferId = stockTransferId;
    }

    public Long getPickupTransferId() {
        return pickupTransferId;
    }

    public void setPickupTransferId(Long pickupTransferId) {
        this.pickupTransferId = pickupTransferId;
    }

    public boolean isBoothWithStock() {
        return boothWithStock;
    }

    public void setBoothWithStock(boolean boothWithStock) {
        this.boothWithStock = boothWithStock;
    }

    public long getPickup_transfer_status() {
        return pickup_transfer_status;
    }

    public void setPickup_transfer_status(long pickup_transfer_status) {
        this.pickup_transfer_status = pickup_transfer_status;
    }

    public long getStock_transfer_status() {
        return stock_transfer_status;
    }

    public void setStock_transfer_status(long stock_transfer_status) {
        this.stock_transfer_status = stock_transfer_status;
    }

    public long getCash_counting_status() {
        return cash_counting_status;
    }

    public void setCash_counting_status(long cash_counting_status) {
        this.cash_counting_status = cash_counting_status;
    }

    public long getExchangeMoney_status() {
        return exchangeMoney_status;
    }

    public void setExchangeMoney_status(long exchangeMoney_status) {
        this.exchangeMoney_status = exchangeMoney_status;
    }

    public Long getCashdeskcountingprotocolId() {
        return cashdeskcountingprotocolId;
    }

    public void setCashdeskcountingprotocolId(Long cashdeskcountingprotocolId) {
        this.cashdeskcountingprotocolId = cashdeskcountingprotocolId;
    }

    public Cashdeskcountingprotocol getCashdeskcountingprotocol() {
        return cashdeskcountingprotocol;
    }

    public void setCashdeskcountingprotocol(Cashdeskcountingprotocol cashdeskcountingprotocol) {
        this.cashdeskcountingprotocol = cashdeskcountingprotocol;
    }

    public Long getExchangeMoneyCashtransitId() {
        return exchangeMoneyCashtransitId;
    }

    public void setExchangeMoneyCashtransitId(Long exchangeMoneyCashtransitId) {
        this.exchangeMoneyCashtransitId = exchangeMoneyCashtransitId;
    }

    public Long getCashCountingCashtransitId() {
        return cashCountingCashtransitId;
    }

    public void setCashCountingCashtransitId(Long cashCountingCashtransitId) {
        this.cashCountingCashtransitId = cashCountingCashtransitId;
    }

    public Long getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(Long cashbookId) {
        this.cashbookId = cashbookId;
    }

    /**
     * True only when all four statuses are 1 (DONE) or 2 (NOT_NEEDED); any other value, including
     * 0 or an unknown code such as 3, blocks it. Example: pickup 1, stock 2, exchange money 1 and
     * cash counting 0 give false because of the counting step.
     */
    public boolean isFinishable() {
        return (pickup_transfer_status == Status.DONE.getId() || pickup_transfer_status == Status.NOT_NEEDED.getId())
                && (stock_transfer_status == Status.DONE.getId() || stock_transfer_status == Status.NOT_NEEDED.getId())
                && (exchangeMoney_status == Status.DONE.getId() || exchangeMoney_status == Status.NOT_NEEDED.getId())
                && (cash_counting_status == Status.DONE.getId() || cash_counting_status == Status.NOT_NEEDED.getId());
    }
}
