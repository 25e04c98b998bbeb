/*
 * Serializable registry of ID switches grouped by model class. addIdSwitch creates the list for a
 * class the first time that class is seen. The lookups scan one class's list in insertion order
 * and return the first switch whose old or new id matches. A class with no entries yields null,
 * not an empty list.
 */
package com.tormetra.android.synclog;

import com.tormetra.android.synclog.poji.Syncable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdSwitches implements Serializable {

	private HashMap<Class<? extends Syncable>, ArrayList<IdSwitch>> switchesForClass = new HashMap<>();

	public HashMap<Class<? extends Syncable>, ArrayList<IdSwitch>> getSwitchesForClass() {
		return switchesForClass;
	}

	public void setSwitchesForClass(HashMap<Class<? extends Syncable>, ArrayList<IdSwitch>> switchesForClass) {
		this.switchesForClass = switchesForClass;
	}

	/**
	 * Duplicates are not checked; adding the same switch twice stores it twice, and lookups then
	 * return the earlier entry.
	 */
	public void addIdSwitch(Class<? extends Syncable> modelClass, IdSwitch idSwitch) {
		ArrayList<IdSwitch> idSwitches = switchesForClass.get(modelClass);
		if (idSwitches == null)
		{
			idSwitches = new ArrayList<>();
			switchesForClass.put(modelClass, idSwitches);
		}
		idSwitches.add(idSwitch);
	}

	/**
	 * Returns the stored list itself, so changes to it affect the registry; an unknown class gives
	 * null.
	 */
	public List<IdSwitch> getIdSwitches(Class<? extends Syncable> modelClass) {
		return switchesForClass.get(modelClass);
	}

	/**
	 * Linear search over the class's switches; returns null when the class has no list or no old
	 * id matches.
	 */
	public IdSwitch getIdSwitchByOldId(Class<? extends Syncable> modelClass, long oldid) {
		List<IdSwitch> idSwitches = getIdSwitches(modelClass);
		if (idSwitches != null) {
			for (IdSwitch idSwitch : idSwitches) {
				if (idSwitch.getOldId() == oldid) {
					return idSwitch;
				}
			}
		}
		return null;
	}

	/**
	 * Same search as by old id, but compares the new id, e.g. for mapping a replaced id back to
	 * the one it came from.
	 */
	public IdSwitch getIdSwitchByNewId(Class<? extends Syncable> modelClass, long newid) {
		List<IdSwitch> idSwitches = getIdSwitches(modelClass);
		if (idSwitches != null) {
			for (IdSwitch idSwitch : idSwitches) {
				if (idSwitch.getNewId() == newid) {
					return idSwitch;
				}
			}
		}
		return null;
	}

}
