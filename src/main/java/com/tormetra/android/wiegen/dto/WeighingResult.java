/*
 * Parcelable result of one weighing: a scale status code, a nullable weight, unit price and price,
 * and a queue index set after construction. The three-value constructor fills in ScaleStatus.KG.
 * Each nullable Double crosses the Parcel as a presence byte plus its value, and the Parcel
 * constructor mirrors writeToParcel field for field.
 */
package com.tormetra.android.wiegen.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class WeighingResult implements Parcelable {

    private int scaleStatus = ScaleStatus.NONE;
    private Double weight;
    private Double unitPrice;
    private Double price;
    /**
     * Not set by any constructor; it stays 0 until setQueueIndex is called, and it is parcelled
     * last.
     */
    private int queueIndex;

    private WeighingResult() {

    }


    /**
     * Plain int constants rather than an enum. getScaleStatus returns one of these, or any other
     * int passed to the constructor or read from a Parcel.
     */
    public static final class ScaleStatus {
        public static final int LB_OZ = 0;
        public static final int LB_0_01 = 1;
        public static final int LB_0_005 = 2;
        public static final int KG = 3;
        public static final int NONE = -1;
    }

    public WeighingResult(int scaleStatus, Double weight, Double unitPrice, Double price) {
        super();
        this.scaleStatus = scaleStatus;
        this.weight = weight;
        this.unitPrice = unitPrice;
        this.price = price;
    }

    public WeighingResult(Double weight, Double unitPrice, Double price) {
        // Delegates with ScaleStatus.KG, so new WeighingResult(1.5, 2.0, 3.0) reports status 3.
        this(ScaleStatus.KG, weight, unitPrice, price);
    }

    protected WeighingResult(Parcel in) {
        scaleStatus = in.readInt();
        // A 0 byte marks null with no double written; otherwise the double follows.
        if (in.readByte() == 0) {
            weight = null;
        } else {
            weight = in.readDouble();
        }
        if (in.readByte() == 0) {
            unitPrice = null;
        } else {
            unitPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        // Read last because writeToParcel writes it last; moving either side breaks the round
        // trip.
        queueIndex = in.readInt();
    }

    public static final Creator<WeighingResult> CREATOR = new Creator<WeighingResult>() {
        @Override
        public WeighingResult createFromParcel(Parcel in) {
            return new WeighingResult(in);
        }

        @Override
        public WeighingResult[] newArray(int size) {
            return new WeighingResult[size];
        }
    };

    public int getScaleStatus() {
        return scaleStatus;
    }

    public Double getWeight() {
        return weight;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public Double getPrice() {
        return price;
    }

    public int getQueueIndex() {
        return queueIndex;
    }

    public void setQueueIndex(int queueIndex) {
        this.queueIndex = queueIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scaleStatus);
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weight);
        }
        if (unitPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(unitPrice);
        }
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        dest.writeInt(queueIndex);
    }
}
