/*
 * A tour as a synced entity: the person and vehicle ids, departure, arrival and tour date as Date
 * objects, and the flags fix, activ and confirmed. It has plain accessors and no logic.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.Date;

public class Tour extends SyncBase{

	private long person_id;

	/**
	 * The getters hand out the stored Date reference itself, so changing a returned Date changes
	 * this tour.
	 */
	private Date departure;

	private Date arrival;
	
	/**
	 * Booleans default to false, so a new tour is not fixed, not active and not confirmed until a
	 * setter says otherwise.
	 */
	private boolean fix;
	private boolean activ;
	private Date tourdate;
	private boolean confirmed;
	private long vehicle_id;

	public long getPerson_id() {
		return person_id;
	}
	
	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}
	
	public Date getDeparture() {
		return departure;
	}
	
	public void setDeparture(Date departure) {
		this.departure = departure;
	}
	
	public Date getArrival() {
		return arrival;
	}
	
	public void setArrival(Date arrival) {
		this.arrival = arrival;
	}
	
	public boolean isFix() {
		return fix;
	}
	
	public void setFix(boolean fix) {
		this.fix = fix;
	}
	
	public Date getTourdate() {
		return tourdate;
	}
	
	public void setTourdate(Date tourdate) {
		this.tourdate = tourdate;
	}
	
	public boolean isActiv() {
		return activ;
	}
	
	public void setActiv(boolean activ) {
		this.activ = activ;
	}
	
	public boolean isConfirmed() {
		return confirmed;
	}
	
	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public long getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(long vehicle_id) {
		this.vehicle_id = vehicle_id;
	}


}
