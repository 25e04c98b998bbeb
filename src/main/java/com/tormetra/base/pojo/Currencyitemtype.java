package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Kind of a currency item: coin or note.
 */
public class Currencyitemtype extends SyncBase {

    /**
     * The ids of the fixed kinds.
     */
    public enum Values {
        COIN(1), NOTE(2);

        private final long id;

        Values(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
