/*
 * Data holder for an activation of a processing type. It carries four long ids, an
 * activefrom/activelast pair and a finished flag. The two time setters fill each other: whichever
 * is called while the other field is still 0 copies its value across, so a single call gives a
 * range of zero length.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class ProcessingtypeActivation extends IdentityBase {
	private long processingorigin_id;
 	private long processing_id;
	private long processingtype_id;
	private long costcenter_id;

	private long activefrom;

	private long activelast;

	private boolean finished;

	public ProcessingtypeActivation() {
	}

	/**
	 * Sets only processing_id; every other field keeps its 0 or false default until its setter is
	 * called.
	 */
	public ProcessingtypeActivation(long processing_id) {
		this.processing_id = processing_id;
	}

	public long getProcessingorigin_id() {
		return processingorigin_id;
	}

	public void setProcessingorigin_id(long processingorigin_id) {
		this.processingorigin_id = processingorigin_id;
	}

	public long getProcessing_id() {
		return processing_id;
	}

	public void setProcessing_id(long processing_id) {
		this.processing_id = processing_id;
	}

	public long getProcessingtype_id() {
		return processingtype_id;
	}

	public void setProcessingtype_id(long processingtype_id) {
		this.processingtype_id = processingtype_id;
	}

	public long getCostcenter_id() {
		return costcenter_id;
	}

	public void setCostcenter_id(long costcenter_id) {
		this.costcenter_id = costcenter_id;
	}
	public long getActivefrom() {
		return activefrom;
	}

	// also fills activelast while it is still unset
	public void setActivefrom(long activefrom) {
		this.activefrom = activefrom;
		// 0 counts as unset. On a fresh object, setActivefrom(100) also makes activelast 100. A
		// later setActivefrom(150) leaves activelast at 100, because nothing here compares the two
		// values. setActivefrom(0) leaves activelast at 0.
		if(activelast == 0){
			activelast = activefrom;
		}
	}

	public long getActivelast() {
		return activelast;
	}

	// also fills activefrom while it is still unset
	public void setActivelast(long activelast) {
		this.activelast = activelast;
		// Mirror of the check in setActivefrom. On a fresh object, setActivelast(200) also sets
		// activefrom to 200. Once activefrom is non-zero, only activelast changes.
		if(activefrom == 0){
			activefrom = activelast;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
