package com.tormetra.android.pos.helper;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.signage.SignageEndpoint;
import com.tormetra.android.signage.SignagePresentationService;
import com.tormetra.android.signage.nearby.NearbyBasketConnector;
import com.tormetra.android.signage.nearby.NearbyBasketEndpoint;
import com.tormetra.android.signage.nearby.NearbyEndpoint;
import com.tormetra.android.signage.nearby.NearbyEndpointCollection;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Shows the basket to the customer: on the integrated display (broadcast "update_customer_screen"
 * with the basket as JSON, which SignagePresentationService hands to the signage page) and on every
 * second screen connected over Nearby; on a Sunmi device also on its LCD (the total, once paid the
 * change). The basket JSON: items (quantity, unitName, productName, price), total, and once paid given
 * and change.
 */
@Singleton
public class CustomerDisplayHelper implements NearbyEndpointCollection.Listener {

    private static final String LOGTAG = CustomerDisplayHelper.class.getName();

    private final Context context;
    private final Map<String, SignageEndpoint> screens = new LinkedHashMap<>();
    private NearbyBasketConnector connector;

    @Inject
    public CustomerDisplayHelper(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * Listens for second screens of the Nearby service (bound once; the cash point starts it).
     */
    public synchronized void start() {
        if (connector == null) {
            connector = new NearbyBasketConnector(context, new SignageRequestHeaderProvider());
            connector.addEndpointListener(this);
        }
    }

    /**
     * The seller's answer to a second screen asking to pair (broadcast show_nearby_connection_dialog).
     */
    public synchronized void answerConnection(String endpoint, boolean accept) {
        start();
        if (accept) {
            connector.acceptConnection(endpoint);
        } else {
            connector.rejectConnection(endpoint);
        }
    }

    @Override
    public synchronized void addEndpoint(NearbyEndpoint endpoint) {
        screens.put(endpoint.getId(), new NearbyBasketEndpoint(endpoint));
    }

    @Override
    public synchronized void removeEndpoint(NearbyEndpoint endpoint) {
        screens.remove(endpoint.getId());
    }

    public void showBasket(Productorder order, Double given, Double change) {
        start();
        String basket = toJson(order, given, change);
        context.sendBroadcast(new Intent(SignagePresentationService.UPDATE_CUSTOMER_SCREEN).setPackage(context.getPackageName())
                .putExtra("basket", basket));
        Double amount = given != null ? change : order.getTotal();
        PrintUtils.displayLCDText(context, context.getString(given != null ? R.string.posprint__receipt_back : R.string.basket_total),
                WiposUtils.getCurrencyFormatter(context.getResources().getConfiguration()).format(amount != null ? amount : 0.0));
        synchronized (this) {
            for (SignageEndpoint screen : screens.values()) {
                WiLog.d(LOGTAG, "showBasket: to " + screen.getName());
                screen.updateBasket(basket);
            }
        }
    }

    static String toJson(Productorder order, Double given, Double change) {
        JsonArray items = new JsonArray();
        for (Productorderitem item : order.getOrderItems()) {
            JsonObject line = new JsonObject();
            line.addProperty("quantity", item.getQuantity());
            line.addProperty("unitName", item.getCalculationPackingunit() != null ? item.getCalculationPackingunit().getName() : item.getUnitabbreviation());
            line.addProperty("productName", item.getReceipttext() != null ? item.getReceipttext() : item.getProductname());
            line.addProperty("price", item.getTotal());
            items.add(line);
        }
        JsonObject basket = new JsonObject();
        basket.add("items", items);
        basket.addProperty("total", order.getTotal() != null ? order.getTotal() : 0.0);
        if (given != null) {
            basket.addProperty("given", given);
            basket.addProperty("change", change != null ? change : 0.0);
        }
        return basket.toString();
    }
}
