/*
 * Holds a group template's name, maximum column and row counts and a system flag as plain SyncBase
 * data.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Productviewgrouptemplate extends SyncBase {

	private String name;
	/**
	 * Plain longs that read 0 when unset. Nothing here checks them against group or item
	 * positions.
	 */
	private long maxcolumns;
	private long maxrows;
	private boolean system;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getMaxcolumns() {
		return maxcolumns;
	}

	public void setMaxcolumns(long maxcolumns) {
		this.maxcolumns = maxcolumns;
	}

	public long getMaxrows() {
		return maxrows;
	}

	public void setMaxrows(long maxrows) {
		this.maxrows = maxrows;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}
