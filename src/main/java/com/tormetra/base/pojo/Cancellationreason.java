/*
 * Holds one cancellation reason with a description, three boolean flags and an ordering value. The
 * flags read false until set, and sequence is a nullable Long that may be absent; the class does
 * not act on any of the flags itself.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Cancellationreason extends SyncBase {

	private String description;
	private boolean system;
	private boolean noterequired;
	private boolean inactive;
	private Long sequence;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}

	public boolean isNoterequired() {
		return noterequired;
	}

	public void setNoterequired(boolean noterequired) {
		this.noterequired = noterequired;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public Long getSequence() {
		return sequence;
	}

	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	
	
}
