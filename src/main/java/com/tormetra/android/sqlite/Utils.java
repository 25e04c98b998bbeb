/*
 * Maps model classes to SQLite through reflection. createModelDecription builds one class
 * description per model class, with its table name, the fields that have a public getter and
 * setter as columns with a SQLite type, and any matching index definitions; the create*Params
 * methods combine such a description with an id, a column condition or a model object into select,
 * insert, update or delete parameter objects, and mapToObject turns a Cursor row back into a new
 * instance through the setters. The is*Type predicates give the type rules for both directions.
 * Every method is static synchronized, so all calls serialize on the Utils class lock.
 */
package com.tormetra.android.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.tormetra.android.common.util.ReflectionUtils;
import com.tormetra.android.common.util.StringUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.sqlite.meta.CreationFailedException;
import com.tormetra.android.sqlite.meta.MappingException;
import com.tormetra.android.sqlite.meta.ModelClassDescription;
import com.tormetra.android.sqlite.meta.ModelDescription;
import com.tormetra.android.sqlite.meta.ModelDescriptionConstants;
import com.tormetra.android.sqlite.meta.ModelFieldDescription;
import com.tormetra.android.sqlite.meta.ModelIndexDescription;
import com.tormetra.android.sqlite.params.HasWhereClauseArgs;
import com.tormetra.android.sqlite.params.ModelDeleteParams;
import com.tormetra.android.sqlite.params.ModelIndexParam;
import com.tormetra.android.sqlite.params.ModelInsertParams;
import com.tormetra.android.sqlite.params.ModelSelectParams;
import com.tormetra.android.sqlite.params.ModelUpdateParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class Utils {

    private static final String LOGTAG = Utils.class.getName();

    /**
     * Same as the two-argument form with no index parameters, so every class description gets an
     * empty index list.
     */
    public synchronized static ModelDescription createModelDecription(Collection<Class<?>> modelClasses) throws CreationFailedException{
        return createModelDecription(modelClasses, null);
    }

    /**
     * Builds the descriptions in the iteration order of modelClasses; each class description
     * receives only those index definitions from indexParams that name its class and whose
     * attributes all resolve to its columns.
     */
    public synchronized static ModelDescription createModelDecription(Collection<Class<?>> modelClasses, Collection<ModelIndexParam> indexParams) throws CreationFailedException{
        ModelDescription modelDescription = new ModelDescription();
        for(Class<?> modelClass : modelClasses){
            ModelClassDescription cd = createModelClassDescription(modelClass);
            cd.setIndexDescriptions(getIndexForModelDescription(indexParams, cd));
            modelDescription.add(cd);
        }
        return modelDescription;
    }

    /**
     * Uses the class name from ReflectionUtils.getClassNameWithoutPackage, lowercased, as the
     * table name.
     */
    public synchronized static ModelClassDescription createModelClassDescription(Class<?> modelClass){
        return createModelClassDescription(
                modelClass
                , ReflectionUtils.getClassNameWithoutPackage(modelClass).toLowerCase());
    }

    /**
     * Each field from ReflectionUtils.getAllFields becomes a column only when the class has a
     * public getter and a public setter taking exactly the field type; fields without both are
     * left out. For example, a String field productName becomes column productname of type TEXT,
     * read through getProductName and written through setProductName(String).
     */
    public synchronized static ModelClassDescription createModelClassDescription(Class<?> modelClass, String tableName){
        ModelClassDescription modelClassDescription = new ModelClassDescription();
        modelClassDescription.setModelClass(modelClass);
        modelClassDescription.setTableName(tableName);
        List<Field> fields = ReflectionUtils.getAllFields(modelClass);
        for(Field field : fields){
            ModelFieldDescription fieldDescription = new ModelFieldDescription();
            String fieldName = field.getName();
            fieldDescription.setFieldName(fieldName);
            fieldDescription.setColumnName(fieldName.toLowerCase()); //TODO: Portability - consider using a naming strategy pattern
            Class type = field.getType();
            fieldDescription.setFieldType(type);

            // Type checks run in this order: text, whole numbers, decimals, booleans, blobs. A
            // field matching none still becomes a column if its accessors exist, but gets no
            // column data type.
            String getterPrefix = "get";
            if(isTextType(type)){
                fieldDescription.setColumnDataType("TEXT");
            }else if(isFullNumberType(type)){
                fieldDescription.setColumnDataType("INTEGER");
            }else if(isDecimalType(type)){
                fieldDescription.setColumnDataType("REAL");
            }else if(isBooleanType(type)){
                fieldDescription.setColumnDataType("INTEGER");
                getterPrefix = "is"; // boolean fields are read via an "is" getter
            }else if(isBlobType(type)){
                fieldDescription.setColumnDataType("BLOB");
            }

            // Getter and setter are resolved via reflection from the field name
            String fieldNameWithFirstLetterUpperCase = StringUtils.firstLetterToUpperCase(fieldName);
            String getterName = getterPrefix + fieldNameWithFirstLetterUpperCase;
            String setterName = "set" + fieldNameWithFirstLetterUpperCase;
            Method getter = null;
            Method setter = null;
            // getMethod throws when an accessor is missing, so if the getter is absent the setter
            // lookup never runs; in either case at least one stays null and the field is skipped
            // below.
            try {
                getter = modelClass.getMethod(getterName);
                setter = modelClass.getMethod(setterName, type);
            } catch (NoSuchMethodException e) {
                // ignored by intention
            }
            boolean fieldDescriptionValid = (getter != null) && (setter != null);
            if(fieldDescriptionValid){
                fieldDescription.setGetter(getter);
                fieldDescription.setSetter(setter);
                modelClassDescription.add(fieldDescription);
            }
        }
        return modelClassDescription;
    }

    /**
     * Keeps an index parameter only if its model class equals the described class and every
     * attribute matches a column name ignoring case, taking the first matching column for each.
     * With columns productname and price, attributes ["productName", "price"] yield an index over
     * both columns, while ["productName", "stock"] yield none. Null or empty indexParams, a null
     * description, or null or empty attribute lists add nothing, so the result is never null.
     */
    private synchronized static List<ModelIndexDescription> getIndexForModelDescription(Collection<ModelIndexParam> indexParams, ModelClassDescription modelClassDescription){
        List<ModelIndexDescription> modelIndexDescriptions = new ArrayList<>();
        if(indexParams != null && !indexParams.isEmpty() && modelClassDescription != null){
            for(ModelIndexParam indexParam : indexParams){
                if(indexParam.getModelClass().equals(modelClassDescription.getModelClass())){
                    List<String> attributes = indexParam.getAttribute();
                    if(attributes != null && !attributes.isEmpty()){
                        List<ModelFieldDescription> allFieldDescription = modelClassDescription.getFieldDescriptions();
                        List<ModelFieldDescription> columnsOfIndex = new ArrayList<>();
                        boolean isAllIndexColumnsInClass = true;
                        boolean isColumnExists;
                        for(String attribute : attributes){
                            isColumnExists = false;
                            for(ModelFieldDescription description : allFieldDescription){
                                if(description.getColumnName().equalsIgnoreCase(attribute)){
                                    isColumnExists = (description.getColumnName() != null);
                                    columnsOfIndex.add(description);
                                    break;
                                }
                            }
                            if(!isColumnExists){
                                isAllIndexColumnsInClass = false;
                                break;
                            }
                        }
                        if(isAllIndexColumnsInClass){
                            ModelIndexDescription index = new ModelIndexDescription();
                            index.setModelClass(modelClassDescription.getModelClass());
                            index.setAttribute(columnsOfIndex);
                            modelIndexDescriptions.add(index);
                        }
                    }
                }
            }
        }
        return modelIndexDescriptions;
    }

    /**
     * Selects at most one row by id. The long id is boxed to a Long, which applyIdWhereClauseArgs
     * recognizes as a whole-number type and uses directly, so id 42 gives the clause "<id column>
     * = ?" with argument "42". Any exception thrown while building is wrapped in
     * CreationFailedException.
     */
    public synchronized static ModelSelectParams createModelSelectParams(ModelDescription modelDescription, Class<?> modelClass, long id)
            throws CreationFailedException{
        try {
            ModelSelectParams ret = new ModelSelectParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelClass);
            ret.setTable(modelClassDescription.getTableName());
            ret.setLimit("1");
            applyIdWhereClauseArgs(ret, id);
            return ret;
        } catch (Exception e) {
            throw new CreationFailedException("could not create select params for model of type '" + modelClass.getName() + "'", e);
        }
    }

    /**
     * Matches one column for equality and limits to one row; the column name is written into the
     * clause text while the value is passed as a bound argument, so ("price", "3") gives "price =
     * ?" with ["3"].
     */
    public synchronized static ModelSelectParams createModelSelectParams(ModelDescription modelDescription, Class<?> modelClass, String columnName, String value)
            throws CreationFailedException{
        try {
            ModelSelectParams ret = new ModelSelectParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelClass);
            ret.setTable(modelClassDescription.getTableName());
            String whereClause = columnName + " = ?";
            String[]whereParams = new String[]{
                    value
            };
            ret.setWhereClause(whereClause);
            ret.setWhereArgs(whereParams);
            ret.setLimit("1");
            return ret;
        } catch (Exception e) {
            throw new CreationFailedException("could not create select params for model of type '" + modelClass.getName() + "'", e);
        }
    }

    /**
     * Puts the operator between column and placeholder, so ("price", ">", "2") gives "price > ?"
     * with ["2"]; unlike the equality overload no limit is set, so every matching row is selected.
     */
    public synchronized static ModelSelectParams createModelSelectParams(ModelDescription modelDescription, Class<?> modelClass, String columnName, String operator, String value)
            throws CreationFailedException{
        try {
            ModelSelectParams ret = new ModelSelectParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelClass);
            ret.setTable(modelClassDescription.getTableName());
            String whereClause = columnName +" " + operator + " ?";
            String[]whereParams = new String[]{
                    value
            };
            ret.setWhereClause(whereClause);
            ret.setWhereArgs(whereParams);
            return ret;
        } catch (Exception e) {
            throw new CreationFailedException("could not create select params for model of type '" + modelClass.getName() + "'", e);
        }
    }

    /**
     * Writes one placeholder per value and passes the values as the bound arguments, so isIn true
     * with ["a", "b"] on column name gives "name IN (?,?)" and isIn false gives "name NOT  IN
     * (?,?)" with an extra space. A null values array throws inside the try and is wrapped in
     * CreationFailedException.
     */
    public synchronized static ModelSelectParams createModelSelectInOrNotInParams(boolean isIn, ModelDescription modelDescription, Class<?> modelClass, String columnName, String[]values)
            throws CreationFailedException{
        try {
            ModelSelectParams ret = new ModelSelectParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelClass);
            ret.setTable(modelClassDescription.getTableName());
            StringBuffer sb = new StringBuffer();
            sb.append(columnName);
            if(!isIn){
                sb.append(" NOT ");
            }
            sb.append(" IN (");
            boolean isFirst = true;
            for(int i = 0; i < values.length; i++){
                if(!isFirst){
                    sb.append(",");
                }
                sb.append("?");
                isFirst = false;
            }
            sb.append(")");
            String whereClause = sb.toString();
            ret.setWhereClause(whereClause);
            ret.setWhereArgs(values);
            return ret;
        } catch (Exception e) {
            throw new CreationFailedException("could not create select params for model of type '" + modelClass.getName() + "'", e);
        }
    }

    /**
     * Passes a caller-built clause and arguments through unchanged; their placeholders must line
     * up, since only the table is taken from the description.
     */
    public synchronized static ModelSelectParams createModelSelectParams(ModelDescription modelDescription, Class<?> modelClass, String whereClause, String[]whereArgs)
            throws CreationFailedException{
        try {
            ModelSelectParams ret = new ModelSelectParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelClass);
            ret.setTable(modelClassDescription.getTableName());
            ret.setWhereClause(whereClause);
            ret.setWhereArgs(whereArgs);
            return ret;
        } catch (Exception e) {
            throw new CreationFailedException("could not create select params for model of type '" + modelClass.getName() + "'", e);
        }
    }

    /**
     * Sets only the table, with no where clause or limit, so every row of the class's table is
     * selected.
     */
    public synchronized static ModelSelectParams createModelSelectParams(ModelDescription modelDescription, Class<?> modelClass)
            throws CreationFailedException{
        try {
            ModelSelectParams ret = new ModelSelectParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelClass);
            ret.setTable(modelClassDescription.getTableName());
            return ret;
        } catch (Exception e) {
            throw new CreationFailedException("could not create select params for model of type '" + modelClass.getName() + "'", e);
        }
    }

    /**
     * Values come from every mapped field's getter, converted by putAccordingToType; the id column
     * is included like any other field if the class maps it.
     */
    public synchronized static ModelInsertParams createModelInsertParams(ModelDescription modelDescription, Object modelObject)
            throws CreationFailedException{
        try{
            ModelInsertParams ret = new ModelInsertParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelObject.getClass());
            ret.setTable(modelClassDescription.getTableName());
            ret.setValues(createContentValues(modelClassDescription, modelObject));
            return ret;
        }catch(Exception e){
            throw new CreationFailedException("could not create insert params for model of type '" + modelObject.getClass().getName() + "'", e);
        }
    }

    /**
     * Writes every mapped field's current value and restricts the update to the row whose id
     * equals the object's id getter result; a null id makes value.toString() throw, which surfaces
     * as CreationFailedException.
     */
    public synchronized static ModelUpdateParams createModelUpdateParams(ModelDescription modelDescription, Object modelObject)
            throws CreationFailedException{
        try{
            ModelUpdateParams ret = new ModelUpdateParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelObject.getClass());
            ret.setTable(modelClassDescription.getTableName());
            ret.setValues(createContentValues(modelClassDescription, modelObject));
            applyIdWhereClauseArgs(ret, modelObject);
            return ret;
        }catch(Exception e){
            throw new CreationFailedException("could not create update params for model of type '" + modelObject.getClass().getName() + "'", e);
        }
    }

    /**
     * Builds only a table and an id condition, so no field value other than the id is read.
     */
    public synchronized static ModelDeleteParams createModelDeleteParams(ModelDescription modelDescription, Object modelObject)
            throws CreationFailedException{
        try{
            ModelDeleteParams ret = new ModelDeleteParams();
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(modelObject.getClass());
            ret.setTable(modelClassDescription.getTableName());
            applyIdWhereClauseArgs(ret, modelObject);
            return ret;
        }catch(Exception e){
            throw new CreationFailedException("could not create delete params for model of type '" + modelObject.getClass().getName() + "'", e);
        }
    }

    /**
     * Resolves the class description, then delegates; a failure in either step is wrapped in
     * MappingException, so a MappingException from the delegate gets wrapped a second time.
     */
    public synchronized static <T> T mapToObject(Cursor cursor, ModelDescription modelDescription, Class<T> type)
            throws MappingException{
        try {
            ModelClassDescription modelClassDescription = modelDescription.getClassDescription(type);
            return mapToObject(cursor, modelClassDescription, type);
        } catch (Exception e) {
            throw new MappingException("could not map from cursor to object of type '" + type.getName() + "'", e);
        }
    }

    /**
     * Creates the instance with the no-argument constructor, then for each described field finds
     * its column by name; columns absent from the cursor are skipped, leaving the field at its
     * constructed value. When WiDatabaseManager.HANDLE_NULLABLE_DATATYPES is set, SQL NULL in a
     * column for a boxed number type yields null; primitive and boolean fields always go through
     * the cursor's typed getters. A field whose type matches no branch gets null passed to its
     * setter.
     */
    public synchronized static <T> T mapToObject(Cursor cursor, ModelClassDescription modelClassDescription, Class<T> type)
            throws MappingException{
        boolean handleNullableDatatypes = WiDatabaseManager.HANDLE_NULLABLE_DATATYPES;
        try {
            List<ModelFieldDescription> fieldDescriptions = modelClassDescription.getFieldDescriptions();
            T ret = type.newInstance(); //TODO: Resolve use of deprecated method
            Object value;
            for(ModelFieldDescription fieldDescription : fieldDescriptions){
                int columnIndex = cursor.getColumnIndex(fieldDescription.getColumnName());
                if(columnIndex != -1){
                    value = null;
                    Class fieldType = fieldDescription.getFieldType();
                    if(Utils.isTextType(fieldType)){
                        value = cursor.getString(columnIndex);
                    }else if(fieldType == int.class){
                        value = cursor.getInt(columnIndex);
                    }else if(fieldType == Integer.class){
                        if(handleNullableDatatypes && cursor.isNull(columnIndex)){
                            value = null;
                        }else {
                            value = cursor.getInt(columnIndex);
                        }
                    }else if(Utils.isPrimitiveFullNumberType(fieldType)){
                        // Any primitive full numbers which are not integers are read as long values and converted to the field type
                        value = toFieldNumber(fieldType, cursor.getLong(columnIndex));
                    }else if(Utils.isObjectFullNumberType(fieldType)){
                        if(handleNullableDatatypes && cursor.isNull(columnIndex)){
                            value = null;
                        }else {
                            value = toFieldNumber(fieldType, cursor.getLong(columnIndex));
                        }
                    }else if(Utils.isPrimitiveDecimalType(fieldType)){
                        // double values pass through as Double; float fields are narrowed with
                        // floatValue.
                        value = toFieldNumber(fieldType, cursor.getDouble(columnIndex));
                    }else if(Utils.isObjectDecimalType(fieldType)){
                        if(handleNullableDatatypes && cursor.isNull(columnIndex)){
                            value = null;
                        }else {
                            value = toFieldNumber(fieldType, cursor.getDouble(columnIndex));
                        }
                    }else if(Utils.isBooleanType(fieldType)){
                        // Only a stored 1 maps to true; 0, 2 or any other integer maps to false.
                        int booleanAsInt = cursor.getInt(columnIndex);
                        value = booleanAsInt == 1;
                    }else if(Utils.isBlobType(fieldType)){
                        value = cursor.getBlob(columnIndex);
                    }
                    // The setter was resolved with the exact field type, so invoke unboxes for
                    // primitive parameters; passing null to a primitive setter throws and is
                    // wrapped in MappingException.
                    fieldDescription.getSetter().invoke(ret, value);
                }
            }
            return ret;
        } catch (Exception e) {
            throw new MappingException("could not map from cursor to object of type '" + type.getName() + "'", e);
        }
    }

    /**
     * Copies the varargs attribute names into a new mutable list; getIndexForModelDescription
     * later matches them to column names ignoring case.
     */
    public synchronized static <T extends String> ModelIndexParam createModelIndexParam(Class modelClass, T ...params){
        ModelIndexParam index = new ModelIndexParam();
        index.setModelClass(modelClass);
        index.setAttribute(new ArrayList<String>(Arrays.asList(params)));
        return index;
    }

    /**
     * Converts each map entry by its value's runtime type via putAccordingToType; null values
     * become SQL NULL and values of unsupported types are left out of the result.
     */
    public synchronized static ContentValues createContentValues(final Map<String, Object> objectsByValue){
        ContentValues contentValues = new ContentValues();
        Object value;
        for(String key : objectsByValue.keySet()){
            value = objectsByValue.get(key);
            putAccordingToType(contentValues, key, value);
        }
        return contentValues;
    }

    /**
     * Reads every described field through its getter, so the result has one entry per field whose
     * value is null or of a supported type.
     */
    private synchronized static ContentValues createContentValues(ModelClassDescription modelClassDescription, Object modelObject) throws Exception{
        ContentValues ret = new ContentValues();
        for(ModelFieldDescription modelFieldDescription : modelClassDescription.getFieldDescriptions()){
            String column = modelFieldDescription.getColumnName();
            Object value = modelFieldDescription.getGetter().invoke(modelObject);
            putAccordingToType(ret, column, value);
        }
        return ret;
    }

    /**
     * Builds "<id column> = ?" with the id as text. If modelObject's runtime class is a
     * whole-number type such as Long or Integer it is taken as the id itself; otherwise the id
     * getter from ModelDescriptionConstants is invoked on it. A null id makes toString() throw,
     * and the callers wrap that in CreationFailedException.
     */
    private synchronized static void applyIdWhereClauseArgs(HasWhereClauseArgs hasWhereClauseArgs, Object modelObject) throws Exception{
        ModelFieldDescription idFieldDescription = ModelDescriptionConstants.getIdFieldDescription(); //TODO: Allow other id attributes
        String column = idFieldDescription.getColumnName();
        Object value = modelObject; //use fallback in case it is not a model object containing the id getter method (i.e. model object is the id value itself)
        if(!isFullNumberType(modelObject.getClass())){
            value = idFieldDescription.getGetter().invoke(modelObject); //TODO: Allow other id attributes
        }
        String whereClause = column + " = ?";
        String[] whereArgs = {value.toString()};
        hasWhereClauseArgs.setWhereClause(whereClause);
        hasWhereClauseArgs.setWhereArgs(whereArgs);
    }

    /**
     * Chooses the ContentValues put by the value's runtime class, checking int and Integer before
     * the wider whole-number test so they are stored as int. Other whole numbers, including
     * BigInteger and the atomic types, go in as longValue, so a BigInteger beyond the long range
     * keeps only its low 64 bits; decimals including BigDecimal go in as doubleValue. Booleans
     * become 1 or 0. A value of any other type adds no entry at all, not even NULL.
     */
    private synchronized static void putAccordingToType(ContentValues ret, String column, Object value){
        if(value == null){
            ret.putNull(column);
        } else {
            Class type = value.getClass();
            if (isTextType(type)) {
                ret.put(column, (String) value);
            } else if (isIntegerType(type)) {
                ret.put(column, ((Number) value).intValue());
            } else if (isFullNumberType(type)) {
                ret.put(column, ((Number) value).longValue());
            } else if (isDecimalType(type)) {
                ret.put(column, ((Number) value).doubleValue());
            } else if (isBooleanType(type)) {
                Boolean booleanValue = (Boolean) value;
                if (booleanValue) {
                    ret.put(column, 1);
                } else {
                    ret.put(column, 0);
                }
            } else if (isBlobType(type)) {
                ret.put(column, (byte[]) value);
            }
        }
    }

    /**
     * Any CharSequence implementation counts as text, for both declared field types and runtime
     * values.
     */
    private synchronized static boolean isTextType(Class type){
        return CharSequence.class.isAssignableFrom(type);
    }

    /**
     * Whole numbers span the primitive and boxed integer types plus BigInteger, AtomicInteger and
     * AtomicLong; all map to the INTEGER column type.
     */
    private synchronized static boolean isFullNumberType(Class type){
        return isPrimitiveFullNumberType(type) || isObjectFullNumberType(type);
    }

    private synchronized static boolean isPrimitiveFullNumberType(Class type){
        return type == int.class
                || type == long.class
                || type == short.class
                || type == byte.class;
    }

    private synchronized static boolean isObjectFullNumberType(Class type){
        return type == Integer.class
                || type == Long.class
                || type == Short.class
                || type == Byte.class
                || type == BigInteger.class
                || type == AtomicInteger.class
                || type == AtomicLong.class;
    }

    private synchronized static boolean isIntegerType(Class type){
        return type == int.class || type == Integer.class;
    }

    private synchronized static boolean isDecimalType(Class type){
        return isPrimitiveDecimalType(type) || isObjectDecimalType(type);
    }

    private synchronized static boolean isPrimitiveDecimalType(Class type){
        return type == float.class
                || type == double.class;
    }

    private synchronized static boolean isObjectDecimalType(Class type){
        return type == Float.class
                || type == Double.class
                || type == BigDecimal.class;
    }

    private synchronized static boolean isBooleanType(Class type){
        return type == boolean.class || type == Boolean.class;
    }

    /**
     * True for byte[] and also for any type byte[] can be assigned to, such as Object, Cloneable
     * or Serializable, so a field declared with one of those types is treated as BLOB.
     */
    private synchronized static boolean isBlobType(Class type){
        return type.isAssignableFrom(byte[].class);
    }

    /**
     * Narrows or wraps the number read from the cursor into the field's type; long and double
     * types fall through and return n unchanged, so getLong results stay Long and getDouble
     * results stay Double. BigDecimal goes through the double, so 2.5 becomes BigDecimal 2.5.
     */
    private synchronized static Object toFieldNumber(Class type, Number n){
        if(type == short.class || type == Short.class) return n.shortValue();
        if(type == byte.class || type == Byte.class) return n.byteValue();
        if(type == float.class || type == Float.class) return n.floatValue();
        if(type == BigInteger.class) return BigInteger.valueOf(n.longValue());
        if(type == AtomicInteger.class) return new AtomicInteger(n.intValue());
        if(type == AtomicLong.class) return new AtomicLong(n.longValue());
        if(type == BigDecimal.class) return BigDecimal.valueOf(n.doubleValue());
        return n;
    }


    /**
     * Returns null for a null object or when invoking the id getter fails, for example when the
     * object's class does not declare it; the failure is logged under LOGTAG with an empty
     * message.
     */
    public synchronized static Object tryToGetId(Object modelObject){
        Object ret = null;
        if(modelObject != null){
            ModelFieldDescription idFieldDescription = ModelDescriptionConstants.getIdFieldDescription();
            try {
                ret = idFieldDescription.getGetter().invoke(modelObject);
            } catch (Exception e) {
                // Logged, return value stays "null"
                WiLog.e(LOGTAG, "", e);
            }
        }
        return ret;
    }

}
