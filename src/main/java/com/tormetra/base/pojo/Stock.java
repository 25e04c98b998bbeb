/*
 * Plain holder for one stock entry: the id of its stocktype plus prefix, name and description, on
 * top of SyncBase, with accessors that do no checks.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * One container of a stocktype, known by prefix and name or by description.
 */
public class Stock extends SyncBase {

    /**
     * A primitive long, so a stock whose stocktype id was never set reads 0 rather than null.
     */
    private long stocktype_id;
    private String prefix;
    private String name;
    private String description;

    public long getStocktype_id() {
        return stocktype_id;
    }

    public void setStocktype_id(long stocktype_id) {
        this.stocktype_id = stocktype_id;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
