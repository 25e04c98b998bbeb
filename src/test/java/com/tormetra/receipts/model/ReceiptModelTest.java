/*
 * Builds a receipt line and a card payment with the fluent setters, converts both to JSON with a
 * plain Gson and checks the nested field names, equality after reading back and that an unset
 * merchant receipt stays null.
 */
package com.tormetra.receipts.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ReceiptModelTest {

    @Test
    public void receiptLineAndPaymentToJsonAndBack() {
        Gson gson = new Gson();
        ReceiptItem item = new ReceiptItem().name("Erdbeeren 500g").price(7.99).quantity(1.0).vatShortDescription("B")
                .discount(new Discount().text("10% Rabatt").value(0.8))
                .weighing(new ReceiptItemWeighing().weighing(0.5).weighingUnitPrice(15.98).weighingPrice(7.99))
                .addRowsItem(new ReceiptItemRow().text("Herkunft: Deutschland"));
        Payment payment = new Payment().amount(13.5).type("EC").provider("Terminal")
                .providerCustomerReceipt(new ProviderReceipt().addLinesItem("Kundenbeleg").addLinesItem("Betrag 13,50 EUR"));

        JsonObject itemJson = gson.toJsonTree(item).getAsJsonObject();
        assertEquals(0.8, itemJson.getAsJsonObject("discount").get("value").getAsDouble(), 0);
        // addRowsItem stores its row in the JSON array "rows", whose elements carry a "text"
        // field.
        assertEquals("Herkunft: Deutschland", itemJson.getAsJsonArray("rows").get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(15.98, itemJson.getAsJsonObject("weighing").get("weighingUnitPrice").getAsDouble(), 0);
        assertEquals(item, gson.fromJson(gson.toJson(item), ReceiptItem.class));

        Payment readBack = gson.fromJson(gson.toJson(payment), Payment.class);
        assertEquals(payment, readBack);
        assertEquals("Betrag 13,50 EUR", readBack.getProviderCustomerReceipt().getLines().get(1));
        // Only the customer receipt was set, so the merchant receipt stays null after reading
        // back.
        assertNull(readBack.getProviderMerchantReceipt());
    }
}
