/*
 * Holds one coupon redemption line: the order it belongs to (order id, cash desk, receipt number),
 * coupon code, location, optional salesperson, currency, client serial and namespace, plus posting
 * bookkeeping in state, lastpostutc and lasterror. The nested State enum maps USE_NEEDED and
 * UNUSE_NEEDED to ids 1 and 2, while the state field stores the raw int, so callers convert with
 * getId(). Every method only reads or writes a single field.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.pojo.IdentityBase;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Einlösungsposition der Gutscheinkaufpositionen
 */
public class Productordercoupon extends IdentityBase {

	/** Bestellung, in welcher die Einlösung enthalten ist */
	private long productorder_id;
	/**
	 * Primitives, so unset values read as 0, like productorder_id above.
	 */
	private long cashdesk_id;
	private long receiptnumber;

	/** Code des Gutscheins */
	private String couponId;

	/** Ort, zu welchem der Kaufbon und damit die Einlösung gehört */
	private long locationId;

    /**
     * Optionale Verkäuferid
     */
	private Long salesPersonId;

	/**
	 * Stored as given; no check of the ISO code happens here.
	 */
	private String currencyiso;

    /** ClientDevice */
	private String clientserial;

    /** ClientNamespace */
    private Integer namespaceId;

	/**
	 * Excluded from Jackson JSON mapping, so the item list exists only in memory and is null after
	 * deserialization unless set again.
	 */
	@JsonIgnore
	private List<Productorderitem> orderitems;

	/** Status der Orderitems (nicht der Bestellung!) */
	private int state;

	/** Zeitpunkt des letzten POST Versuchs (nicht ob dieser erfolgreich verlief) */
	private long lastpostutc;

	/** letzte Fehlermeldung beim Post */
	private String lasterror;


	/**
	 * The enum ids mirror values kept in the int state field; the default state of 0 matches
	 * neither constant.
	 */
	public static enum State {

		USE_NEEDED(1),
		UNUSE_NEEDED(2);

		private int id;

		State(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

	}

    public long getProductorder_id() {
        return productorder_id;
    }

    public void setProductorder_id(long productorder_id) {
        this.productorder_id = productorder_id;
    }

    public long getCashdesk_id() {
        return cashdesk_id;
    }

    public void setCashdesk_id(long cashdesk_id) {
        this.cashdesk_id = cashdesk_id;
    }

    public long getReceiptnumber() {
        return receiptnumber;
    }

    public void setReceiptnumber(long receiptnumber) {
        this.receiptnumber = receiptnumber;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public Long getSalesPersonId() {
        return salesPersonId;
    }

    public void setSalesPersonId(Long salesPersonId) {
        this.salesPersonId = salesPersonId;
    }

    public String getCurrencyiso() {
        return currencyiso;
    }

    public void setCurrencyiso(String currencyiso) {
        this.currencyiso = currencyiso;
    }

    public String getClientserial() {
        return clientserial;
    }

    public void setClientserial(String clientserial) {
        this.clientserial = clientserial;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public List<Productorderitem> getOrderitems() {
        return orderitems;
    }

    public void setOrderitems(List<Productorderitem> orderitems) {
        this.orderitems = orderitems;
    }

    public int getState() {
        return state;
    }

    /**
     * Accepts any int; nothing here ties it to the State ids.
     */
    public void setState(int state) {
        this.state = state;
    }

    public long getLastpostutc() {
        return lastpostutc;
    }

    public void setLastpostutc(long lastpostutc) {
        this.lastpostutc = lastpostutc;
    }

    public String getLasterror() {
        return lasterror;
    }

    public void setLasterror(String lasterror) {
        this.lasterror = lasterror;
    }

}
