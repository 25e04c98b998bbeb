/*
 * Parcelable holder for device maker and model, printer paper width and state code, and whether a
 * scale is attached, passed between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order, and equals compares all five fields.
 */
package com.tormetra.android.wiegen.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Info implements Parcelable {

    private String deviceManufacturer;
    private String deviceModel;
    private int printerPaperWidth;
    private int printerStateCode;
    private boolean isScaleAttached;

    public Info() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them: two strings, two ints, then a
     * byte. Reordering either side misreads every later field.
     */
    protected Info(Parcel in) {
        deviceManufacturer = in.readString();
        deviceModel = in.readString();
        printerPaperWidth = in.readInt();
        printerStateCode = in.readInt();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        isScaleAttached = in.readByte() != 0;
    }

    /**
     * Used by the Android framework to rebuild Info objects and arrays from a Parcel.
     */
    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getPrinterPaperWidth() {
        return printerPaperWidth;
    }

    public void setPrinterPaperWidth(int printerPaperWidth) {
        this.printerPaperWidth = printerPaperWidth;
    }

    public int getPrinterStateCode() {
        return printerStateCode;
    }

    public void setPrinterStateCode(int printerStateCode) {
        this.printerStateCode = printerStateCode;
    }

    public boolean isScaleAttached() {
        return isScaleAttached;
    }

    public void setScaleAttached(boolean scaleAttached) {
        isScaleAttached = scaleAttached;
    }

    @Override
    public boolean equals(Object obj) {
        // Arguments that are not Info, including null, fail the instanceof test and return false.
        if(obj instanceof Info){
            Info info = (Info) obj;
            // TextUtils.equals treats two null strings as equal, so an unset manufacturer or model
            // matches another unset one.
            return this.printerStateCode == info.getPrinterStateCode() &&
                    this.printerPaperWidth == info.getPrinterPaperWidth() &&
                    this.isScaleAttached == info.isScaleAttached() &&
                    TextUtils.equals(this.deviceManufacturer, info.getDeviceManufacturer()) &&
                    TextUtils.equals(this.deviceModel, info.getDeviceModel());
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceManufacturer);
        dest.writeString(deviceModel);
        dest.writeInt(printerPaperWidth);
        dest.writeInt(printerStateCode);
        dest.writeByte((byte) (isScaleAttached ? 1 : 0));

    }
}
