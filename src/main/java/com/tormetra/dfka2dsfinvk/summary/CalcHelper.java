/*
 * Creates BigDecimals from doubles and adds or subtracts them at a fixed scale with HALF_UP
 * rounding, treating null operands as zero.
 */
package com.tormetra.dfka2dsfinvk.summary;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CalcHelper {

    /**
     * BigDecimal.valueOf goes through the double's canonical string form, so 0.1 becomes exactly
     * 0.1 and not its long binary expansion.
     */
    public BigDecimal createBigDecimal(double value){
        return BigDecimal.valueOf(value);
    }

    /**
     * setScale without a rounding mode throws ArithmeticException when digits would be dropped,
     * e.g. 5.345 at scale 2.
     */
    public BigDecimal createBigDecimal(double value, int scale){
        return createBigDecimal(value).setScale(scale);
    }

    public BigDecimal roundUp(BigDecimal bigDecimal, int scale){
        /**
         * 5.3456 => scale 2 = 5.35
         * 5.3456 => scale 3 = 5.346
         * 5.3456 => scale 4 = 5.3456
         */
        return bigDecimal.setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Each operand is rounded to the scale before adding, so 1.005 + 1.005 at scale 2 becomes 1.01
     * + 1.01 = 2.02 rather than 2.01.
     */
    public BigDecimal add(BigDecimal bigDecimal1, BigDecimal bigDecimal2, int scale){
        if(bigDecimal1 == null){
            bigDecimal1 = createBigDecimal(0);
        }
        bigDecimal1 = bigDecimal1.setScale(scale, RoundingMode.HALF_UP);
        if(bigDecimal2 == null){
            bigDecimal2 = createBigDecimal(0);
        }
        bigDecimal2 = roundUp(bigDecimal2, scale);
        return roundUp(bigDecimal1.add(bigDecimal2), scale);
    }

    /**
     * Rounds both operands first, as add does; e.g. 1.005 - 0.004 at scale 2 becomes 1.01 - 0.00 =
     * 1.01.
     */
    public BigDecimal subtract(BigDecimal bigDecimal1, BigDecimal bigDecimal2, int scale){
        if(bigDecimal1 == null){
            bigDecimal1 = createBigDecimal(0);
        }
        bigDecimal1 = bigDecimal1.setScale(scale, RoundingMode.HALF_UP);
        if(bigDecimal2 == null){
            bigDecimal2 = createBigDecimal(0);
        }
        bigDecimal2 = roundUp(bigDecimal2, scale);
        return roundUp(bigDecimal1.subtract(bigDecimal2), scale);
    }

}
