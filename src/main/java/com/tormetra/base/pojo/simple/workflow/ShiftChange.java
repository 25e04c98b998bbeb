/*
 * Records the state of one shift change between an ending and a starting person: five step
 * statuses, the transfer and counting protocol ids, the two people, and the cash transits of the
 * exchange and withdrawal steps. Statuses are long codes compared against the nested Status ids.
 * isFinishable decides whether the whole change may be closed, and isReadyForStartPersonBtn
 * decides whether everything except the starting person's money exchange is settled. Because the
 * second check uses a subset of the first check's conditions, it turns true no later than the
 * first.
 */
package com.tormetra.base.pojo.simple.workflow;

public class ShiftChange extends WorkflowlogBase{
    /**
     * Codes 0, 1 and 2 held in the long status fields; ShiftChangeV2 also compares its statuses
     * against these ids.
     */
    public enum Status {
        NOT_DONE(0),
        DONE(1),
        NOT_NEEDED(2)
        ;

        private final int id;

        Status(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Unlike the other steps, only DONE lets the transfer pass the checks below; NOT_NEEDED here
     * keeps both checks false.
     */
    private long transfer_status;
    private long exchangeMoney_startPerson_status;
    private long exchangeMoney_endPerson_status;
    private long cash_counting_status;
    private long cash_withdrawl_status;
    /**
     * A primitive, so an unset transfer reads as 0 instead of null, while the counting protocol
     * and person ids are Long and may be null.
     */
    private long transfer_id;
    /**
     * Kept as a raw long; nothing here fixes its unit or links it to the starttime string of the
     * base class.
     */
    private long created_at;
    private Long cashcountingprotocol_id;
    private Long startShiftPersonId;
    private Long endShiftPersonId;
    private Long exchangeMoneyStartPersonCashtransitId;
    private Long exchangeMoneyEndPersonCashtransitId;
    private Long cashWithdrawlCashtransitId;
    /**
     * Stored flag only; neither readiness check looks at it.
     */
    private boolean timelimitExceeded;
    private Long simpleCashcountingprotocolId;

    public Long getCashcountingprotocol_id() {
        return cashcountingprotocol_id;
    }

    public void setCashcountingprotocol_id(Long cashcountingprotocol_id) {
        this.cashcountingprotocol_id = cashcountingprotocol_id;
    }

    public long getTransfer_status() {
        return transfer_status;
    }

    public void setTransfer_status(long transfer_status) {
        this.transfer_status = transfer_status;
    }

    public long getExchangeMoney_endPerson_status() {
        return exchangeMoney_endPerson_status;
    }

    public void setExchangeMoney_endPerson_status(long exchangeMoney_endPerson_status) {
        this.exchangeMoney_endPerson_status = exchangeMoney_endPerson_status;
    }

    public long getExchangeMoney_startPerson_status() {
        return exchangeMoney_startPerson_status;
    }

    public void setExchangeMoney_startPerson_status(long exchangeMoney_startPerson_status) {
        this.exchangeMoney_startPerson_status = exchangeMoney_startPerson_status;
    }

    public long getCash_counting_status() {
        return cash_counting_status;
    }

    public void setCash_counting_status(long cash_counting_status) {
        this.cash_counting_status = cash_counting_status;
    }

    public long getCash_withdrawl_status() {
        return cash_withdrawl_status;
    }

    public void setCash_withdrawl_status(long cash_withdrawl_status) {
        this.cash_withdrawl_status = cash_withdrawl_status;
    }

    public long getTransfer_id() {
        return transfer_id;
    }

    public void setTransfer_id(long transfer_id) {
        this.transfer_id = transfer_id;
    }

    public Long getStartShiftPersonId() {
        return startShiftPersonId;
    }

    public void setStartShiftPersonId(Long startShiftPersonId) {
        this.startShiftPersonId = startShiftPersonId;
    }

    public Long getEndShiftPersonId() {
        return endShiftPersonId;
    }

    public void setEndShiftPersonId(Long endShiftPersonId) {
        this.endShiftPersonId = endShiftPersonId;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    /**
     * Needs the transfer to be exactly DONE and each of the four other steps to be DONE or
     * NOT_NEEDED. Example: transfer 1, start exchange 0, end exchange 2, counting 1 and withdrawal
     * 1 give false, and changing start exchange to 2 makes it true.
     */
    public boolean isFinishable(){
        return transfer_status == Status.DONE.getId()
            && (exchangeMoney_startPerson_status == Status.DONE.getId() || exchangeMoney_startPerson_status == Status.NOT_NEEDED.getId())
            && (exchangeMoney_endPerson_status == Status.DONE.getId() || exchangeMoney_endPerson_status == Status.NOT_NEEDED.getId())
            && (cash_counting_status == Status.DONE.getId() || cash_counting_status == Status.NOT_NEEDED.getId())
            && (cash_withdrawl_status == Status.DONE.getId() || cash_withdrawl_status == Status.NOT_NEEDED.getId());
    }

    /**
     * Same test as isFinishable without the starting person's exchange step, whose status is
     * ignored. With the example above (start exchange 0) this already returns true, which marks
     * that step as the only one left.
     */
    public boolean isReadyForStartPersonBtn() {
        return transfer_status == Status.DONE.getId()
                && (exchangeMoney_endPerson_status == Status.DONE.getId() || exchangeMoney_endPerson_status == Status.NOT_NEEDED.getId())
                && (cash_counting_status == Status.DONE.getId() || cash_counting_status == Status.NOT_NEEDED.getId())
                && (cash_withdrawl_status == Status.DONE.getId() || cash_withdrawl_status == Status.NOT_NEEDED.getId());
    }

    public Long getExchangeMoneyStartPersonCashtransitId() {
        return exchangeMoneyStartPersonCashtransitId;
    }

    public void setExchangeMoneyStartPersonCashtransitId(Long exchangeMoneyStartPersonCashtransitId) {
        this.exchangeMoneyStartPersonCashtransitId = exchangeMoneyStartPersonCashtransitId;
    }

    public Long getExchangeMoneyEndPersonCashtransitId() {
        return exchangeMoneyEndPersonCashtransitId;
    }

    public void setExchangeMoneyEndPersonCashtransitId(Long exchangeMoneyEndPersonCashtransitId) {
        this.exchangeMoneyEndPersonCashtransitId = exchangeMoneyEndPersonCashtransitId;
    }

    public Long getCashWithdrawlCashtransitId() {
        return cashWithdrawlCashtransitId;
    }

    public void setCashWithdrawlCashtransitId(Long cashWithdrawlCashtransitId) {
        this.cashWithdrawlCashtransitId = cashWithdrawlCashtransitId;
    }

    public boolean isTimelimitExceeded() {
        return timelimitExceeded;
    }

    public void setTimelimitExceeded(boolean timelimitExceeded) {
        this.timelimitExceeded = timelimitExceeded;
    }

    public Long getSimpleCashcountingprotocolId() {
        return simpleCashcountingprotocolId;
    }

    public void setSimpleCashcountingprotocolId(Long simpleCashcountingprotocolId) {
        this.simpleCashcountingprotocolId = simpleCashcountingprotocolId;
    }
}
