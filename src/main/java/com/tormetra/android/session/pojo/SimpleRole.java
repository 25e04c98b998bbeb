/*
 * A role as a plain holder of id, alias and description, with no checks and no derived values.
 */
package com.tormetra.android.session.pojo;

/**
 * A role of a logged-in user.
 */
public class SimpleRole {

    /**
     * A primitive long, so an unset role reads 0.
     */
    private long id;
    private String alias;
    private String description;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
