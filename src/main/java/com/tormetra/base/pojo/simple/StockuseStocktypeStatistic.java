/*
 * Concrete leaf statistic for one stock type; all of its state and behaviour come from
 * StockuseStatisticBase.
 */
package com.tormetra.base.pojo.simple;

public class StockuseStocktypeStatistic extends StockuseStatisticBase  {
}
