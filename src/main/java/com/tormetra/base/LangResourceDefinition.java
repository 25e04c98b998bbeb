/*
 * Describes a language resource as a numeric id, stored through IdentityBase.setId, plus the names
 * of the object's id field and label field. The two-argument constructor keeps the id field name
 * "id", and the three-argument one replaces it. Only getters expose the names afterwards.
 */
package com.tormetra.base;

import com.tormetra.android.common.pojo.IdentityBase;

public final class LangResourceDefinition extends IdentityBase {
    private String objectIdFieldname = "id";
    private String objectLabelFieldname;



    public LangResourceDefinition(long idFieldname, String objectLabelFieldname) {
        this.setId(idFieldname);
        this.objectLabelFieldname = objectLabelFieldname;
    }

    public LangResourceDefinition(long idFieldname, String objectIdFieldname, String objectLabelFieldname) {
        this.setId(idFieldname);
        this.objectIdFieldname = objectIdFieldname;
        this.objectLabelFieldname = objectLabelFieldname;
    }

    public String getObjectIdFieldname() {
        return objectIdFieldname;
    }

    public String getObjectLabelFieldname() {
        return objectLabelFieldname;
    }
}
