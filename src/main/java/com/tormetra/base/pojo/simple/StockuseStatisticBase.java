/*
 * Abstract base for stock-use statistics. It adds a key and a display name, keeps the amount and
 * weight totals in the inherited long and float value slots of Statistic, and orders instances by
 * name.
 */
package com.tormetra.base.pojo.simple;

public abstract class StockuseStatisticBase extends SimpleStatistic implements Comparable<StockuseStatisticBase>{

	private String key;
	private String name;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Total amount has no field of its own: it reads and writes longvalue, so setLongvalue called
	 * anywhere changes it too.
	 */
	public long getTotalAmount() {
		return getLongvalue();
	}
	public void setTotalAmount(long totalAmount) {
		setLongvalue(totalAmount);
	}
	public void addAmount(long amount) {
		this.setTotalAmount(getTotalAmount() + amount);
	}
	public double getTotalWeight() {
		return getFloatvalue();
	}
	public void setTotalWeight(double totalWeight) {
		setFloatvalue(totalWeight);
	}
	/**
	 * Weight is accumulated the same way through floatvalue, for example 1.5 plus 2.0 gives 3.5.
	 */
	public void addWeight(double weight) {
		this.setTotalWeight(getTotalWeight() + weight);
	}
	
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("name=").append(this.getName()).append(",totalAmount=").append(this.getTotalAmount());
		stringBuffer.append(",totalWeight=").append(this.getTotalWeight());
		return stringBuffer.toString();
	}
	
	/**
	 * Sorts by name ignoring case. Null names come before non-null ones, and a null argument sorts
	 * before any instance. Names that differ only in case compare 0, for example "Box" and "box".
	 */
	@Override
	public int compareTo(StockuseStatisticBase statisticBase) {
		if (statisticBase==null) {
			return 1;
		}
		String name1 = this.getName();
		String name2 = statisticBase.getName();
		if (name1==null && name2==null) {
			return 0;
		}
		if (name1==null) {
			return -1;
		}
		if (name2==null) {
			return 1;
		}
		return name1.compareToIgnoreCase(name2);
	}

	
}
