/*
 * Holds a booth configuration's ids for a payment type config and a custom packing unit config, a
 * nullable stockwarning value, and a Paymenttypeconfig object that the class never resolves from
 * paymenttypeconfig_id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Boothconfig extends SyncBase {

	private Long paymenttypeconfig_id;
	private Long custompackingunitconfig_id;
	private Integer stockwarning;

	@JsonIgnore
	private Paymenttypeconfig paymenttypeconfig;



	public Long getPaymenttypeconfig_id() {
		return paymenttypeconfig_id;
	}

	public void setPaymenttypeconfig_id(Long paymenttypeconfig_id) {
		this.paymenttypeconfig_id = paymenttypeconfig_id;
	}

	public Long getCustompackingunitconfig_id() {
		return custompackingunitconfig_id;
	}

	public void setCustompackingunitconfig_id(Long custompackingunitconfig_id) {
		this.custompackingunitconfig_id = custompackingunitconfig_id;
	}

	@JsonIgnore
	public Paymenttypeconfig getPaymenttypeconfig() {
		return paymenttypeconfig;
	}

	@JsonIgnore
	public void setPaymenttypeconfig(Paymenttypeconfig paymenttypeconfig) {
		this.paymenttypeconfig = paymenttypeconfig;
	}

	public Integer getStockwarning() {
		return stockwarning;
	}

	public void setStockwarning(Integer stockwarning) {
		this.stockwarning = stockwarning;
	}

}
