/*
 * Default Syncable: stores the sync bookkeeping in plain fields on top of IdentityBase's id, with
 * accessors that only read or write them. Equality depends on the id and the exact class alone.
 */
package com.tormetra.android.synclog.pojo;

import com.tormetra.android.common.pojo.IdentityBase;
import com.tormetra.android.synclog.poji.Syncable;

public class SyncBase extends IdentityBase implements Syncable {
	private String lastAction;
	private long synclogId;
	private long synclogInserted;
	private long synclogCreated;
    private boolean synced;
    private boolean syncExcluded;

	public String getLastAction() {
		return lastAction;
	}

	public void setLastAction(String lastAction) {
		this.lastAction = lastAction;
	}

	public long getSynclogId() {
		return synclogId;
	}

	public void setSynclogId(long synclogId) {
		this.synclogId = synclogId;
	}

	public long getSynclogInserted() {
		return synclogInserted;
	}

	public void setSynclogInserted(long synclogInserted) {
		this.synclogInserted = synclogInserted;
	}

	public long getSynclogCreated() {
		return synclogCreated;
	}

	public void setSynclogCreated(long synclogCreated) {
		this.synclogCreated = synclogCreated;
	}

	@Override
	public boolean isSynced() {
		return synced;
	}

	@Override
	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	@Override
	public boolean isSyncExcluded() {
		return syncExcluded;
	}

	@Override
	public void setSyncExcluded(boolean syncExcluded) {
		this.syncExcluded = syncExcluded;
	}

	@Override
	public boolean equals(Object compare) {
		if(compare != null && compare instanceof Syncable){
			if(this.getClass().equals(compare.getClass())){
				if(this.getId() == ((Syncable)compare).getId()){
					return true;
				}
			}
		}
		return false;
	}
}
