package com.tormetra.android.common.pojo;

/**
 * A named value: type and attribute say what is counted, longvalue and floatvalue hold it.
 */
public class Statistic extends IdentityBase {

    private static final long serialVersionUID = 1L;

    private String type;
    private String attribute;
    private long longvalue;
    private double floatvalue;

    public Statistic() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public long getLongvalue() {
        return longvalue;
    }

    public void setLongvalue(long longvalue) {
        this.longvalue = longvalue;
    }

    public double getFloatvalue() {
        return floatvalue;
    }

    public void setFloatvalue(double floatvalue) {
        this.floatvalue = floatvalue;
    }

}
