/*
 * Carries a product view: a description, a view type id, a hierarchical flag with an optional
 * group count, and the Productviewgroup entries it shows.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.List;

public class Productview extends SyncBase {

	private String description;
	private long productviewtype_id;
	private boolean hierarchical;
	/**
	 * Boxed, so it can be null, while the hierarchical flag always has a value.
	 */
	private Integer hierarchicalgroupscount;

	/**
	 * The list object is stored and returned as is, so changes made through the getter reach this
	 * view.
	 */
	private List<Productviewgroup> productgroupList;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getProductviewtype_id() {
		return productviewtype_id;
	}

	public void setProductviewtype_id(long productviewtype_id) {
		this.productviewtype_id = productviewtype_id;
	}

	public List<Productviewgroup> getProductgroupList() {
		return productgroupList;
	}

	public void setProductgroupList(List<Productviewgroup> productgroupList) {
		this.productgroupList = productgroupList;
	}

	public boolean isHierarchical() {
		return hierarchical;
	}

	public void setHierarchical(boolean hierarchical) {
		this.hierarchical = hierarchical;
	}

	public Integer getHierarchicalgroupscount() {
		return hierarchicalgroupscount;
	}

	public void setHierarchicalgroupscount(Integer hierarchicalgroupscount) {
		this.hierarchicalgroupscount = hierarchicalgroupscount;
	}
}
