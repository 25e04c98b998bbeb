// Stand-in for the scale device behind IScaleService: a gross load lies on it (put()); each weighing
// answers the product with the net weight (load less the product's tare), the product's unit price
// and the price rounded to cents, in kg. Nothing or less than the tare on it: status NONE, no weight.
// It keeps the products it was asked to weigh, for tests to read.
package com.tormetra.android.wiegen.connect;

import com.tormetra.android.wiegen.dto.Info;
import com.tormetra.android.wiegen.dto.Product;
import com.tormetra.android.wiegen.dto.WeighingResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ScaleServiceStandIn extends IScaleService.Stub {

    private double load;
    private int queueIndex;
    private final List<Product> weighed = new ArrayList<>();

    /** Lays a gross weight (kg) on the scale; 0 empties it. */
    public synchronized void put(double grossKg) {
        load = grossKg;
    }

    public synchronized List<Product> weighed() {
        return new ArrayList<>(weighed);
    }

    @Override
    public Info getInfo() {
        Info info = new Info();
        info.setDeviceManufacturer("Stand-in");
        info.setDeviceModel("Waage");
        info.setScaleAttached(true);
        return info;
    }

    @Override
    public synchronized WeighingResult weigh(Product product) {
        weighed.add(product);
        BigDecimal net = BigDecimal.valueOf(load)
                .subtract(BigDecimal.valueOf(product.getTarevalue() == null ? 0 : product.getTarevalue()))
                .setScale(3, RoundingMode.HALF_UP);
        WeighingResult result;
        if (net.signum() <= 0) {
            result = new WeighingResult(WeighingResult.ScaleStatus.NONE, null, product.getUnitprice(), null);
        } else {
            BigDecimal price = net.multiply(BigDecimal.valueOf(product.getUnitprice())).setScale(2, RoundingMode.HALF_UP);
            result = new WeighingResult(net.doubleValue(), product.getUnitprice(), price.doubleValue());
        }
        result.setQueueIndex(++queueIndex);
        return result;
    }
}
