/*
 * Link record that extends SyncBase and pairs one processing part id with one stock use id through
 * plain accessors. Both ids are primitive longs and read as 0 until set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class ProcessingpartStockuse extends SyncBase
{
    private long processingpart_id;
    private long stockuse_id;

    public long getProcessingpart_id() {
        return processingpart_id;
    }

    public void setProcessingpart_id(long processingpart_id) {
        this.processingpart_id = processingpart_id;
    }

    public long getStockuse_id() {
        return stockuse_id;
    }

    public void setStockuse_id(long stockuse_id) {
        this.stockuse_id = stockuse_id;
    }
}
