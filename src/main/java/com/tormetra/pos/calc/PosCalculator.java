/*
 * Works out line prices, discounts, VAT and totals for an order with BigDecimal arithmetic, then
 * writes them back into the order and its items as doubles. calculate walks the items in list
 * order: getPrice gives each line's price, rounding applies the item's rounding factor,
 * calculateDiscount derives the discount and calculateVatamount extracts the VAT contained in the
 * discounted line total. The calcversion decides in what order these steps run and which values
 * are stored. Line totals and VAT are summed into the order, and the total may then be rounded to
 * the order's rounding factor. Separately, calculateDistributionPerVatDefinition splits an amount
 * across VAT groups and evens out cent differences, and calculateBasketRounding floors a cash
 * amount to a coin unit.
 */
package com.tormetra.pos.calc;

import com.tormetra.pos.calc.pojo.DistributedAmountPerVatDefinitionImpl;
import com.tormetra.pos.calc.pojo.DistributionPerVatDefinition;
import com.tormetra.pos.calc.pojo.DistributionPerVatDefinitionImpl;
import com.tormetra.pos.calc.pojo.ProductorderCalculable;
import com.tormetra.pos.calc.pojo.ProductorderitemCalculable;
import com.tormetra.pos.calc.pojo.SubtotalPerVatDefinition;
import com.tormetra.pos.calc.pojo.SubtotalsPerVatDefinition;
import com.tormetra.pos.calc.pojo.SubtotalsPerVatDefinitionImpl;
import com.tormetra.pos.calc.pojo.TotalPerVatDefinition;
import com.tormetra.pos.calc.pojo.VatDefinition;
import com.tormetra.pos.calc.util.RoundingByDecimalRestComparator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no per-order state between calls, only constants, so every result depends on the arguments
 * and the objects passed in.
 */
public class PosCalculator {
	
	/**
	 * Used when an order arrives without a version; calculate writes it back into the order and
	 * rejects stored versions outside 1 to 3.
	 */
	public static final int CURRENT_PRODUCTORDER_CALCVERSION = 3;
	
	/**
	 * Decimal places for money; the roundUp and roundDown overloads that take a BigDecimal alone
	 * use this scale.
	 */
	public static final int CURRENCY_SCALE = 2;
	/**
	 * Decimal places for weights; the roundUp and roundDown overloads that take a double alone use
	 * this scale, not the currency one, so roundUp(1.2345) gives 1.235.
	 */
	public static final int WEIGHT_SCALE = 3;

	/**
	 * Alle Berechnungen laufen immer über BigDecimals.
	 * Nur wenn schlussendlich wieder ein double für die Werterückgabe
	 * benötigt wird, kann es wieder Ungenauigkeiten in der Darstellung geben.
	 */
	public BigDecimal createBigDecimal(double value){
		// valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its long
		// binary expansion; 0.00 becomes 0.0 with scale 1.
		BigDecimal bigDecimal = BigDecimal.valueOf(value);
		return bigDecimal;
	}
	
	public BigDecimal roundWeightUp(double value){
		BigDecimal roundedValue = roundUp(createBigDecimal(value), WEIGHT_SCALE);
		return roundedValue;
	}
	
	public BigDecimal roundWeightDown(double value){
		BigDecimal roundedValue = roundDown(createBigDecimal(value), WEIGHT_SCALE);
		return roundedValue;
	}
	
	public BigDecimal roundCurrencyUp(double value){
		BigDecimal roundedValue = roundUp(createBigDecimal(value), CURRENCY_SCALE);
		return roundedValue;
	}
	
	public BigDecimal roundCurrencyDown(double value){
		BigDecimal roundedValue = roundDown(createBigDecimal(value), CURRENCY_SCALE);
		return roundedValue;
	}
	
	/**
	 * HALF_UP rounds only ties away from zero and sends everything else to the nearest step, so at
	 * scale 2, 2.345 gives 2.35, 2.344 gives 2.34 and -2.345 gives -2.35.
	 */
	public BigDecimal roundUp(BigDecimal value, int scale){
		BigDecimal roundedValue = value.setScale(scale, BigDecimal.ROUND_HALF_UP);
		return roundedValue;
	}
	
