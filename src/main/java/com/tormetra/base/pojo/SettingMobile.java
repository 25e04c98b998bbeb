/*
 * Mutable record linking an option definition id and an optional setting group id to a value
 * string.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class SettingMobile extends SyncBase{

	private long optiondefinition_id;
	/**
	 * Long wrapper, so a setting without a group holds null, while optiondefinition_id defaults to
	 * 0.
	 */
	private Long settinggroup_id;
	private String value;

	public long getOptiondefinition_id() {
		return optiondefinition_id;
	}
	public void setOptiondefinition_id(long optiondefinition_id) {
		this.optiondefinition_id = optiondefinition_id;
	}
	public Long getSettinggroup_id() {
		return settinggroup_id;
	}
	public void setSettinggroup_id(Long settinggroup_id) {
		this.settinggroup_id = settinggroup_id;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

}
