/*
 * Statistic node that keeps a list of per-stocktype child statistics. It prints its own totals
 * followed by each child.
 */
package com.tormetra.base.pojo.simple;

import java.util.ArrayList;
import java.util.Collection;

public class StockuseLocationStatistic extends StockuseStatisticBase {

	/**
	 * Starts as an empty ArrayList. setStocktypeStatistics replaces it by reference, and passing
	 * null there makes addStocktypeStatistic and toString throw.
	 */
	private Collection<StockuseStocktypeStatistic> stocktypeStatistics;
	
	public StockuseLocationStatistic() {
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
	 * Children print in the collection's iteration order, each prefixed "location:" and ended by a
	 * newline.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		for (StockuseStocktypeStatistic stocktypeStatistic: this.stocktypeStatistics) {
			buffer.append("location:");
			buffer.append(stocktypeStatistic.toString());
			buffer.append("\n");
		}
		return buffer.toString();
	}
}
