/*
 * Holds the ordered text lines of a payment provider's receipt, starting from an empty list that
 * addLine appends to.
 */
package com.tormetra.android.print.pojo;

import java.util.ArrayList;
import java.util.List;

public class PaymentProviderReceipt extends PrintableBase {

    private List<PaymentProviderReceiptLine> lines = new ArrayList<>();

    public List<PaymentProviderReceiptLine> getLines() {
        return lines;
    }

    public void setLines(List<PaymentProviderReceiptLine> lines) {
        this.lines = lines;
    }

    public void addLine(PaymentProviderReceiptLine line) {
        lines.add(line);
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof PaymentProviderReceipt) {
            PaymentProviderReceipt calculated = (PaymentProviderReceipt)o;
            // Lines are compared pairwise in order, so the same lines in another order are not
            // equal.
            if(equals(lines, calculated.getLines())) {
                return true;
            }
        }
        return false;
    }

}
