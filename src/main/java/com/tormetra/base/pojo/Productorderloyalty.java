/*
 * Holds one loyalty booking for a product order: cash desk, receipt number, card id, coins, last
 * post time, an error text and a state kept as a raw int. A cancel booking points to another
 * booking in two ways, a nullable id and an object reference. The two are set separately, and
 * nothing keeps them in step.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.pojo.IdentityBase;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Productorderloyalty extends IdentityBase {

	private long productorder_id;
	private long cashdesk_id;
	private long receiptnumber;
	private String cardid;
	private int coins;
	private long lastpostutc;

	/**
	 * Each constant carries a fixed id from 0 to 4. The state field stores that id, not the enum,
	 * so compare it against getId().
	 */
	public enum State {
		MISSED(0),
		COLLECT_NEEDED(1),
		COLLECT_DONE(2),
		CANCEL_NEEDED(3),
		CANCEL_DONE(4);

		private int id;

		State(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}
	
	/**
	 * Holds a State id. Nothing here sets it at construction, so a new object reads 0, which is
	 * the id of MISSED.
	 */
	private int state;
	
	/**
	 * Referenziert bei einer Storno-Buchung die ursprüngliche Buchung.
	 */
	private Long cancelledProductorderloyalty_id; 

	/**
	 * Fehlermeldung, wenn die Absendung fehlschlug.
	 */
	private String lasterror;

	private Productorderloyalty cancelledProductorderloyalty;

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

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Long getCancelledProductorderloyalty_id() {
		return cancelledProductorderloyalty_id;
	}

	public void setCancelledProductorderloyalty_id(Long cancelledProductorderloyalty_id) {
		this.cancelledProductorderloyalty_id = cancelledProductorderloyalty_id;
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

	/**
	 * Jackson ignores this getter, and the matching method is named apply rather than set. The
	 * linked booking is therefore left out of JSON, and only its id travels.
	 */
	@JsonIgnore
	public Productorderloyalty getCancelledProductorderloyalty() {
		return cancelledProductorderloyalty;
	}

	public void applyCancelledProductorderloyalty(Productorderloyalty cancelledProductorderloyalty) {
		this.cancelledProductorderloyalty = cancelledProductorderloyalty;
	}
}
