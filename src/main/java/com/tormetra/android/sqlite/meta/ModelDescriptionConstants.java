/*
 * Builds, once at class load, a single shared description of the id field: a long field stored in
 * an INTEGER column named id, with getter and setter taken by reflection from Identifiable.
 */
package com.tormetra.android.sqlite.meta;

import com.tormetra.android.common.poji.Identifiable;
import com.tormetra.android.log.WiLog;

import java.lang.reflect.Method;

/**
 * Holds constant model descriptions, such as the description of the id field.
 */
public final class ModelDescriptionConstants {

    private static final String LOGTAG = ModelClassDescription.class.getName();

    private static ModelFieldDescription ID_FIELD_DESCRIPTION;

    static{
        ID_FIELD_DESCRIPTION = new ModelFieldDescription();
        ID_FIELD_DESCRIPTION.setFieldName("id");
        ID_FIELD_DESCRIPTION.setFieldType(long.class);
        ID_FIELD_DESCRIPTION.setColumnName("id");
        ID_FIELD_DESCRIPTION.setColumnDataType("INTEGER");

        // If either method lookup throws, the error is logged and the description is left without
        // a getter or setter.
        try{
            Method getter = Identifiable.class.getMethod("getId", (Class<?>[])null);
            Method setter = Identifiable.class.getMethod("setId", new Class[]{long.class});
            ID_FIELD_DESCRIPTION.setGetter(getter);
            ID_FIELD_DESCRIPTION.setSetter(setter);

        } catch(Exception e){
            WiLog.e(LOGTAG, "FATAL ERROR", e);
        }
    }

    private ModelDescriptionConstants() {
    }

	/**
	 * Returns the same instance on every call, so any change a caller makes to it is seen by every
	 * other user.
	 */
	public synchronized static ModelFieldDescription getIdFieldDescription(){
		return ID_FIELD_DESCRIPTION;
	}

}
