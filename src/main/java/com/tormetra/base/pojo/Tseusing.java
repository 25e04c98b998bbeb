/*
 * A TSE in use at a cash desk: serial, encoding, signature algorithm, log time format,
 * certificate, public key, the cash desk id, serial and version, a BSI certification id, a type
 * string and a send flag. Start and end times are each kept twice, raw as numbers and as strings,
 * and the setters never sync the two forms. The class only stores values; it checks nothing and
 * converts nothing.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Tseusing extends SyncBase {

    private String serial;
    private String encoding;
    private String algorithm;
    private String logtimeformat;
    private String certificate;
    private String publickey;
    private long cashdesk_id;
    /**
     * Primitive, so an unset start reads as 0, while endtimeraw is a Long and stays null until an
     * end is recorded.
     */
    private long starttimeraw;
    /**
     * The string form is set on its own; changing starttimeraw does not update it, or the reverse.
     */
    private String starttime;
    private String endtime;
    private Long endtimeraw;
    /**
     * Kept next to cashdesk_id; nothing here checks that the serial matches the id.
     */
    private String cashdeskserial;
    private String cashdeskversion;
    private String bsiCertificationId;
    /**
     * Defaults to false until set.
     */
    private boolean sendToWicloud;
    /**
     * A free String; nothing here limits it to the TSEType names.
     */
    private String type;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getLogtimeformat() {
        return logtimeformat;
    }

    public void setLogtimeformat(String logtimeformat) {
        this.logtimeformat = logtimeformat;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public long getCashdesk_id() {
        return cashdesk_id;
    }

    public void setCashdesk_id(long cashdesk_id) {
        this.cashdesk_id = cashdesk_id;
    }

    public long getStarttimeraw() {
        return starttimeraw;
    }

    public void setStarttimeraw(long starttimeraw) {
        this.starttimeraw = starttimeraw;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public Long getEndtimeraw() {
        return endtimeraw;
    }

    public void setEndtimeraw(Long endtimeraw) {
        this.endtimeraw = endtimeraw;
    }

    public String getCashdeskserial() {
        return cashdeskserial;
    }

    public void setCashdeskserial(String cashdeskserial) {
        this.cashdeskserial = cashdeskserial;
    }

    public String getCashdeskversion() {
        return cashdeskversion;
    }

    public void setCashdeskversion(String cashdeskversion) {
        this.cashdeskversion = cashdeskversion;
    }

    public String getBsiCertificationId() {
        return bsiCertificationId;
    }

    public void setBsiCertificationId(String bsiCertificationId) {
        this.bsiCertificationId = bsiCertificationId;
    }

    public boolean isSendToWicloud() {
        return sendToWicloud;
    }

    public void setSendToWicloud(boolean sendToWicloud) {
        this.sendToWicloud = sendToWicloud;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
