/*
 * Adds a processing_id long to the inherited Statistic; the Stockuse statistic classes extend it
 * through StockuseStatisticBase.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.Statistic;

public class SimpleStatistic extends Statistic {

	private long processing_id;
	
	public long getProcessing_id() {
		return processing_id;
	}
	public void setProcessing_id(long processing_id) {
		this.processing_id = processing_id;
	}
	
}