	/**
	 * HALF_DOWN differs from roundUp only on exact ties, which go toward zero: 2.345 gives 2.34,
	 * while 2.346 still gives 2.35.
	 */
	public BigDecimal roundDown(BigDecimal value, int scale){
		BigDecimal roundedValue = value.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
		return roundedValue;
	}
	
	/**
	 * A Double argument unboxes to this overload, so callers passing a Double getter get three
	 * places, not cents.
	 */
	public BigDecimal roundUp(double value){
		return roundUp(createBigDecimal(value), WEIGHT_SCALE);
	}
	
	public BigDecimal roundDown(double value){
		return roundDown(createBigDecimal(value), WEIGHT_SCALE);
	}

	public BigDecimal roundUp(BigDecimal value){
		return value.setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);
	}
	
	public BigDecimal roundDown(BigDecimal value){
		BigDecimal roundedValue = value.setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_DOWN);
		return roundedValue;
	}
	
	/**
	 * Changes the order and each item in place; the null and version checks throw before any item
	 * is touched.
	 */
	public void calculate(ProductorderCalculable productorder) throws PosCalculationException {

		if(productorder == null){
			throw new PosCalculationException("order must not be null");
		}

		Integer calcversion = productorder.getCalcversion();
		// Storing the filled-in version on the order means later runs on the same order follow the
		// same rules.
		if(calcversion == null){
			calcversion = CURRENT_PRODUCTORDER_CALCVERSION;
			productorder.setCalcversion(calcversion);
		} else if(calcversion < 1 || calcversion > 3){
			throw new PosCalculationException("invalid calcversion");
		}
		List<? extends ProductorderitemCalculable> productorderitemList = productorder.getOrderItems();
		if(productorderitemList == null){
			throw new PosCalculationException("productorderitemList must not be null");
		}
		
		// The total is summed exactly, while the VAT sum is a double rounded half up to cents
		// after each addition.
		BigDecimal orderTotalBigDecimal = createBigDecimal(0.00);
		double orderVatamountDouble = 0.00;
		for(ProductorderitemCalculable productorderitem : productorderitemList) {

			/*
	         * Position im Negativ-Bon (nur Zeilen mit negativer Stückzahl)
	         * werfen wir nicht in die Berechnung der Totals
	         */
	        boolean calculateTotal = true;
	        boolean isCanceled = false;
	        if(productorderitem.is_canceled() == true){
	        	isCanceled = true;
	        }

	        // Canceled lines with negative quantity in a normal sale stay out of the order total and
	        // the order VAT.
	        if(productorder.isNormalSale() && isCanceled && productorderitem.getQuantity() < 0){	//return: negative quantity and normalorder != credit note, correction invoice etc.
	        	calculateTotal =  false;
	        }

			BigDecimal bdUntaxedDiscountedTotal;

			// Line price before discount: the special price if set, else unit price times
			// quantity, else zero.
			BigDecimal bdPpu = getPrice(productorderitem);

			// Every item follows the order's version; no item carries its own.
			int productorderitemCalcversion = calcversion;
			switch(productorderitemCalcversion){

			// The item's rounding factor is applied to the price first, so calculateDiscount reads
			// the roundingvalue just set; the stored price is the discounted amount and no item
			// total is set.
			case 1:
				bdPpu = rounding(productorderitem, bdPpu);
				calculateDiscount(productorderitem);
				//The Productorder with calcversion=1 assumes that the discount is rounded
				bdUntaxedDiscountedTotal = bdPpu.subtract(roundUp(productorderitem.getDiscountvalue()));
				productorderitem.setPrice(bdUntaxedDiscountedTotal.doubleValue());
				break;

			// Same steps as version 1, except the stored price is the rounded price before
			// discount.
			case 2:
				bdPpu = rounding(productorderitem, bdPpu);
				productorderitem.setPrice(bdPpu.doubleValue());
				calculateDiscount(productorderitem);
				bdUntaxedDiscountedTotal = bdPpu.subtract(roundUp(productorderitem.getDiscountvalue()));
				break;

			// The discount is taken from the unrounded price, and only the discounted amount is
			// rounded and stored as the item total. Because rounding runs after calculateDiscount
			// here, the discount sees whatever roundingvalue the item held before this call.
			case 3:
				productorderitem.setPrice(bdPpu.doubleValue());
				calculateDiscount(productorderitem);
				bdUntaxedDiscountedTotal = rounding(productorderitem, bdPpu.subtract(roundUp(productorderitem.getDiscountvalue())));
				productorderitem.setTotal(bdUntaxedDiscountedTotal.doubleValue());
				break;

			default: {
				throw new PosCalculationException("invalid calcversion");
			}

			}
			// VAT is taken out of the discounted line total as if that total already contained it;
			// a null rate leaves the item's VAT amount untouched and adds nothing to the order
			// VAT.
			Double vatvalue = productorderitem.getVatvalue();
			if(vatvalue != null){
				double vatamount = calculateVatamount(bdUntaxedDiscountedTotal, vatvalue);
				productorderitem.setVatamount(vatamount);
				if(calculateTotal){
					orderVatamountDouble = roundUp(createBigDecimal(orderVatamountDouble).add(createBigDecimal(vatamount))).doubleValue();
				}
			}
			if(calculateTotal){
				// Excluded canceled lines still get their price, discount and VAT set above; only
				// the order sums skip them.
				orderTotalBigDecimal = orderTotalBigDecimal.add(bdUntaxedDiscountedTotal);
			}
		}


		//Productorder
		productorder.setVatamount(orderVatamountDouble);
		
		// Rounding amount is old minus new: 10.37 with factor 20 becomes 10.35, giving a rounding
		// amount of 0.02.
		if(productorder.getRoundingFactor() != null){
			BigDecimal oldTotal = orderTotalBigDecimal;
			orderTotalBigDecimal = rounding(orderTotalBigDecimal, productorder.getRoundingFactor());
			productorder.setRoundingAmount(oldTotal.subtract(orderTotalBigDecimal).doubleValue());
		}
		if(orderTotalBigDecimal == null){
			productorder.setTotal(null);
		} else {
			productorder.setTotal(orderTotalBigDecimal.doubleValue());
		}
	}

	/**
	 * Sums the VAT amounts already stored on the items, rounding each half up to cents before
	 * adding; a null order, null list or null item VAT contributes nothing, so the result can be
	 * 0.0.
	 */
	public double calculateVatamountSum(ProductorderCalculable productorder) {

		BigDecimal summedVatamountBigDecimal = createBigDecimal(0.00);
		summedVatamountBigDecimal = summedVatamountBigDecimal.setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);

		List<? extends ProductorderitemCalculable> productorderitemList = null;
		if(productorder != null){
			productorderitemList = productorder.getOrderItems();
		}

		if(productorderitemList != null){
			for(ProductorderitemCalculable productorderitem : productorderitemList) {
				Double vatamount = productorderitem.getVatamount();
				if(vatamount != null){
					summedVatamountBigDecimal = summedVatamountBigDecimal.add(createBigDecimal(vatamount).setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP));
					summedVatamountBigDecimal = summedVatamountBigDecimal.setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);
				}
			}
		}
		return summedVatamountBigDecimal.doubleValue();
	}

	/**
	 * Divides by one plus the rate, rounds that net part to cents and returns the difference. For
	 * 10.00 at 19 the factor is 1.1900, the net 8.40 and the VAT 1.60; the rate itself is cut to
	 * four places after dividing by 100.
	 */
	public Double calculateVatamount(BigDecimal untaxedDiscountedTotal, double vatvalue){
		//vatReverseFactor would be 1.19 at a vat of 19%
		BigDecimal vatReverseFactor = createBigDecimal(vatvalue).divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(1));
		BigDecimal untaxedTotalBigDecimal = untaxedDiscountedTotal.divide(vatReverseFactor, CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);
		BigDecimal vatamountBigDecimal = untaxedDiscountedTotal.subtract(untaxedTotalBigDecimal);
		double vatamount = vatamountBigDecimal.doubleValue();
		return vatamount;
	}

	/**
	 * The double goes through roundUp(double), so it keeps three places, not cents, before the VAT
	 * is extracted.
	 */
	public Double calculateVatamount(double untaxedDiscountedTotal, double vatvalue){
		return calculateVatamount(roundUp(untaxedDiscountedTotal), vatvalue);
	}

	/**
	 * Starts from the unit price rounded to cents; versions 2 and 3 subtract a given discount,
	 * version 3 also a given special price, rounding after each step. Example for version 3: 5.00
	 * less 0.50 less 1.00 gives 3.50. Version 1 and any other number return just the rounded unit
	 * price.
	 */
	public BigDecimal calculateGrossPrice(int calcversion, double unitprice, Double discountvalue, Double specialprice){
		BigDecimal bdPpu = roundUp(createBigDecimal(unitprice));
		if(calcversion == 2 || calcversion == 3){
			if(discountvalue != null){
				bdPpu = roundUp(bdPpu.subtract(createBigDecimal(discountvalue)));
			}
			if(calcversion == 3 && specialprice != null){
				bdPpu = roundUp(bdPpu.subtract(createBigDecimal(specialprice)));
			}
		}
		return bdPpu;
	}
	
	/**
	 * Returns the price of an position in a productorder
	 * which is the specialprice, if defined. If specialprice
	 * is not defined, priceTo will be calulated and returned.
	 * priceTo = ppu * quantity
	 * If quantity = 0, the priceTo will be 0.
	 * If ppu nor specialprice is defined, 0 will be returned.
	 */
	public BigDecimal getPrice(ProductorderitemCalculable order) {
		BigDecimal priceTo;
		if(order.getSpecialprice() != null){
			// getSpecialprice yields a boxed Double, so roundUp resolves to the double overload
			// and the special price keeps three places, whereas the product below is rounded to
			// cents.
			priceTo = roundUp(order.getSpecialprice());
		} else {
			if(order.getUnitprice() == null){
				priceTo = createBigDecimal(0.00);
			} else {
				// Quantity may be fractional: 2.49 times 0.75 is 1.8675, rounded to 1.87.
				priceTo = createBigDecimal(order.getUnitprice()).multiply(createBigDecimal(order.getQuantity()));
				priceTo = roundUp(priceTo);
			}
		}
		return priceTo;
	}
	
	/**
	 * Rounds to a multiple of the given roundingfactor.
	 * @param untaxedDiscountedTotal is not allowed to be null
	 */
	public BigDecimal rounding(ProductorderitemCalculable orderItem, BigDecimal untaxedDiscountedTotal){
		// Without a factor the amount comes back as is and the item's roundingvalue is left
		// untouched, so a value set by an earlier run stays in place.
		if(orderItem.getRoundingfactor() != null){
			BigDecimal orderRoundedTotal = rounding(untaxedDiscountedTotal, orderItem.getRoundingfactor());

			//Set the difference to receive it at the financial report
			orderItem.setRoundingvalue(roundUp(untaxedDiscountedTotal.subtract(orderRoundedTotal)).doubleValue());

			return orderRoundedTotal;
		} else {
			return untaxedDiscountedTotal;
		}
	}

	/**
	 * The factor counts steps per currency unit, so 20 rounds to multiples of 0.05 and 10 to 0.10.
	 * Truncating with intValue moves toward zero: 9.99 at factor 20 gives 199.8, then 199, then
	 * 9.95, and -9.99 gives -9.95. intValue keeps only the low 32 bits of a product beyond the int
	 * range. A null amount, a null factor or a factor of zero or less returns the amount
	 * unchanged.
	 */
	public BigDecimal rounding(BigDecimal untaxedDiscountedTotal, Double roundingfactor){
		if(untaxedDiscountedTotal != null && roundingfactor != null && roundingfactor > 0){
			int helpInt = untaxedDiscountedTotal.multiply(createBigDecimal(roundingfactor)).intValue();	//discard everything beyond the decimal separator
			untaxedDiscountedTotal = new BigDecimal(helpInt).divide(createBigDecimal(roundingfactor), CURRENCY_SCALE, BigDecimal.ROUND_HALF_DOWN);
		}
		return untaxedDiscountedTotal;
	}
	
	public BigDecimal rounding(double untaxedDiscountedTotal, Double roundingfactor){
		return rounding(createBigDecimal(untaxedDiscountedTotal), roundingfactor);
	}

	/**
	 * Always overwrites discountvalue, with 0.0 when no percentage is set. The base is the line
	 * price less whatever roundingvalue the item carries at the moment of the call; 15 percent of
	 * 10.00 gives 1.50.
	 */
	public void calculateDiscount(ProductorderitemCalculable orderitem){
		BigDecimal bdDiscountvalue = createBigDecimal(0.00);
		Double discountPercentage = orderitem.getDiscountPercentage();

		if(discountPercentage != null){

			BigDecimal bdTotal = getPrice(orderitem);
			Double roundingvalue = orderitem.getRoundingvalue();
			if(roundingvalue != null){
				bdTotal = roundUp(bdTotal.subtract(createBigDecimal(roundingvalue)));
			}

			// The exact product is divided by 100 before rounding, so 12.5 percent of 10.00
			// yields a discount of 1.25.
			bdDiscountvalue = bdTotal.multiply(createBigDecimal(discountPercentage)).divide(new BigDecimal(100));
			bdDiscountvalue = roundUp(bdDiscountvalue);
		}
		orderitem.setDiscountvalue(bdDiscountvalue.doubleValue());
	}

	public double addDoubles(Double d1, Double d2) throws PosCalculationException {
		if(d1 == null){
			throw new PosCalculationException("Input Value null not allowed: d1 is null");
		}
		if(d2 == null){
			throw new PosCalculationException("Input Value null not allowed: d2 is null");
		}
		// Adding decimal values gives 0.3 for 0.1 plus 0.2, not 0.30000000000000004; no rounding
		// is applied.
		double sum = (createBigDecimal(d1)).add(createBigDecimal(d2)).doubleValue();
		return sum;
	}
	
	/**
	 * Multiplies two doubles.
	 * If d1 * d2 leads to a value with more than 2 decimal places,
	 * the value will be rounded up or down to 2 decimal places.
	 */
	public double multiplyDoubles(Double d1, Double d2) throws PosCalculationException {
		if(d1 == null){
			throw new PosCalculationException("Input Value null not allowed: d1 is null");
		}
		if(d2 == null){
			throw new PosCalculationException("Input Value null not allowed: d2 is null");
		}
		// Rounds half up to cents: 1.005 times 3 is 3.015 and yields 3.02.
		BigDecimal rst = roundUp(createBigDecimal(d1).multiply(createBigDecimal(d2)));
		return rst.doubleValue();
	}
	
	/**
	 * Returns the price per unit.
	 * If specialprice is defined, the quotient of 
	 * specialprice divided by quantity will be returned.
	 * If specialprice is not defined, unitprice will be returned.
	 * If neither specialprice nor unitprice is defined, null will be returned.
	 */
	public BigDecimal calculatePpu(ProductorderitemCalculable orderitem){
		BigDecimal ppu;
		if(orderitem.getSpecialprice() != null){
			Double specialprice = orderitem.getSpecialprice();
			Double quantity = orderitem.getQuantity();
			if(specialprice == null || quantity == null){
				ppu = null;
			} else {
				// Both values take the double overload and keep three places; divide without a
				// scale keeps the dividend's scale of three, and the final roundUp brings it to
				// cents, so 10.00 over 3 gives 3.333, then 3.33. A quantity that rounds to 0.000
				// makes divide throw ArithmeticException.
				BigDecimal bdSpecialprice = roundUp(specialprice);
				BigDecimal bdQuantity = roundUp(quantity);
				ppu = bdSpecialprice.divide(bdQuantity, BigDecimal.ROUND_HALF_UP);
			
				ppu = roundUp(ppu);
			}
		} else {
			Double unitprice = orderitem.getUnitprice();
			if(unitprice != null){
				ppu = roundUp(unitprice);
			} else {
				ppu = null;
			}
		}
		return ppu;
	}

	/**
	 * Each total is handed to the accumulator in list order before finish builds the result; a
	 * null list still reaches finish with nothing added.
	 */
	public SubtotalsPerVatDefinition calculateSubtotalsPerVatDefinition(
			List<? extends TotalPerVatDefinition> totalsPerVatDefinition) throws PosCalculationException {
		SubtotalsPerVatDefinitionImpl subtotalsPerVatDefinition = new SubtotalsPerVatDefinitionImpl();
		if(totalsPerVatDefinition != null){
			for(TotalPerVatDefinition totalPerVatDefinition : totalsPerVatDefinition){
				subtotalsPerVatDefinition.add(totalPerVatDefinition);
			}
		}
		
		return subtotalsPerVatDefinition.finish();
	}

	/**
	 * A null subtotal set returns the distribution created from the amount with nothing put into
	 * it.
	 */
	public DistributionPerVatDefinition calculateDistributionPerVatDefinition(SubtotalsPerVatDefinition subtotalsPerVatDefinition, double amountToDistribute) {

		DistributionPerVatDefinitionImpl distributionPerVatDefinition = new DistributionPerVatDefinitionImpl(amountToDistribute);
		if(subtotalsPerVatDefinition != null){
			
			BigDecimal amountToDistributeBigDecimal = createBigDecimal(amountToDistribute);
			amountToDistributeBigDecimal = amountToDistributeBigDecimal.setScale(5, BigDecimal.ROUND_HALF_UP);
			BigDecimal sumDistributedAmountOfAllVatPercentages = createBigDecimal(0.00);
			sumDistributedAmountOfAllVatPercentages = sumDistributedAmountOfAllVatPercentages.setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);
			List<DistributedAmountPerVatDefinitionImpl> notClearedDistributedAmountsPerVatDefinition = new ArrayList<DistributedAmountPerVatDefinitionImpl>();
			
			for(SubtotalPerVatDefinition subtotalPerVatDefinition : subtotalsPerVatDefinition.values()){
				VatDefinition vatDefinition = subtotalPerVatDefinition.getVatDefinition();
				
				BigDecimal hundred = createBigDecimal(100.00).setScale(5, BigDecimal.ROUND_HALF_UP);
				BigDecimal bdvatpercentage = subtotalPerVatDefinition.getPercentage();
				
				// The amount is divided by 100 at five places and multiplied by the group's
				// percentage, so 10.00 at 30 gives a share of 3.00.
				BigDecimal distributeAmountToCurrentVatBigDecimal = amountToDistributeBigDecimal.divide(hundred, 5, BigDecimal.ROUND_HALF_UP).multiply(bdvatpercentage);
				DistributedAmountPerVatDefinitionImpl distributedAmountPerVatDefinition = new DistributedAmountPerVatDefinitionImpl(vatDefinition, distributeAmountToCurrentVatBigDecimal);
				notClearedDistributedAmountsPerVatDefinition.add(distributedAmountPerVatDefinition);
				// The running sum is rounded to cents after each addition, so it can drift from
				// the exact shares: 0.05 split 50 and 50 gives shares of 0.025, sums 0.03 and then
				// 0.06, and a gap of -0.01.
				sumDistributedAmountOfAllVatPercentages = sumDistributedAmountOfAllVatPercentages.add(distributeAmountToCurrentVatBigDecimal).setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);
			}
			// Must run before the VAT loop, since each VAT amount is computed from the corrected
			// share.
			correctRoundingDifferences(amountToDistributeBigDecimal, sumDistributedAmountOfAllVatPercentages, notClearedDistributedAmountsPerVatDefinition);
			
			for(DistributedAmountPerVatDefinitionImpl distributedAmountPerVatDefinition : notClearedDistributedAmountsPerVatDefinition){
				VatDefinition vatDefinition = distributedAmountPerVatDefinition.getVatDefinition();
				
				Double distributedVatamount = calculateVatamount(
						distributedAmountPerVatDefinition.getAmount(), 
						vatDefinition.getPercentage().doubleValue());
				distributedAmountPerVatDefinition.setVatamount(distributedVatamount);
				distributionPerVatDefinition.put(vatDefinition, distributedAmountPerVatDefinition);
			}
		}
		return distributionPerVatDefinition;
	}

	/**
	 * The difference is amount minus rounded sum, at cents. The list is sorted in place by
	 * RoundingByDecimalRestComparator, which fixes who gets a cent first and also the order the
	 * caller's later loop visits. Entries then gain one cent each, wrapping around the list, until
	 * the difference is used up: 0.03 over two entries gives the first two cents and the second
	 * one. Negative differences remove cents the same way; a null or empty list changes nothing.
	 */
	private void correctRoundingDifferences(BigDecimal amountTodDistributeBigDecimal, BigDecimal sumDistributedAmountOfAllVatPercentages,
			List<DistributedAmountPerVatDefinitionImpl> distributedAmountsPerVatDefinition) {

		BigDecimal differenceBigDecimal = amountTodDistributeBigDecimal.subtract(sumDistributedAmountOfAllVatPercentages).setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);
		double difference = differenceBigDecimal.doubleValue();
		// Writes the difference to standard output on every call.
		System.out.println("correctRoundingDifferences: diff = " + difference);

		if(distributedAmountsPerVatDefinition != null && !distributedAmountsPerVatDefinition.isEmpty()){

			BigDecimal _0_01 = createBigDecimal(0.01).setScale(CURRENCY_SCALE, BigDecimal.ROUND_HALF_UP);

			if(difference > 0){
				Collections.sort(distributedAmountsPerVatDefinition, new RoundingByDecimalRestComparator(false));
				do {
					for(DistributedAmountPerVatDefinitionImpl distributedAmountPerVatDefinition : distributedAmountsPerVatDefinition){
						distributedAmountPerVatDefinition.addCent();
						differenceBigDecimal = differenceBigDecimal.subtract(_0_01);
						difference = differenceBigDecimal.doubleValue();
						// The difference is a whole number of cents and drops by exactly one cent
						// per step, so it reaches zero and the loops end.
						if(difference <= 0){
							break;
						}
					}
				} while(difference > 0);
			} else if(difference < 0){
				Collections.sort(distributedAmountsPerVatDefinition, new RoundingByDecimalRestComparator(true));
				do{
					for(DistributedAmountPerVatDefinitionImpl distributedAmountPerVatDefinition : distributedAmountsPerVatDefinition){
						distributedAmountPerVatDefinition.subtractCent();
						differenceBigDecimal = differenceBigDecimal.add(_0_01);
						difference = differenceBigDecimal.doubleValue();
						if(difference >= 0){
							break;
						}
					}
				} while(difference < 0);
			}
		}
	}
	
	/**
	 * Floors to a multiple of the mode's unit: 1 is 0.05, 2 is 0.10, 3 is 0.20, 5 is 1.00, and 4
	 * or any other mode throws. 12.37 in mode 1 is 247.4 steps, floored to 247, giving 12.35;
	 * flooring moves negatives down, so -12.37 gives -12.40. A null amount returns 0.0 without
	 * checking the mode.
	 */
	public double calculateBasketRounding(Double cashamount, int roundingMode){
		if(cashamount != null){
			BigDecimal roundingUnit = null;
			if(roundingMode == 1){
				roundingUnit = BigDecimal.valueOf(0.05);
			} else if(roundingMode == 2){
				roundingUnit = BigDecimal.valueOf(0.10);
			} else if(roundingMode == 3){
				roundingUnit = BigDecimal.valueOf(0.20);
			} else if(roundingMode == 5){
				roundingUnit = BigDecimal.valueOf(1.00);
			} else {
				throw new IllegalArgumentException("Ungültiger Rundungsmodus");
			}

			BigDecimal cashamountBigDecimal = new BigDecimal(Double.toString(cashamount));
			cashamountBigDecimal = cashamountBigDecimal.divide(roundingUnit, 0, BigDecimal.ROUND_FLOOR);
			cashamountBigDecimal = cashamountBigDecimal.multiply(roundingUnit);
			return cashamountBigDecimal.doubleValue();
		} else {
			return 0.0;
		}
	}

}
