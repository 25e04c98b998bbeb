/*
 * Exercises PosCalculator on a small order for each supported calcversion and on its helper
 * methods. The helpers cover discounts, VAT subtotals and their distribution, and basket cash
 * rounding. The order has a discounted, line-rounded coffee at 19 %, an item with a special price
 * at 7 % and a cancelled return at 19 %. Only the coffee's stored price depends on calcversion,
 * while order totals, order VAT and rounding stay the same. Unknown versions, missing items, null
 * operands and negative VAT rates are refused with exceptions.
 */
package com.tormetra.pos.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tormetra.pos.calc.pojo.DistributionPerVatDefinition;
import com.tormetra.pos.calc.pojo.ProductorderitemCalculable;
import com.tormetra.pos.calc.pojo.SimpleProductorderCalculable;
import com.tormetra.pos.calc.pojo.SimpleProductorderitemCalculable;
import com.tormetra.pos.calc.pojo.SimpleTotalPerVatDefinition;
import com.tormetra.pos.calc.pojo.SubtotalsPerVatDefinition;
import com.tormetra.pos.calc.pojo.VatDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PosCalculatorTest {

    private final PosCalculator calculator = new PosCalculator();

    /**
     * A null specialprice leaves the unit price in force; a non-null one replaces it, as 5.00 does
     * for the 3.99 item.
     */
    private static SimpleProductorderitemCalculable item(double quantity, Double unitprice, Double specialprice, double vat) {
        SimpleProductorderitemCalculable item = new SimpleProductorderitemCalculable();
        item.setQuantity(quantity);
        item.setUnitprice(unitprice);
        item.setSpecialprice(specialprice);
        item.setVatvalue(vat);
        return item;
    }

    /** 3 x 2.49 at 10 % discount, cash rounded to 0.05; a special price of 5.00 at 7 %; a cancelled return line. */
    private static SimpleProductorderCalculable order(Integer calcversion) {
        SimpleProductorderitemCalculable coffee = item(3, 2.49, null, 19);
        coffee.setDiscountPercentage(10.0);
        coffee.setRoundingfactor(20.0);
        SimpleProductorderitemCalculable returned = item(-1, 1.00, null, 19);
        returned.setIs_canceled(true);
        SimpleProductorderCalculable order = new SimpleProductorderCalculable(1);
        order.setNormalSale(true);
        order.setCalcversion(calcversion);
        order.setRoundingFactor(2.0);
        order.setOrderItems(new ArrayList<ProductorderitemCalculable>(Arrays.asList(coffee, item(1, 3.99, 5.00, 7), returned)));
        return order;
    }

    @Test
    public void orderCalculationPerCalcversion() throws PosCalculationException {
        // calcversion: price stored on the line, its discount, rounding difference and VAT
        String[] expected = {"6.7 0.75 0.02 1.07", "7.45 0.75 0.02 1.07", "7.47 0.75 0.02 1.07"};
        for (int calcversion = 1; calcversion <= 3; calcversion++) {
            SimpleProductorderCalculable order = order(calcversion);
            calculator.calculate(order);
            SimpleProductorderitemCalculable coffee = (SimpleProductorderitemCalculable) order.getOrderItems().get(0);
            assertEquals(expected[calcversion - 1], coffee.getPrice() + " " + coffee.getDiscountvalue() + " "
                    + coffee.getRoundingvalue() + " " + coffee.getVatamount());
            // Only calcversion 3 fills the line total; the others leave it 0.
            assertEquals(calcversion == 3 ? 6.7 : 0, coffee.getTotal(), 0);
            // 6.70 + 5.00, the return stays out of the total and the order's VAT; rounded to 0.50
            assertEquals(11.5, order.getTotal(), 0);
            // 11.70 - 11.50 is not exact in double arithmetic, hence the tolerance.
            assertEquals(0.2, order.getRoundingAmount(), 1e-9);
            // 1.07 plus 5.00 x 7 / 107 = 0.33 gives 1.40.
            assertEquals(1.40, order.getVatamount(), 0);
            // the sum of the lines' VAT counts every line
            assertEquals(1.24, calculator.calculateVatamountSum(order), 0);
        }
        SimpleProductorderCalculable current = order(null);
        calculator.calculate(current);
        // An order without a calcversion is calculated with, and stamped with, the current
        // version.
        assertEquals(Integer.valueOf(PosCalculator.CURRENT_PRODUCTORDER_CALCVERSION), current.getCalcversion());
    }

    @Test
    public void fractionalDiscountPercentageIsNotRoundedFirst() {
        SimpleProductorderitemCalculable item = item(1, 10.0, null, 19);
        item.setDiscountPercentage(12.5);
        calculator.calculateDiscount(item);
        // 12.5 % of 10.00 is 1.25; rounding the percentage to 12 or 13 first would give 1.20 or
        // 1.30.
        assertEquals(1.25, item.getDiscountvalue(), 0);
    }

    @Test
    public void invalidOrdersAreRefused() {
        SimpleProductorderCalculable withoutItems = order(3);
        withoutItems.setOrderItems(null);
        // Refused each time: calcversion 4, an order without items and a null order.
        for (SimpleProductorderCalculable order : Arrays.asList(order(4), withoutItems, null)) {
            try {
                calculator.calculate(order);
                fail();
            } catch (PosCalculationException expected) {
            }
        }
        try {
            calculator.multiplyDoubles(2.0, null);
            fail();
        } catch (PosCalculationException expected) {
        }
    }

    @Test
    public void vatSubtotalsAndCentExactDistribution() throws PosCalculationException {
        VatDefinition full = new VatDefinition(1, 19.0);
        VatDefinition reduced = new VatDefinition(2, 7.0);
        VatDefinition none = new VatDefinition(3, 0.0);
        // Totals are grouped by VAT definition: the two 19 % entries give 10 + 4 = 14 out of 30.
        SubtotalsPerVatDefinition subtotals = calculator.calculateSubtotalsPerVatDefinition(Arrays.asList(
                new SimpleTotalPerVatDefinition(full, 10.0), new SimpleTotalPerVatDefinition(reduced, 6.0),
                new SimpleTotalPerVatDefinition(full, 4.0), new SimpleTotalPerVatDefinition(none, 10.0)));
        assertEquals(30.0, subtotals.getTotal(), 0);
        assertEquals(14.0, subtotals.get(full).getSubtotal().doubleValue(), 0);

        // 1.00 over 14/30, 6/30 and 10/30: 0.46667 + 0.20 + 0.33333 only adds up in whole cents after correction
        DistributionPerVatDefinition distribution = calculator.calculateDistributionPerVatDefinition(subtotals, 1.00);
        double sum = 0;
        for (VatDefinition vatDefinition : Arrays.asList(full, reduced, none)) {
            // Counted in whole cents to avoid double errors in the sum.
            sum += Math.round(distribution.get(vatDefinition).getAmount() * 100);
        }
        assertEquals(100, sum, 0);
        assertEquals(0.47, distribution.get(full).getAmount(), 0);
        // The VAT in 0.47 at 19 % is 0.47 x 19 / 119 = 0.075, rounded to 0.08.
        assertEquals(0.08, distribution.get(full).getVatamount(), 0);
        assertEquals(0.0, distribution.get(none).getVatamount(), 0);

        try {
            // A negative VAT rate is refused.
            calculator.calculateSubtotalsPerVatDefinition(Collections.singletonList(
                    new SimpleTotalPerVatDefinition(new VatDefinition(4, -7.0), 1.0)));
            fail();
        } catch (PosCalculationException expected) {
        }
    }

    @Test
    public void basketCashRounding() {
        // The results are consistent with rounding down to a step of 0.05 for mode 1, 0.10 for
        // mode 2 and 0.20 for mode 3. Mode 5 gives 12.0, and mode 4 is refused.
        assertEquals(12.35, calculator.calculateBasketRounding(12.37, 1), 0);
        assertEquals(12.3, calculator.calculateBasketRounding(12.37, 2), 0);
        assertEquals(12.2, calculator.calculateBasketRounding(12.37, 3), 0);
        assertEquals(12.0, calculator.calculateBasketRounding(12.37, 5), 0);
        // A negative amount rounds toward negative infinity: -12.37 becomes -12.40, not -12.35.
        assertEquals(-12.4, calculator.calculateBasketRounding(-12.37, 1), 0);
        try {
            calculator.calculateBasketRounding(12.37, 4);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
