/*
 * Base for update and insert parameters that adds Android ContentValues, the column values to
 * write, on top of the shared operation parameters.
 */
package com.tormetra.android.sqlite.params;

import android.content.ContentValues;

public abstract class ModelUpdateOrInsertParams extends ModelOperationParams {

    private ContentValues values;

    public ContentValues getValues() {
        return values;
    }

    public void setValues(ContentValues values) {
        this.values = values;
    }

}
