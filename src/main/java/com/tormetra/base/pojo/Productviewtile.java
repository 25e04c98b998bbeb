/*
 * Holds a tile's label, sequence, activity bounds, three colours, grid position and picture flag.
 * Unlike Productviewgroup and Productviewgroupitem, it has no isActive check, and it keeps colours
 * and positions as Integer rather than Long. Every value except showpictogram is boxed and may be
 * null.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Productviewtile extends SyncBase {

	private String label;
	/**
	 * Boxed Integer, so a tile may have no sequence, whereas groups and items always have a long
	 * one.
	 */
	private Integer sequence;
	/**
	 * Only stored; this class never compares these bounds against a time.
	 */
	private Long activefrom;
	private Long activetill;
	private Integer primarycolor;
	private Integer secondarycolor;
	private Integer fontcolor;
	private Integer posrow;
	private Integer poscolumn;
	private boolean showpictogram;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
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

	public Integer getPrimarycolor() {
		return primarycolor;
	}

	public void setPrimarycolor(Integer primarycolor) {
		this.primarycolor = primarycolor;
	}

	public Integer getSecondarycolor() {
		return secondarycolor;
	}

	public void setSecondarycolor(Integer secondarycolor) {
		this.secondarycolor = secondarycolor;
	}

	public Integer getFontcolor() {
		return fontcolor;
	}

	public void setFontcolor(Integer fontcolor) {
		this.fontcolor = fontcolor;
	}

	public Integer getPoscolumn() {
		return poscolumn;
	}

	public void setPoscolumn(Integer poscolumn) {
		this.poscolumn = poscolumn;
	}

	public Integer getPosrow() {
		return posrow;
	}

	public void setPosrow(Integer posrow) {
		this.posrow = posrow;
	}

	public boolean isShowpictogram() {
		return showpictogram;
	}

	public void setShowpictogram(boolean showpictogram) {
		this.showpictogram = showpictogram;
	}
}
