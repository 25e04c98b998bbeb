/*
 * Links a packing unit and a setting group to a custom packing-unit configuration by id, with an
 * int sequence for its position; it only stores and returns these values.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Custompackingunitconfigitem extends SyncBase {

    private long custompackingunitconfig_id;
    private long packingunit_id;
    private long settinggroup_id;
    /**
     * Plain int with no range check; sorting by it and any handling of equal values are left to
     * callers.
     */
    private int sequence;

    public long getCustompackingunitconfig_id() {
        return custompackingunitconfig_id;
    }

    public void setCustompackingunitconfig_id(long custompackingunitconfig_id) {
        this.custompackingunitconfig_id = custompackingunitconfig_id;
    }

    public long getPackingunit_id() {
        return packingunit_id;
    }

    public void setPackingunit_id(long packingunit_id) {
        this.packingunit_id = packingunit_id;
    }

    public long getSettinggroup_id() {
        return settinggroup_id;
    }

    public void setSettinggroup_id(long settinggroup_id) {
        this.settinggroup_id = settinggroup_id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
