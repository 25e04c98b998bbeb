/*
 * Holds one text line of a card terminal's receipt. SunmiHelper prints a line only when its text
 * passes isSet.
 */
package com.tormetra.android.print.pojo;

/**
 * One printed line of a card terminal's receipt.
 */
public class PaymentProviderReceiptLine extends PrintableBase {

    private String text;

    public PaymentProviderReceiptLine() {
    }

    public PaymentProviderReceiptLine(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Two lines are equal when their texts match by the base class's equals helper; another type,
     * or null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PaymentProviderReceiptLine) {
            return equals(text, ((PaymentProviderReceiptLine) o).getText());
        }
        return false;
    }

}
