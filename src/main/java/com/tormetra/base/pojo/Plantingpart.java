/*
 * Holds one part of a planting, tied to it through planting_id, with an index range, a length and
 * an area, as a plain SyncBase data object.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Plantingpart extends SyncBase {

	/**
	 * indexfrom and indexto are set independently, and nothing here checks that the range is
	 * ordered or that it agrees with length.
	 */
	private long indexfrom;
	private long indexto;
	private long length;
	private long area;
	private long planting_id;

	public Plantingpart() {
		super();
	}

	public long getIndexfrom() {
		return indexfrom;
	}

	public void setIndexfrom(long indexfrom) {
		this.indexfrom = indexfrom;
	}

	public long getIndexto() {
		return indexto;
	}

	public void setIndexto(long indexto) {
		this.indexto = indexto;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public long getArea() {
		return area;
	}

	public void setArea(long area) {
		this.area = area;
	}

	public long getPlanting_id() {
		return planting_id;
	}

	public void setPlanting_id(long planting_id) {
		this.planting_id = planting_id;
	}

}
