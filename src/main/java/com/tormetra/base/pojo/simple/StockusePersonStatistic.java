/*
 * Statistic node shaped like StockuseLocationStatistic: its own totals plus a list of
 * per-stocktype children, appended without any merging.
 */
package com.tormetra.base.pojo.simple;

import java.util.ArrayList;
import java.util.Collection;

public class StockusePersonStatistic extends StockuseStatisticBase {

	/**
	 * Not null after construction. setStocktypeStatistics swaps in the caller's collection itself,
	 * so later adds go into that same collection.
	 */
	private Collection<StockuseStocktypeStatistic> stocktypeStatistics;
	
	public StockusePersonStatistic() {
		this.stocktypeStatistics = new ArrayList<StockuseStocktypeStatistic>();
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
	
	/**
	 * Each child line is prefixed "stocktype of person:"; with no children the output is just the
	 * base totals.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		for (StockuseStocktypeStatistic stocktypeStatistic: this.stocktypeStatistics) {
			buffer.append("stocktype of person:");
			buffer.append(stocktypeStatistic.toString());
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
