/*
 * Orders distributed per-VAT amounts by the int that NumberUtil's getLastThreeDecimalPlacesAsInt
 * returns for each entry's five-digit amount, ascending or reversed as set at construction; a null
 * entry or null amount counts as 0, so it ties with any amount that yields 0.
 */
package com.tormetra.pos.calc.util;

import com.tormetra.pos.calc.NumberUtil;
import com.tormetra.pos.calc.pojo.DistributedAmountPerVatDefinitionImpl;

import java.math.BigDecimal;
import java.util.Comparator;

public class RoundingByDecimalRestComparator implements Comparator<DistributedAmountPerVatDefinitionImpl> {

    private NumberUtil numberUtil = new NumberUtil();

    private boolean ascending;

    public RoundingByDecimalRestComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(DistributedAmountPerVatDefinitionImpl a1, DistributedAmountPerVatDefinitionImpl a2) {
        BigDecimal amount1 = a1 != null ? a1.getAmountFiveDigit() : null;
        BigDecimal amount2 = a2 != null ? a2.getAmountFiveDigit() : null;
        int type1 = amount1 != null ? numberUtil.getLastThreeDecimalPlacesAsInt(amount1) : 0;
        int type2 = amount2 != null ? numberUtil.getLastThreeDecimalPlacesAsInt(amount2) : 0;
        int result = Integer.valueOf(type1).compareTo(type2);
        if (ascending) {
            return result;
        } else {
            // Negating flips the comparison for descending order, while entries with equal values
            // still compare as 0.
            return result * -1;
        }
    }
}
