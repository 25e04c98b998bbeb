/*
 * Provides a mutable holder of icon resource ids, labels and image names, filled through plain
 * setters and read back through matching getters. No method validates or transforms a value, so a
 * getter returns exactly what was last set. Fields never set read as 0 for the long ids and null
 * for the strings, and callers must handle those defaults themselves. The object keeps each string
 * it is given and shares no state with other classes.
 */
package com.tormetra.base;

/**
 * contains resources for display of ProtocolEntries
 */
public class ProtocolEntryResources {
    /**
     * The four icon ids are longs, so an id that was never set reads as 0.
     */
    private long timerecordStartIconResourceId;
    private long timerecordEndIconResourceId;
    private long amountPieceIconResourceId;
    private long amountWeightIconResourceId;
    /**
     * The piece and weight labels are kept apart from the icon ids, so the text and the icon of an
     * entry can be set independently.
     */
    private String amountPieceLabel;
    private String amountWeightLabel;
    /**
     * Three rating image names, negative, neutral and positive, are stored as names rather than
     * resource ids, unlike the icons above.
     */
    private String ratingNegativeImageName;
    private String ratingNeutralImageName;
    private String ratingPositiveImageName;
    /**
     * This label is null until setUnknownPersonLabel is called, and the setter accepts null as
     * well.
     */
    private String unknownPersonLabel;

    public String getUnknownPersonLabel() {
        return unknownPersonLabel;
    }

    public void setUnknownPersonLabel(String unknownPersonLabel) {
        this.unknownPersonLabel = unknownPersonLabel;
    }

    public long getTimerecordStartIconResourceId() {
        return timerecordStartIconResourceId;
    }

    public void setTimerecordStartIconResourceId(long timerecordStartIconResourceId) {
        this.timerecordStartIconResourceId = timerecordStartIconResourceId;
    }

    public long getTimerecordEndIconResourceId() {
        return timerecordEndIconResourceId;
    }

    public void setTimerecordEndIconResourceId(long timerecordEndIconResourceId) {
        this.timerecordEndIconResourceId = timerecordEndIconResourceId;
    }

    public long getAmountPieceIconResourceId() {
        return amountPieceIconResourceId;
    }

    public void setAmountPieceIconResourceId(long amountPieceIconResourceId) {
        this.amountPieceIconResourceId = amountPieceIconResourceId;
    }

    public long getAmountWeightIconResourceId() {
        return amountWeightIconResourceId;
    }

    public void setAmountWeightIconResourceId(long amountWeightIconResourceId) {
        this.amountWeightIconResourceId = amountWeightIconResourceId;
    }

    public String getAmountPieceLabel() {
        return amountPieceLabel;
    }

    public void setAmountPieceLabel(String amountPieceLabel) {
        this.amountPieceLabel = amountPieceLabel;
    }

    public String getAmountWeightLabel() {
        return amountWeightLabel;
    }

    public void setAmountWeightLabel(String amountWeightLabel) {
        this.amountWeightLabel = amountWeightLabel;
    }

    public String getRatingNegativeImageName() {
        return ratingNegativeImageName;
    }

    public void setRatingNegativeImageName(String ratingNegativeImageName) {
        this.ratingNegativeImageName = ratingNegativeImageName;
    }

    public String getRatingNeutralImageName() {
        return ratingNeutralImageName;
    }

    public void setRatingNeutralImageName(String ratingNeutralImageName) {
        this.ratingNeutralImageName = ratingNeutralImageName;
    }

    public String getRatingPositiveImageName() {
        return ratingPositiveImageName;
    }

    public void setRatingPositiveImageName(String ratingPositiveImageName) {
        this.ratingPositiveImageName = ratingPositiveImageName;
    }
}
