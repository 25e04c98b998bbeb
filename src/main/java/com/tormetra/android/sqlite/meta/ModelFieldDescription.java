package com.tormetra.android.sqlite.meta;

import java.lang.reflect.Method;

/**
 * Maps one model field to a column: field name and type, column name and SQL type, and the
 * accessors used to read and write the field.
 */
public class ModelFieldDescription {

    private String fieldName;
    private Class<?> fieldType;
    private String columnName;
    private String columnDataType;
    private Method getter;
    private Method setter;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Class<?> getFieldType() {
        return fieldType;
    }

    public void setFieldType(Class<?> fieldType) {
        this.fieldType = fieldType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnDataType() {
        return columnDataType;
    }

    public void setColumnDataType(String columnDataType) {
        this.columnDataType = columnDataType;
    }

    public Method getGetter() {
        return getter;
    }

    public void setGetter(Method getter) {
        this.getter = getter;
    }

    public Method getSetter() {
        return setter;
    }

    public void setSetter(Method setter) {
        this.setter = setter;
    }

}
