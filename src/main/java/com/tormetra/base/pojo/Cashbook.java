/*
 * Stores one cash book record for a cash desk: start and end time, receipt number range, location,
 * principal, tax data, export and workflow references, a practise-mode flag and a status. Every
 * member is a plain field accessor except getWisystemtable_id, which returns the class constant.
 * Primitive fields read 0 or false until set, while the Long and String fields start as null.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Cashbook extends SyncBase {

    /**
     * Every instance reports this same value through getWisystemtable_id; it has no backing field
     * and no setter, so it cannot differ per record.
     */
    public static final long WISYSTEMTABLEID = 172;

    /**
     * Kept as a plain String with no format check on the code it holds.
     */
    private String currencyisocode;
    private long cashdesk_id;
    private Long shift_id;
    /**
     * starttime is primitive and so always holds a number, while endtime is a nullable Long, so a
     * record can have a start but no end.
     */
    private long starttime;
    private Long endtime;
    /**
     * Both receipt number bounds are nullable Long and are set independently, with no ordering
     * check between them.
     */
    private Long startreceiptnumber;
    private Long endreceiptnumber;
    private long location_id;
    private long principal_id;
    private String taxregistration;
    private Long exported_id;
    private Long zbonnumber;
    private String taxnumber;
    private String appversion;
    private Long tseusing_id;
    private String correctionText;
    private boolean practisemode;
    private String principalname;
    /**
     * A primitive long, so a record whose status was never set reads 0.
     */
    private long status;
    private Long workflowlog_id;

    public Long getWorkflowlog_id() {
        return workflowlog_id;
    }

    public void setWorkflowlog_id(Long workflowlog_id) {
        this.workflowlog_id = workflowlog_id;
    }

    public String getCurrencyisocode() {
        return currencyisocode;
    }

    public void setCurrencyisocode(String currencyisocode) {
        this.currencyisocode = currencyisocode;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getCashdesk_id() {
        return cashdesk_id;
    }

    public void setCashdesk_id(long cashdesk_id) {
        this.cashdesk_id = cashdesk_id;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public Long getStartreceiptnumber() {
        return startreceiptnumber;
    }

    public void setStartreceiptnumber(Long startreceiptnumber) {
        this.startreceiptnumber = startreceiptnumber;
    }

    public Long getEndreceiptnumber() {
        return endreceiptnumber;
    }

    public void setEndreceiptnumber(Long endreceiptnumber) {
        this.endreceiptnumber = endreceiptnumber;
    }

    public long getPrincipal_id() {
        return principal_id;
    }

    public void setPrincipal_id(long principal_id) {
        this.principal_id = principal_id;
    }

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public Long getExported_id() {
        return exported_id;
    }

    public void setExported_id(Long exported_id) {
        this.exported_id = exported_id;
    }

    public Long getZbonnumber() {
        return zbonnumber;
    }

    public void setZbonnumber(Long zbonnumber) {
        this.zbonnumber = zbonnumber;
    }

    public boolean isPractisemode() {
        return practisemode;
    }

    public void setPractisemode(boolean practisemode) {
        this.practisemode = practisemode;
    }

    public Long getTseusing_id() {
        return tseusing_id;
    }

    public void setTseusing_id(Long tseusing_id) {
        this.tseusing_id = tseusing_id;
    }

    public String getCorrectionText() {
        return correctionText;
    }

    public void setCorrectionText(String correctionText) {
        this.correctionText = correctionText;
    }

    public String getPrincipalname() {
        return principalname;
    }

    public void setPrincipalname(String principalname) {
        this.principalname = principalname;
    }

    public String getTaxregistration() {
        return taxregistration;
    }

    public void setTaxregistration(String taxregistration) {
        this.taxregistration = taxregistration;
    }

    public String getTaxnumber() {
        return taxnumber;
    }

    public void setTaxnumber(String taxnumber) {
        this.taxnumber = taxnumber;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public Long getShift_id() {
        return shift_id;
    }

    public void setShift_id(Long shift_id) {
        this.shift_id = shift_id;
    }

    /**
     * Reads the static constant rather than instance state, so its result is the same for every
     * Cashbook object.
     */
    public long getWisystemtable_id() {
        return WISYSTEMTABLEID;
    }

}
