/*
 * Describes one packing unit of a product as a flat record: its size in base units, codes for
 * scanning, flags that steer stock, weighing and pricing, and ids of related records. Getters and
 * setters only store and return values. No method derives one field from another or checks that
 * the flags agree. It is Serializable as well as a SyncBase record, so the types of its fields
 * matter for Java serialization.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.io.Serializable;

public class Packingunit extends SyncBase implements Serializable {

	/**
	 * The unit object and unit_id are held independently, so callers must keep the two consistent
	 * themselves. Java serialization of a non-null unit also requires Unit to be Serializable;
	 * otherwise writing this object throws NotSerializableException.
	 */
	private Unit unit;
	private long unit_id;
	private String name;
	private double countofunits; // total quantity of baseunits e.g. 12 bottles or 1000g
	/**
	 * gtin and barcode are separate free strings, and neither is validated or derived from the
	 * other here.
	 */
	private String gtin;
	private String barcode;
	private double quantityfactor; // pieces/kg for Pieceweighing articles
	/**
	 * A boxed Long, unlike most ids here, so null can mean no agency customer, while primitive ids
	 * such as product_id read 0 when unset.
	 */
	private Long agency_customer_id;
	private long sequence;
	/**
	 * These boolean flags default to false and are independent. For example, baseunit and loadunit
	 * may both be true, because no setter clears another flag.
	 */
	private boolean baseunit;
	private boolean loadunit;
	private boolean scale;
	private boolean recordstockincashdesk;
	private boolean fromstock;
	private boolean stayinstock;
	private boolean deposit;
	private long businesscasetype_id;
	private boolean activ;
	private boolean returnunit;
	/**
	 * A primitive long, so an unset return unit reads as 0 rather than null; nothing here ties it
	 * to the returnunit flag.
	 */
	private long return_packingunit_id;
	private boolean pretreated;
	private double weight;
	private String shortname;
	private boolean netto;
	private boolean taster;
	private boolean discountable;
	/**
	 * Nullable like agency_customer_id, so null leaves the rounding mode unset.
	 */
	private Long roundingmode_id;

	private boolean manualprice;
	private boolean manualtare;
	private boolean pieceweighing;
	/**
	 * A boxed Double, so a missing default tare stays null and is distinct from a stored tare of
	 * 0.0.
	 */
	private Double taredefault;

	private long product_id;
	private long packrelation_id;
	/**
	 * The setter stores and the getter returns the very array it is given, so a change made to
	 * that array by any holder is seen by all.
	 */
	private byte[] pictogram;

	public Unit getUnit() {
		return unit;
	}

	/**
	 * Replaces the object only; unit_id keeps its previous value.
	 */
	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public long getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(long unit_id) {
		this.unit_id = unit_id;
	}

	public double getQuantityfactor() {
		return quantityfactor;
	}

	public void setQuantityfactor(double quantityfactor) {
		this.quantityfactor = quantityfactor;
	}

	public Long getAgency_customer_id() {
		return agency_customer_id;
	}

	public void setAgency_customer_id(Long agency_customer_id) {
		this.agency_customer_id = agency_customer_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getCountofunits() {
		return countofunits;
	}

	public void setCountofunits(double countofunits) {
		this.countofunits = countofunits;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public boolean isBaseunit() {
		return baseunit;
	}

	public void setBaseunit(boolean baseunit) {
		this.baseunit = baseunit;
	}

	public boolean isLoadunit() {
		return loadunit;
	}

	public void setLoadunit(boolean loadunit) {
		this.loadunit = loadunit;
	}

	public boolean isActiv() {
		return activ;
	}

	public void setActiv(boolean activ) {
		this.activ = activ;
	}

	public boolean isReturnunit() {
		return returnunit;
	}

	public void setReturnunit(boolean returnunit) {
		this.returnunit = returnunit;
	}

	public long getReturn_packingunit_id() {
		return return_packingunit_id;
	}

	public void setReturn_packingunit_id(long return_packingunit_id) {
		this.return_packingunit_id = return_packingunit_id;
	}

	public long getProduct_id() {
		return product_id;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public long getPackrelation_id() {
		return packrelation_id;
	}

	public void setPackrelation_id(long packrelation_id) {
		this.packrelation_id = packrelation_id;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public boolean isScale() {
		return scale;
	}

	public void setScale(boolean scale) {
		this.scale = scale;
	}

	public boolean isDeposit() {
		return deposit;
	}

	public void setDeposit(boolean deposit) {
		this.deposit = deposit;
	}

	public boolean isPretreated() {
		return pretreated;
	}

	public void setPretreated(boolean pretreated) {
		this.pretreated = pretreated;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public boolean isNetto() {
		return netto;
	}

	public void setNetto(boolean netto) {
		this.netto = netto;
	}

	public boolean isTaster() {
		return taster;
	}

	public void setTaster(boolean taster) {
		this.taster = taster;
	}

	public boolean isDiscountable() {
		return discountable;
	}

	public void setDiscountable(boolean discountable) {
		this.discountable = discountable;
	}

	public Long getRoundingmode_id() {
		return roundingmode_id;
	}

	public void setRoundingmode_id(Long roundingmode_id) {
		this.roundingmode_id = roundingmode_id;
	}

	public boolean isManualprice() {
		return manualprice;
	}

	public void setManualprice(boolean manualprice) {
		this.manualprice = manualprice;
	}

	public boolean isManualtare() {
		return manualtare;
	}

	public void setManualtare(boolean manualtare) {
		this.manualtare = manualtare;
	}

	public boolean isRecordstockincashdesk() {
		return recordstockincashdesk;
	}

	public void setRecordstockincashdesk(boolean recordstockincashdesk) {
		this.recordstockincashdesk = recordstockincashdesk;
	}

	public boolean isFromstock() {
		return fromstock;
	}

	public void setFromstock(boolean fromstock) {
		this.fromstock = fromstock;
	}

	public boolean isStayinstock() {
		return stayinstock;
	}

	public void setStayinstock(boolean stayinstock) {
		this.stayinstock = stayinstock;
	}

	public long getBusinesscasetype_id() {
		return businesscasetype_id;
	}

	public void setBusinesscasetype_id(long businesscasetype_id) {
		this.businesscasetype_id = businesscasetype_id;
	}

	public String getGtin() {
		return gtin;
	}

	public void setGtin(String gtin) {
		this.gtin = gtin;
	}

	public boolean isPieceweighing() {
		return pieceweighing;
	}

	public void setPieceweighing(boolean pieceweighing) {
		this.pieceweighing = pieceweighing;
	}

	public Double getTaredefault() {
		return taredefault;
	}

	public void setTaredefault(Double taredefault) {
		this.taredefault = taredefault;
	}

	public byte[] getPictogram() {
		return pictogram;
	}

	public void setPictogram(byte[] pictogram) {
		this.pictogram = pictogram;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
}
