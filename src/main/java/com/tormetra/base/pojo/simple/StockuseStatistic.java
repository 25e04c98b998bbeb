/*
 * Top-level stock-use statistic: its own totals from the base class plus three child lists for
 * stock types, locations and persons. The stock type list is an aggregate keyed case-insensitively
 * and built through addStocktypeAmount and addStocktypeWeight. Location and person entries are
 * appended as given, without merging. toString walks the three lists in that order.
 */
package com.tormetra.base.pojo.simple;

import java.util.ArrayList;
import java.util.Collection;

public class StockuseStatistic extends StockuseStatisticBase {

	private Collection<StockuseStocktypeStatistic> stocktypeStatistics;
	private Collection<StockuseLocationStatistic> locationStatistics;
	private Collection<StockusePersonStatistic> personStatistics;
	
	public StockuseStatistic() {
		this.stocktypeStatistics = new ArrayList<StockuseStocktypeStatistic>();
		this.locationStatistics = new ArrayList<StockuseLocationStatistic>();
		this.personStatistics = new ArrayList<StockusePersonStatistic>();
	}
	
	public Collection<StockuseStocktypeStatistic> getStocktypeStatistics() {
		return stocktypeStatistics;
	}

	public void setStocktypeStatistics(
			Collection<StockuseStocktypeStatistic> stocktypeStatistics) {
		this.stocktypeStatistics = stocktypeStatistics;
	}

	public void addStocktypeStatistic(StockuseStocktypeStatistic stocktypeStatistic) {
		this.stocktypeStatistics.add(stocktypeStatistic);
	}

	public Collection<StockuseLocationStatistic> getLocationStatistics() {
		return locationStatistics;
	}

	public void setLocationStatistics(
			Collection<StockuseLocationStatistic> locationStatistics) {
		this.locationStatistics = locationStatistics;
	}
	
	public void addLocationStatistic(StockuseLocationStatistic locationStatistic) {
		this.locationStatistics.add(locationStatistic);
	}
	
	public Collection<StockusePersonStatistic> getPersonStatistics() {
		return personStatistics;
	}
	
	public void setPersonStatistics(
			Collection<StockusePersonStatistic> personStatistics) {
		this.personStatistics = personStatistics;
	}

	public void addPersonStatistic(StockusePersonStatistic personStatistic) {
		this.personStatistics.add(personStatistic);
	}

	/**
	 * Adds amount to the first stock type entry whose key equals stocktypeKey, ignoring case. If
	 * none matches, it appends a new entry named stocktypeDescription. Example: an entry keyed
	 * "A1" holding 5, plus a call with "a1" and 3, gives 8, and that call's description is
	 * ignored.
	 */
	public void addStocktypeAmount(String stocktypeKey, String stocktypeDescription, long amount) {
		// A zero amount creates no entry, so a stock type seen only with zero amounts never
		// appears. Negative amounts are not filtered and lower the total.
		if (amount!=0) {
			for (StockuseStocktypeStatistic statisticStocktype: this.stocktypeStatistics) {
				if(statisticStocktype.getKey().equalsIgnoreCase(stocktypeKey)) {
					statisticStocktype.addAmount(amount);
					return;
				}
			}
			// Reached only when no key matched, so while entries arrive only through these two
			// methods, each key appears at most once.
			StockuseStocktypeStatistic statisticStocktype = new StockuseStocktypeStatistic();
			statisticStocktype.setName(stocktypeDescription);
			statisticStocktype.setKey(stocktypeKey);
			statisticStocktype.addAmount(amount);
			this.stocktypeStatistics.add(statisticStocktype);
		}
	}

	/**
	 * Same lookup as addStocktypeAmount, but for the weight total. Amount and weight for one key
	 * land on the same entry, whichever method created it.
	 */
	public void addStocktypeWeight(String stocktypeKey, String stocktypeDescription, double weight) {
		if (weight==0) {
			return;
		}
		for (StockuseStocktypeStatistic statisticStocktype: this.stocktypeStatistics) {
			if(statisticStocktype.getKey().equalsIgnoreCase(stocktypeKey)) {
				statisticStocktype.addWeight(weight);
				return;
			}
		}
		StockuseStocktypeStatistic statisticStocktype = new StockuseStocktypeStatistic();
		statisticStocktype.setName(stocktypeDescription);
		statisticStocktype.setKey(stocktypeKey);
		statisticStocktype.addWeight(weight);
		this.stocktypeStatistics.add(statisticStocktype);
	}
	
	/**
	 * Outputs the base totals, then one labelled line per child in stocktype, location, person
	 * order. Nested children add their own lines inside.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		for (StockuseStocktypeStatistic stocktypeStatistic: this.stocktypeStatistics) {
			buffer.append("stocktype:");
			buffer.append(stocktypeStatistic.toString());
			buffer.append("\n");
		}
		for (StockuseLocationStatistic locationStatistic: this.locationStatistics) {
			buffer.append("location:");
			buffer.append(locationStatistic.toString());
			buffer.append("\n");
		}
		for (StockusePersonStatistic personStatistic: this.personStatistics) {
			buffer.append("person:");
			buffer.append(personStatistic.toString());
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
