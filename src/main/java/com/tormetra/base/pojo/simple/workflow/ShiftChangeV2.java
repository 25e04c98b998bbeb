/*
 * Tracks a shift change that adds login, cashbook switch, goods exchange and an overall cash desk
 * exchange status to the steps of ShiftChange, plus the cashbooks of both shifts. The boolean
 * checks are built in layers. isCashdeskExchangeFinishable looks at the three money sub-steps,
 * isCashdeskExchangeFinished combines them with the cash desk exchange status, and isFinishable
 * joins that with the transfer and counting steps. Every check compares against the
 * ShiftChange.Status ids 0, 1 and 2, so this class's extra STARTED code 3 never counts as
 * finished.
 */
package com.tormetra.base.pojo.simple.workflow;

public class ShiftChangeV2 extends WorkflowlogBase{
    /**
     * Adds STARTED (3) to the codes of ShiftChange; the checks below never test for 3, so a step
     * at STARTED behaves like NOT_DONE except in isReadyForStartPersonBtn, which asks for exactly
     * 0.
     */
    public enum Status {
        NOT_DONE(0),
        DONE(1),
        NOT_NEEDED(2),
        STARTED(3)
        ;

        private final int id;

        Status(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private long transfer_status;
    private long exchangeMoney_startPerson_status;
    private long exchangeMoney_endPerson_status;
    private long cash_counting_status;
    private long cash_withdrawl_status;
    private long transfer_id;
    private long created_at;
    private Long cashcountingprotocol_id;
    private Long startShiftPersonId;
    private Long endShiftPersonId;
    private Long exchangeMoneyStartPersonCashtransitId;
    private Long exchangeMoneyEndPersonCashtransitId;
    private Long cashWithdrawlCashtransitId;
    private boolean timelimitExceeded;
    private boolean simpleCountingProtocol;
    /**
     * A primitive that reads 0 when unset, whereas startShiftCashbookId is a Long and may be null.
     */
    private long endShiftCashbookId;
    private Long startShiftCashbookId;
    /**
     * This status, goodsExchangeStatus and exchangeStatus are held for callers only; none of the
     * boolean checks below reads them.
     */
    private long switchCashbookStatus;
    private long loginStatus;
    private long goodsExchangeStatus;
    /**
     * Overall state of the cash desk exchange; when it is 2 (NOT_NEEDED) it alone makes
     * isCashdeskExchangeFinished true, whatever the three sub-steps hold.
     */
    private long cashdeskExchangeStauts;
    private long exchangeStatus;

    public long getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(long exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public long getCashdeskExchangeStauts() {
        return cashdeskExchangeStauts;
    }

    public void setCashdeskExchangeStauts(long cashdeskExchangeStauts) {
        this.cashdeskExchangeStauts = cashdeskExchangeStauts;
    }

    public long getGoodsExchangeStatus() {
        return goodsExchangeStatus;
    }

    public void setGoodsExchangeStatus(long goodsExchangeStatus) {
        this.goodsExchangeStatus = goodsExchangeStatus;
    }

    public long getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(long loginStatus) {
        this.loginStatus = loginStatus;
    }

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
     * True for login status 1 or 2, while 0 and 3 give false. isFinishable does not call it, so
     * login does not gate finishing here.
     */
    public boolean isLoginDoneOrSkipped(){
        return loginStatus == ShiftChange.Status.DONE.getId() || loginStatus == ShiftChange.Status.NOT_NEEDED.getId();
    }

    /**
     * Requires the start person exchange, the end person exchange and the cash withdrawal each to
     * be 1 or 2; the overall cash desk exchange status is not looked at.
     */
    public boolean isCashdeskExchangeFinishable() {
        return (exchangeMoney_startPerson_status == ShiftChange.Status.DONE.getId() || exchangeMoney_startPerson_status == ShiftChange.Status.NOT_NEEDED.getId())
                && (exchangeMoney_endPerson_status == ShiftChange.Status.DONE.getId() || exchangeMoney_endPerson_status == ShiftChange.Status.NOT_NEEDED.getId())
                && (cash_withdrawl_status == ShiftChange.Status.DONE.getId() || cash_withdrawl_status == ShiftChange.Status.NOT_NEEDED.getId());
    }

    /**
     * True either when the overall status is DONE and every sub-step passes
     * isCashdeskExchangeFinishable, or when the overall status is NOT_NEEDED. Example: overall 1,
     * start 1, end 2 and withdrawal 3 give false, since 3 fails the withdrawal test; overall 2
     * with the same sub-steps gives true.
     */
    public boolean isCashdeskExchangeFinished(){
        return (cashdeskExchangeStauts == ShiftChange.Status.DONE.getId() && isCashdeskExchangeFinishable())
                || cashdeskExchangeStauts == ShiftChange.Status.NOT_NEEDED.getId();
    }

    public boolean isCashCountingFinished(){
        return cash_counting_status == ShiftChange.Status.DONE.getId() || cash_counting_status == ShiftChange.Status.NOT_NEEDED.getId();
    }

    /**
     * The transfer must be exactly DONE and both the cash desk exchange and the counting must be
     * finished; a transfer at 0 or 2 returns false before the other checks run.
     */
    public boolean isFinishable(){
        return transfer_status == ShiftChange.Status.DONE.getId()
                && isCashdeskExchangeFinished()
                && isCashCountingFinished();
    }

    /**
     * Returns true only while the starting person's exchange is still exactly 0 and both the end
     * person's exchange and the withdrawal are 1 or 2; once the start person step is STARTED, DONE
     * or NOT_NEEDED it turns false. Unlike ShiftChange, this check ignores transfer and counting.
     * Example: end 1, withdrawal 2 and start 0 give true, while start 3 gives false.
     */
    public boolean isReadyForStartPersonBtn() {
        return (exchangeMoney_endPerson_status == ShiftChange.Status.DONE.getId() || exchangeMoney_endPerson_status == ShiftChange.Status.NOT_NEEDED.getId())
                && (cash_withdrawl_status == ShiftChange.Status.DONE.getId() || cash_withdrawl_status == ShiftChange.Status.NOT_NEEDED.getId())
                && exchangeMoney_startPerson_status == ShiftChange.Status.NOT_DONE.getId();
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

    public long getEndShiftCashbookId() {
        return endShiftCashbookId;
    }

    public void setEndShiftCashbookId(long endShiftCashbookId) {
        this.endShiftCashbookId = endShiftCashbookId;
    }

    public Long getStartShiftCashbookId() {
        return startShiftCashbookId;
    }

    public void setStartShiftCashbookId(Long startShiftCashbookId) {
        this.startShiftCashbookId = startShiftCashbookId;
    }

    public long getSwitchCashbookStatus() {
        return switchCashbookStatus;
    }

    public void setSwitchCashbookStatus(long switchCashbookStatus) {
        this.switchCashbookStatus = switchCashbookStatus;
    }

    public boolean isSimpleCountingProtocol() {
        return simpleCountingProtocol;
    }

    public void setSimpleCountingProtocol(boolean simpleCountingProtocol) {
        this.simpleCountingProtocol = simpleCountingProtocol;
    }
}
