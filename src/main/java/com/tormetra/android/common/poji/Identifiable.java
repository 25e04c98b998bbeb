package com.tormetra.android.common.poji;

/**
 * A model object with a numeric id. The ORM maps getId/setId to the "id" column.
 */
public interface Identifiable {

    public long getId();

    public void setId(long id);

}
