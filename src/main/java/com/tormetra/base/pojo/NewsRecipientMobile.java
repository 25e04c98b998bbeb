/*
 * Targets a news item at recipients through optional location and price category ids, over a
 * validity window from validfrom to an optional expirydate, and keeps text forms of both dates
 * alongside.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class NewsRecipientMobile extends SyncBase {

    private long news_id;
    private Long location_id;
    private Long pricecategory_id;
    /**
     * validfrom is primitive and always holds a value, while expirydate is boxed and may be null.
     */
    private long validfrom;
    private Long expirydate;
    /**
     * The text fields change only through their own setters; neither the constructor nor
     * setValidfrom or setExpirydate fills them, so they can disagree with the long values.
     */
    private String validfromtext;
    private String expirydatetext;

    public NewsRecipientMobile() {
    }

    /**
     * Sets the inherited id with setId and every field except the two text ones, which stay null.
     */
    public NewsRecipientMobile(long id, long news_id, Long location_id, Long pricecategory_id, long validfrom, Long expirydate) {
        setId(id);
        this.news_id = news_id;
        this.location_id = location_id;
        this.pricecategory_id = pricecategory_id;
        this.validfrom = validfrom;
        this.expirydate = expirydate;
    }

    public long getNews_id() {
        return news_id;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public Long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Long location_id) {
        this.location_id = location_id;
    }

    public Long getPricecategory_id() {
        return pricecategory_id;
    }

    public void setPricecategory_id(Long pricecategory_id) {
        this.pricecategory_id = pricecategory_id;
    }

    public long getValidfrom() {
        return validfrom;
    }

    public void setValidfrom(long validfrom) {
        this.validfrom = validfrom;
    }

    public Long getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(Long expirydate) {
        this.expirydate = expirydate;
    }

    public String getValidfromtext() {
        return validfromtext;
    }

    public void setValidfromtext(String validfromtext) {
        this.validfromtext = validfromtext;
    }

    public String getExpirydatetext() {
        return expirydatetext;
    }

    public void setExpirydatetext(String expirydatetext) {
        this.expirydatetext = expirydatetext;
    }
}
