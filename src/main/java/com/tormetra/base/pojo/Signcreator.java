/*
 * Mutable record of a signature creator with a description and optional namespace and device ids;
 * accessors only.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Signcreator extends SyncBase {

    private String description;
    /**
     * Both ids are Long wrappers, so an unset reference is null rather than 0.
     */
    private Long namespace_id;
    private Long device_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getNamespace_id() {
        return namespace_id;
    }

    public void setNamespace_id(Long namespace_id) {
        this.namespace_id = namespace_id;
    }

    public Long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(Long device_id) {
        this.device_id = device_id;
    }
}
