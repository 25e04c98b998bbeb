package com.tormetra.android.pos.scale;

import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.wiegen.dto.Product;
import com.tormetra.android.wiegen.dto.WeighingResult;
import com.tormetra.base.pojo.Productorderitem;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Between the cash point and the scale's data objects: the product handed to the scale, its result
 * on a basket item, and the result as text.
 */
public class WeighHelper {

    private final NumberFormat weightFormatter = WiposUtils.getWeightFormatteKG();
    private final NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.GERMANY);

    public Product buildProduct(String label, Double quota, double unitprice, Double tare) {
        return new Product(label, quota, unitprice, tare);
    }

    /**
     * A result with a weight above 0 (the net weight) counts.
     */
    public boolean isValid(WeighingResult result) {
        return result != null && result.getWeight() != null && result.getWeight() > 0 && result.getPrice() != null;
    }

    /**
     * The scale's weight, unit price and price go onto the item, which keeps them for the receipt.
     */
    public void applyWeighingResult(Productorderitem item, WeighingResult result) {
        item.setWeighingWeight(result.getWeight());
        item.setWeighingUnitprice(result.getUnitPrice());
        item.setWeighingPrice(result.getPrice());
    }

    /**
     * "0,450 kg x 12,00 €/kg = 5,40 €"
     */
    public String buildWeighingResultTextForBasket(Double unitprice, Double weight, Double price) {
        return String.format("%s x %s/kg = %s",
                weight == null ? "-" : weightFormatter.format(weight),
                unitprice == null ? "-" : currencyFormatter.format(unitprice),
                price == null ? "-" : currencyFormatter.format(price));
    }
}
