/*
 * Models a preorder as a SyncBase record that implements Order over Preorderitem lines, so
 * order-handling code can treat it like any other order. Plain fields carry ids and dates as
 * primitives or nullable Longs, and the item list backs the Order methods. Derived methods marked
 * JsonIgnore read the items and the linked selling order: isSold checks every item's delivered
 * flag, isSalebale and getStatus build on it, and getDisplayName and getDisplayTime format text
 * for display.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.android.synclog.util.TextUtils;
import com.tormetra.base.Utils;
import com.tormetra.base.poji.Order;
import com.tormetra.base.poji.OrderItem;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Preorder extends SyncBase implements Order<Preorderitem>{
	
	private long location_id;
	private long deliverydate;
	private long orderdate;
	private String buyerinfo;
	private String buyerphone;
	private long buyer_gender_id;
	private Long creator_person_id;
	private String description;
	private Long customer_id;
	private boolean packed;
	private Long creation_location_id;

	/**
	 * Stays null until setOrderItems is called, and addOrderItem, removeOrderItem, isSold and
	 * hasPositionWithSameProduct all dereference it, so the list must be set first.
	 */
	private List<Preorderitem> preorderitems;

	/**
	 * Jackson skips this on serialization and deserialization, so it is only ever set from code.
	 */
	@JsonIgnore
	private String boothOpeneingTimes;

	@JsonIgnore
	private Productorder sellingOrder;

	public long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}

	public long getDeliverydate() {
		return deliverydate;
	}

	public void setDeliverydate(long deliverydate) {
		this.deliverydate = deliverydate;
	}

	public long getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(long orderdate) {
		this.orderdate = orderdate;
	}

	public String getBuyerinfo() {
		return buyerinfo;
	}

	public void setBuyerinfo(String buyerinfo) {
		// Buyer text passes through TextUtils.removeEmojis before it is stored, while
		// setBuyerphone stores its value unfiltered.
		this.buyerinfo = TextUtils.removeEmojis(buyerinfo);
	}

	public String getBuyerphone() {
		return buyerphone;
	}

	public void setBuyerphone(String buyerphone) {
		this.buyerphone = buyerphone;
	}

	public long getBuyer_gender_id() {
		return buyer_gender_id;
	}

	public void setBuyer_gender_id(long buyer_gender_id) {
		this.buyer_gender_id = buyer_gender_id;
	}

	public Long getCreator_person_id() {
		return creator_person_id;
	}

	public void setCreator_person_id(Long creator_person_id) {
		this.creator_person_id = creator_person_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = TextUtils.removeEmojis(description);
	}

	public Long getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(Long customer_id) {
		this.customer_id = customer_id;
	}

	public boolean isPacked() {
		return packed;
	}

	public void setPacked(boolean packed) {
		this.packed = packed;
	}

	public Long getCreation_location_id() {
		return creation_location_id;
	}

	public void setCreation_location_id(Long creation_location_id) {
		this.creation_location_id = creation_location_id;
	}
	
	@Override
	public List<Preorderitem> getOrderItems() {
		return preorderitems;
	}

	@Override
	public void setOrderItems(List<Preorderitem> preorderitems) {
		this.preorderitems = preorderitems;
	}

	@Override
	public void addOrderItem(Preorderitem preorderitem) {
		this.preorderitems.add(preorderitem);
	}

	@Override
	public void removeOrderItem(Preorderitem preorderitem) {
		this.preorderitems.remove(preorderitem);
	}

	@JsonIgnore
	public String getBoothOpeneingTimes() {
		return boothOpeneingTimes;
	}

	@JsonIgnore
	public void setBoothOpeneingTimes(String boothOpeneingTimes) {
		this.boothOpeneingTimes = boothOpeneingTimes;
	}

	@JsonIgnore
	public Productorder getSellingOrder() {
		return sellingOrder;
	}

	@JsonIgnore
	public void setSellingOrder(Productorder sellingOrder) {
		this.sellingOrder = sellingOrder;
	}

	@JsonIgnore
	public boolean isSold() {
		// An empty item list has no undelivered item, so it counts as sold.
		for (Preorderitem preorderitem : getOrderItems()) {
			if (!preorderitem.isDelivered()) {
				return false;
			}
		}
		return true;
	}

	@JsonIgnore
	public boolean isSalebale() {
		// An order with no items is never saleable, because isSold returns true for it.
		return isPacked() && !isSold();
	}

	@JsonIgnore
	public String getStatus() {
		StringBuilder status = new StringBuilder("Status: ");
		// A sold order with no linked sellingOrder yields just "Status: ". With a linked order,
		// that order's delivery date is formatted into "abgeholt (...)". An unsold order reports
		// only its packed flag.
		if(isSold()) {
			if(sellingOrder != null) {
				status.append(String.format("abgeholt (%s)",
						Utils.getDateTimeFormatter().format(sellingOrder.getDeliverydate())));
			}
		} else {
			if(packed) {
				status.append("abgepackt");
			} else {
				status.append("nicht abgepackt");
			}
		}
		return status.toString();
	}
	
	@JsonIgnore
	public String getDisplayName() {
		// Joins the salutation and the buyer text with a space; for example, gender id 2 and buyer
		// text "X" give "Frau X".
		return String.format("%s %s", getBuyerSalutation(getBuyer_gender_id()), getBuyerinfo());
	}
	
	private String getBuyerSalutation(long genderId) {
		// Only gender id 1 maps to "Herr", and any other value, including an unset 0, maps to
		// "Frau".
		if(genderId == 1) {
			return "Herr";
		} else {
			return "Frau";
		}
	}

	@JsonIgnore
	public String getDisplayTime() {
		return String.format("Lieferdatum: %s", Utils.getDateFormatter().format(getDeliverydate()));
	}

	@Override
	public int hasPositionWithSameProduct(long packingunitId, String productname) {
		// Returns the zero-based index of the first item whose packing unit matches and whose
		// product name is null or equal to productname, otherwise -1. Preorderitem always reports
		// a null name, so the packing unit alone decides the match: items with units 5, 7, 7
		// searched for 7 give 1.
		int position = 0;
		for (OrderItem item : getOrderItems()) {
			if(item.isAlreadyInBasket(packingunitId)) {
				if(item.getProductname() == null || item.getProductname().equals(productname)) {
					return position;
				}
			}
			position++;
		}
		return -1;
	}
}
