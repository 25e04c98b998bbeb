/*
 * Select result for synchronization: a type string, a synclog id and a list of Syncable objects.
 * The list starts empty, so add works without setObjects first.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.synclog.poji.Syncable;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to wrap the results of a select statement for synchronization.
 *
 */
public class SelectResult {

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public long getSynclogid() {
		return synclogid;
	}
	public void setSynclogid(long synclogid) {
		this.synclogid = synclogid;
	}
	public List<Syncable> getObjects() {
		return objects;
	}
	public void setObjects(List<Syncable> objects) {
		this.objects = objects;
	}
	/**
	 * Appends to the current list; after setObjects(null) this call throws.
	 */
	public void add(Syncable syncableFromClass) {
		objects.add(syncableFromClass);
	}
	private String type;
	private long synclogid;
	private List<Syncable> objects = new ArrayList<>();

}
