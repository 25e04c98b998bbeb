/*
 * Carries one entry of a product view group: product, label, offers, price, base and packing
 * units, tile and colour data, grid position, activity window and an in-memory picture. isActive
 * checks the time window. getPackingunitName picks which packing unit name to show. getUnitprice
 * passes the price and the base packing unit's count of units through
 * PosCalculator.multiplyDoubles. Both derived getters prefer the base unit's base packing unit
 * over the entry's own packing unit whenever one is set.
 */
package com.tormetra.base.pojo;

import android.graphics.Bitmap;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.pos.calc.PosCalculationException;
import com.tormetra.pos.calc.PosCalculator;

import java.util.List;

public class Productviewgroupitem extends SyncBase {

	private long productviewgroup_id;
	private Long product_id;
	private Long settinggroup_id;
	private String label;
	private List<Offer> offers;
	private long sequence;
	private Long activefrom;
	private Long activetill;
	private Price price;
	private ProductBaseunit baseunit;
	private Packingunit packingunit;
	/**
	 * Kept next to the packingunit object. Setting one does not update the other.
	 */
	private Long packingunit_id;
    private	Long productviewtile_id;
	private Long fontcolor;
	private Long packingcolor;
	private Long fruitcolor;
	private Long posrow;
	private Long poscolumn;
	private boolean showpictogram; //ob Bild-Icon angezeigt werden soll

	/**
	 * Set only through setProductPicture; nothing in this class derives it from the other fields.
	 */
	private Bitmap productPicture;

	public long getProductviewgroup_id() {
		return productviewgroup_id;
	}

	public void setProductviewgroup_id(long productviewgroup_id) {
		this.productviewgroup_id = productviewgroup_id;
	}

	public long getProduct_id() {
		return product_id;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public Long getActivefrom() {
		return activefrom;
	}

	public void setActivefrom(Long activefrom) {
		this.activefrom = activefrom;
	}

	public Long getActivetill() {
		return activetill;
	}

	public void setActivetill(Long activetill) {
		this.activetill = activetill;
	}

	/**
	 * Prüft, ob das Produkt noch aktiv ist (erhältlich)
	 * @param currentmillis
	 * @return true oder false
	 */
	public boolean isActive(long currentmillis) {
		// Same rule as in Productviewgroup: a null activefrom means never active, both bounds are
		// inclusive, and a null activetill has no end. For example, activefrom 1000, activetill
		// 2000 and currentmillis 1500 is active.
		if (activefrom != null && activefrom<=currentmillis) {
			if (activetill == null || currentmillis<=activetill) {
				return true;
			}
		}
		return false;
	}

	public Long getFruitcolor() {
		return fruitcolor;
	}

	public void setFruitcolor(Long fruitcolor) {
		this.fruitcolor = fruitcolor;
	}

	public Long getPackingcolor() {
		return packingcolor;
	}

	public void setPackingcolor(Long packingcolor) {
		this.packingcolor = packingcolor;
	}

	public Long getFontcolor() {
		return fontcolor;
	}

	public void setFontcolor(Long fontcolor) {
		this.fontcolor = fontcolor;
	}

	public Long getPackingunit_id() {
		return packingunit_id;
	}

	public void setPackingunit_id(Long packingunit_id) {
		this.packingunit_id = packingunit_id;
	}

	public Long getSettinggroup_id() {
		return settinggroup_id;
	}

	public void setSettinggroup_id(Long settinggroup_id) {
		this.settinggroup_id = settinggroup_id;
	}

	public Long getPosrow() {
		return posrow;
	}

	public void setPosrow(Long posrow) {
		this.posrow = posrow;
	}

	public Long getPoscolumn() {
		return poscolumn;
	}

	public void setPoscolumn(Long poscolumn) {
		this.poscolumn = poscolumn;
	}

	public Packingunit getPackingunit() {
		return packingunit;
	}

	public void setPackingunit(Packingunit packingunit) {
		this.packingunit = packingunit;
	}

	public Price getPrice() {
		return price;
	}

	public void setPrice(Price price) {
		this.price = price;
	}

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	public ProductBaseunit getBaseunit() {
		return baseunit;
	}

	public void setBaseunit(ProductBaseunit baseunit) {
		this.baseunit = baseunit;
	}

	public boolean isShowpictogram() {
		return showpictogram;
	}

	public void setShowpictogram(boolean showpictogram) {
		this.showpictogram = showpictogram;
	}

	public String getPackingunitName() {
		// The entry's own packing unit name is only a fallback. With no packing unit at all, the
		// result is an empty string, not null.
		Packingunit packingunit = this.packingunit;
		String packingUnitName = packingunit == null ? "" : packingunit.getName();
		if (baseunit != null) {
			// When a base packing unit exists, its name replaces the fallback even if that name is
			// null.
			if (baseunit.getBasePackingunit() != null) {
				packingUnitName = baseunit.getBasePackingunit().getName();
			}
		}
		return packingUnitName;
	}

	/** Einheitspreis */
	public Double getUnitprice() {
		// Returns null only when no price is set. Without a base unit or its base packing unit the
		// plain unit price is returned.
		Price price = this.price;
		if (price == null) return null;
		double unitprice = price.getUnitprice();
		// The base unit and its base packing unit must both be present before the count of units
		// is used. This check also guards the chained getter calls below.
		if (this.baseunit != null && this.baseunit.getBasePackingunit() != null) {
			try {
				// A new calculator is made on each call, so no calculator state carries over
				// between calls.
				PosCalculator calculator = new PosCalculator();
				unitprice = calculator.multiplyDoubles(unitprice, baseunit.getBasePackingunit().getCountofunits());
			} catch (PosCalculationException e) {
				// On a calculation failure the trace is printed, and the unchanged price read from
				// the Price is returned.
				e.printStackTrace();
			}
		}
		return unitprice;
	}

    public Bitmap getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(Bitmap productPicture) {
        this.productPicture = productPicture;
    }

    public Long getProductviewtile_id() {
        return productviewtile_id;
    }

    public void setProductviewtile_id(Long productviewtile_id) {
        this.productviewtile_id = productviewtile_id;
    }
}
