/*
 * Stores a booth's synced attributes as plain fields and builds a readable summary of its opening
 * times. The opening times, the hasOpen flag and the Address carry @JsonIgnore on the field and on
 * both accessors, so Jackson skips them and the caller must fill them through their setters.
 * getOpeningTimesAsString reads the BoothopenMobile list given to setOpeningTimes and renders each
 * open entry through the private format method, so the list must be assigned before that call for
 * any text to appear.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.synclog.pojo.SyncBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Booth extends SyncBase {

	private String name;
	private String description;
	private String primaryphone;
	private String attribute;
	private String boothtype;
	/**
	 * The ids held as primitive long read 0 when never set, while the Long ids below can be null
	 * and need a null check before unboxing.
	 */
	private long pricecategory_id;
	private long region_id;
	private long address_id;
	private Long customer_id;
	private Long sellingruledefault_id;
	private boolean sellingruleoption;
	private Long principal_id;
	private Long productview_id;
	private Long preorderproductview_id;
	private Long receiptlayout_id;
	private Long receiptconfig_id;
	private boolean stock;
	private Long goodsorderproductview_id;
	private Long inventoryorderproductview_id;
	private Long boothconfig_id;
	/**
	 * Both buffer values are nullable Long and sit beside separate usebufferworkstart and
	 * usebufferworkend flags; nothing in this class ties a flag to its value.
	 */
	private Long bufferworkstart;
	private Long bufferworkend;
	private boolean usebufferworkstart;
	private boolean usebufferworkend;

	@JsonIgnore
	private List<BoothopenMobile> openingTimes;
	@JsonIgnore
	private boolean hasOpen;
	@JsonIgnore
	private Address address;
	@JsonIgnore
	private Boothconfig boothconfig;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrimaryphone() {
		return primaryphone;
	}

	public void setPrimaryphone(String primaryphone) {
		this.primaryphone = primaryphone;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public String getBoothtype() {
		return boothtype;
	}

	public void setBoothtype(String boothtype) {
		this.boothtype = boothtype;
	}

	public long getPricecategory_id() {
		return pricecategory_id;
	}

	public void setPricecategory_id(long pricecategory_id) {
		this.pricecategory_id = pricecategory_id;
	}

	public long getRegion_id() {
		return region_id;
	}

	public void setRegion_id(long region_id) {
		this.region_id = region_id;
	}

	public long getAddress_id() {
		return address_id;
	}

	public void setAddress_id(long address_id) {
		this.address_id = address_id;
	}

	public Long getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(Long customer_id) {
		this.customer_id = customer_id;
	}

	public Long getSellingruledefault_id() {
		return sellingruledefault_id;
	}

	public void setSellingruledefault_id(Long sellingruledefault_id) {
		this.sellingruledefault_id = sellingruledefault_id;
	}

	public boolean isSellingruleoption() {
		return sellingruleoption;
	}

	public void setSellingruleoption(boolean sellingruleoption) {
		this.sellingruleoption = sellingruleoption;
	}

	public Long getPrincipal_id() {
		return principal_id;
	}

	public void setPrincipal_id(Long principal_id) {
		this.principal_id = principal_id;
	}

	public Long getProductview_id() {
		return productview_id;
	}

	public void setProductview_id(Long productview_id) {
		this.productview_id = productview_id;
	}

	public Long getPreorderproductview_id() {
		return preorderproductview_id;
	}

	public void setPreorderproductview_id(Long preorderproductview_id) {
		this.preorderproductview_id = preorderproductview_id;
	}

	public Long getReceiptlayout_id() {
		return receiptlayout_id;
	}

	public void setReceiptlayout_id(Long receiptlayout_id) {
		this.receiptlayout_id = receiptlayout_id;
	}

	public Long getReceiptconfig_id() {
		return receiptconfig_id;
	}

	public void setReceiptconfig_id(Long receiptconfig_id) {
		this.receiptconfig_id = receiptconfig_id;
	}

	public boolean isStock() {
		return stock;
	}

	public void setStock(boolean stock) {
		this.stock = stock;
	}

	public Long getBoothconfig_id() {
		return boothconfig_id;
	}

	public void setBoothconfig_id(Long boothconfig_id) {
		this.boothconfig_id = boothconfig_id;
	}

	@JsonIgnore
	public boolean isHasOpen() {
		return hasOpen;
	}

	@JsonIgnore
	public void setHasOpen(boolean hasOpen) {
		this.hasOpen = hasOpen;
	}

	@JsonIgnore
	public List<BoothopenMobile> getOpeningTimes() {
		return openingTimes;
	}

	@JsonIgnore
	public void setOpeningTimes(List<BoothopenMobile> openingTimes) {
		this.openingTimes = openingTimes;
	}

	@JsonIgnore
	public Address getAddress() {
		return address;
	}

	public Long getGoodsorderproductview_id() {
		return goodsorderproductview_id;
	}

	public void setGoodsorderproductview_id(Long goodsorderproductview_id) {
		this.goodsorderproductview_id = goodsorderproductview_id;
	}

	public Long getInventoryorderproductview_id() {
		return inventoryorderproductview_id;
	}

	public void setInventoryorderproductview_id(Long inventoryorderproductview_id) {
		this.inventoryorderproductview_id = inventoryorderproductview_id;
	}

	public boolean isUsebufferworkstart() {
		return usebufferworkstart;
	}

	public void setUsebufferworkstart(boolean usebufferworkstart) {
		this.usebufferworkstart = usebufferworkstart;
	}

	public boolean isUsebufferworkend() {
		return usebufferworkend;
	}

	public void setUsebufferworkend(boolean usebufferworkend) {
		this.usebufferworkend = usebufferworkend;
	}

	public Long getBufferworkstart() {
		return bufferworkstart;
	}

	public void setBufferworkstart(Long bufferworkstart) {
		this.bufferworkstart = bufferworkstart;
	}

	public Long getBufferworkend() {
		return bufferworkend;
	}

	public void setBufferworkend(Long bufferworkend) {
		this.bufferworkend = bufferworkend;
	}

	@JsonIgnore
	public void setAddress(Address address) {
		this.address = address;
	}

	/**
	 * Returns an empty string when the list is null or empty; otherwise wraps the entries in " ("
	 * and ")", so the result starts with a space and can be appended straight after other text.
	 * Entries whose isIsopen is false add no time text.
	 */
	public String getOpeningTimesAsString() {
		StringBuilder sb = new StringBuilder();
		List<BoothopenMobile> boothopenMobileList = getOpeningTimes();
		if (boothopenMobileList != null && !boothopenMobileList.isEmpty()) {
			sb.append(" (");
			boolean first = true;
			// Holds the closing time of the latest open entry so that a later entry without its
			// own start can reuse it; it is overwritten even when that closing time is null.
			Long lastOpenTill = null;
			for (BoothopenMobile boothopenMobile : boothopenMobileList) {
				if (boothopenMobile.isIsopen()) {
					if (!first) {
						sb.append(" / ");
					}
					Long openfrom = boothopenMobile.getOpenfrom();
					Long opentill = boothopenMobile.getOpentill();
					// without a start time, continue from the previous closing time
					if (openfrom != null) {
						sb.append(format(openfrom));
					} else if (lastOpenTill != null) {
						sb.append(format(lastOpenTill));
					}
					// Without a closing time only the start is printed, with no dash, and the next
					// entry has no earlier closing time to fall back on.
					if (opentill != null) {
						sb.append(" - ");
						sb.append(format(opentill));
					}
					lastOpenTill = opentill;
				}
				first = false;
			}
			sb.append(")");
		}
		return sb.toString();
	}

	/**
	 * Passes the timestamp through DatetimeUtils.rollToCurrentYearUTC, then prints hours and
	 * minutes in 24-hour form with leading zeros. SimpleDateFormat uses the JVM default time zone,
	 * so the printed hour depends on where this runs. The parameter is a primitive long, which is
	 * why every caller checks its Long for null first.
	 */
	private String format(long timestampUTC) {
		long timestampUTCToday = DatetimeUtils.rollToCurrentYearUTC(timestampUTC);
		Date date = new Date(timestampUTCToday);
		SimpleDateFormat simpleSateFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);
		return simpleSateFormat.format(date);
	}

	public Boothconfig getBoothconfig() {
		return boothconfig;
	}

	public void setBoothconfig(Boothconfig boothconfig) {
		this.boothconfig = boothconfig;
	}
}
