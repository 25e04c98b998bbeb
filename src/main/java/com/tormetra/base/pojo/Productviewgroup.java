/*
 * Carries one group of a product view: product group and view ids, label, optional picture,
 * sequence, activity window, tile type, colours, grid position and contained items. A template may
 * be attached both as an id and as a loaded Productviewgrouptemplate object, and each is set on
 * its own. isActive is the only logic. It decides from the activefrom and activetill bounds
 * whether the group counts as active at a given time.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.List;

public class Productviewgroup extends SyncBase {

	private long productgroup_id;
	private long productview_id;
	/**
	 * Nullable template id. The template field holds the loaded object and is not derived from
	 * this id.
	 */
	private Long productviewgrouptemplate_id;
    private Long productviewtile_id;
	private String label;
    /**
     * The array is stored and returned as is, so writes through the getter change this group's
     * picture.
     */
    private byte[] pictogram;
	private long sequence;
	/**
	 * Boxed bounds, compared with the currentmillis passed to isActive. A null value means
	 * something different for each bound; see isActive.
	 */
	private Long activefrom;
	private Long activetill;
	private Long parent_id;
    private long productviewgrouptiletype_id;
	/**
	 * Nullable Long colours, unlike the Integer colours of Productviewtile.
	 */
	private Long fontcolor;
	private Long packingcolor;
	private Long fruitcolor;
	private Long posrow;
	private Long poscolumn;
	private boolean useexactpositioning; //legt fest, ob die Kachelposition genutzt wird
	private boolean fillemptyrows;

	private boolean showpictogram; //ob Bild-Icon angezeigt werden soll
	
	private Productviewgrouptemplate template;

	private List<Productviewgroupitem> productviewgroupitemList;

	public long getProductgroup_id() {
		return productgroup_id;
	}

	public void setProductgroup_id(long productgroup_id) {
		this.productgroup_id = productgroup_id;
	}

	public long getProductview_id() {
		return productview_id;
	}

	public void setProductview_id(long productview_id) {
		this.productview_id = productview_id;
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

	public List<Productviewgroupitem> getProductviewgroupitemList() {
		return productviewgroupitemList;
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

	public void setProductviewgroupitemList(
			List<Productviewgroupitem> productviewgroupitemList) {
		this.productviewgroupitemList = productviewgroupitemList;
	}

	public boolean isUseexactpositioning() {
		return useexactpositioning;
	}

	public void setUseexactpositioning(boolean useexactpositioning) {
		this.useexactpositioning = useexactpositioning;
	}

	public Long getProductviewgrouptemplate_id() {
		return productviewgrouptemplate_id;
	}

	public void setProductviewgrouptemplate_id(Long productviewgrouptemplate_id) {
		this.productviewgrouptemplate_id = productviewgrouptemplate_id;
	}

	public Productviewgrouptemplate getTemplate() {
		return template;
	}

	public void setTemplate(Productviewgrouptemplate template) {
		this.template = template;
	}


	/**
	 * Prüft, ob die Gruppe noch aktiv sein kann
	 * @param currentmillis
	 * @return true oder false
	 */
	public boolean isActive(long currentmillis) {
		// A missing start makes the group inactive even when an end is set. The start is
		// inclusive, so activefrom 1000 with currentmillis 1000 passes.
		if (activefrom != null && activefrom<=currentmillis) {
			// A null end leaves the group open-ended. The end is inclusive too: with activetill
			// 2000, a time of 2000 is active and 2001 is not.
			if (activetill == null || currentmillis<=activetill) {
				return true;
			}
		}
		return false;
	}

    public boolean isFillemptyrows() {
        return fillemptyrows;
    }

    public void setFillemptyrows(boolean fillemptyrows) {
        this.fillemptyrows = fillemptyrows;
    }

    public Long getProductviewtile_id() {
        return productviewtile_id;
    }

    public void setProductviewtile_id(Long productviewtile_id) {
        this.productviewtile_id = productviewtile_id;
    }

	public Long getParent_id() {
		return parent_id;
	}

	public void setParent_id(Long parent_id) {
		this.parent_id = parent_id;
	}

	public byte[] getPictogram() {
		return pictogram;
	}

	public void setPictogram(byte[] pictogram) {
		this.pictogram = pictogram;
	}

    public long getProductviewgrouptiletype_id() {
        return productviewgrouptiletype_id;
    }

    public void setProductviewgrouptiletype_id(long productviewgrouptiletype_id) {
        this.productviewgrouptiletype_id = productviewgrouptiletype_id;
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

	public boolean isShowpictogram() {
		return showpictogram;
	}

	public void setShowpictogram(boolean showpictogram) {
		this.showpictogram = showpictogram;
	}
}
