/*
 * Orders distributed per-VAT amounts by the percentage of their VAT definition, ascending or
 * descending as set at construction; a null entry, null definition or null percentage is treated
 * as missing.
 */
package com.tormetra.pos.calc.util;

import com.tormetra.pos.calc.pojo.DistributedAmountPerVatDefinitionImpl;
import com.tormetra.pos.calc.pojo.VatDefinition;

import java.util.Comparator;

public class RoundingByVatDefinitionComparator implements Comparator<DistributedAmountPerVatDefinitionImpl> {

    private boolean ascending;

    public RoundingByVatDefinitionComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(DistributedAmountPerVatDefinitionImpl a1, DistributedAmountPerVatDefinitionImpl a2) {
        VatDefinition vatDefinition1 = a1 != null ? a1.getVatDefinition() : null;
        VatDefinition vatDefinition2 = a2 != null ? a2.getVatDefinition() : null;
        Double percentage1 = vatDefinition1 != null ? vatDefinition1.getPercentage() : null;
        Double percentage2 = vatDefinition2 != null ? vatDefinition2.getPercentage() : null;

        // missing percentages sort first, independent of the sort direction
        if (percentage1 == null && percentage2 == null) {
            return 0;
        }
        if (percentage1 == null) {
            return -1;
        }

        if (percentage2 == null) {
            return 1;
        }

        // Double.compareTo ranks -0.0 below 0.0 and NaN above every other value, so reversing for
        // descending order puts NaN right after the missing percentages.
        int result = percentage1.compareTo(percentage2);
        if (ascending) {
            return result;
        } else {
            return result * -1;
        }

    }
}
