/*
 * Contract for an identifiable entity that carries sync bookkeeping: the last action, three long
 * synclog values, and flags for whether it is synced or excluded from sync.
 */
package com.tormetra.android.synclog.poji;

import com.tormetra.android.common.poji.Identifiable;

public interface Syncable extends Identifiable {
	public String getLastAction();
	public void setLastAction(String lastAction);
	public long getSynclogId();
	public void setSynclogId(long synclogId);
	public long getSynclogInserted();
	public void setSynclogInserted(long synclogInserted);
	public long getSynclogCreated();
	public void setSynclogCreated(long synclogCreated);
    public boolean isSynced();
    public void setSynced(boolean synced);
    public boolean isSyncExcluded();
    public void setSyncExcluded(boolean syncExcluded);
}
