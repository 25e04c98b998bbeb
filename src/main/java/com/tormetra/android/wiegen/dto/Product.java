/*
 * Parcelable product record: a name, an optional quota and tare value held as nullable Double, and
 * a primitive unit price. Each nullable field crosses a Parcel as a presence byte, followed by the
 * double when present, and the Parcel constructor must read in the exact order writeToParcel
 * writes. equals and hashCode both treat a null field as matching only null, and compare the unit
 * price by value.
 */
package com.tormetra.android.wiegen.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product Data Transfer Object
 *
 * Transferiert und speichert Produktdaten.
 *
 */
public class Product implements Parcelable {

    private String name;

    private Double quota;

    private double unitprice;

    private Double tarevalue;

    public Product(String name, Double quota, double unitprice, Double tarevalue){
        this.name = name;
        this.quota = quota;
        this.unitprice = unitprice;
        this.tarevalue = tarevalue;
    }

    /**
     * Leaves name and quota null, which equals and hashCode handle.
     */
    public Product( double unitprice, Double tarevalue){
        this.unitprice = unitprice;
        this.tarevalue = tarevalue;
    }

    protected Product(Parcel in) {
        name = in.readString();
        // A 0 byte means writeToParcel saw null and wrote no double, so nothing more is read for
        // quota.
        if (in.readByte() == 0) {
            quota = null;
        } else {
            quota = in.readDouble();
        }
        // unitprice is primitive, so it is written with no presence byte.
        unitprice = in.readDouble();
        if (in.readByte() == 0) {
            tarevalue = null;
        } else {
            tarevalue = in.readDouble();
        }
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getQuota() {
        return quota;
    }

    public void setQuota(Double quota) {
        this.quota = quota;
    }

    public double getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }

    public Double getTarevalue() {
        return tarevalue;
    }

    public void setTarevalue(Double tarevalue) {
        this.tarevalue = tarevalue;
    }

    @Override
    public boolean equals(Object obj) {
        Double objQuota;
        Double objTarevalue;
        if(obj instanceof Product){
            Product object = (Product) obj;

            String objName = object.getName();
            objQuota = object.getQuota();
            double objUnitPrice = object.getUnitprice();
            objTarevalue = object.getTarevalue();

            // Each object field matches when both are null, or when both are set and equal by
            // equals. Double.equals compares bit patterns, so 0.0 and -0.0 differ there, while
            // unitprice uses ==, under which they match.
            if(
              (this.name == null && objName == null || this.name != null && this.name.equals(objName)) &&
                    (this.quota == null && objQuota == null || this.quota != null && this.quota.equals(objQuota)) &&
                    (this.tarevalue == null && objTarevalue == null || this.tarevalue != null && this.tarevalue.equals(objTarevalue)) &&
                    this.unitprice == objUnitPrice
            ){
                return true;
            }

        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, and a null field adds 0: for example,
        // a null name and a null quota give 0 before tarevalue is mixed in.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (quota != null ? quota.hashCode() : 0);
        result = 31 * result + (tarevalue != null ? tarevalue.hashCode() : 0);
        // unitprice is compared with ==, so 0.0 and -0.0 must hash alike.
        result = 31 * result + (unitprice == 0.0 ? 0 : Double.valueOf(unitprice).hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Presence flag: 0 for null with no double following, or 1 followed by the value.
        if (quota == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(quota);
        }
        dest.writeDouble(unitprice);
        if (tarevalue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(tarevalue);
        }
    }
}
