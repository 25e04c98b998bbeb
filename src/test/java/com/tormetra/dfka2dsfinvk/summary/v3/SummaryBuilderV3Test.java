/*
 * Runs SummaryBuilderV3 on the shared closing fixture and checks the resulting X-Bon and Z-Bon
 * summaries. The checks cover payment and VAT rows, totals, cancellations, cash balances, products
 * and the JSON written by SummaryMapper. One test alters the fixture to show that an unknown VAT
 * id and a sale without payment types produce a warning and a row keyed "null null" instead of an
 * exception. buildZBons is always called with one closing and must return one Zbon for it.
 */
package com.tormetra.dfka2dsfinvk.summary.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormetra.dfka2dsfinvk.summary.SummaryMapper;
import com.tormetra.dfka2dsfinvk.summary.pojo.Paymenttype;
import com.tormetra.dfka2dsfinvk.summary.pojo.Product;
import com.tormetra.dfka2dsfinvk.summary.pojo.Vat;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;
import com.tormetra.dfka2dsfinvk.v3.dfka.DfkaV3Test;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class SummaryBuilderV3Test {

    /**
     * compareTo ignores scale, so "0" matches 0.00 and "4.52" matches 4.520; the message shows
     * both values.
     */
    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    /** "name: total/count" per payment type, or per VAT row "name: incl/vat/excl", sorted by name. */
    private static Map<String, String> rows(Zbon zbon) {
        // A TreeMap keeps the rows sorted by name, so the string comparisons below do not depend
        // on the builder's order. Payment and VAT rows share one map, so their keys must not
        // collide.
        Map<String, String> rows = new TreeMap<>();
        for (Paymenttype p : zbon.getPaymenttypes()) rows.put(p.getName(), p.getTotal() + "/" + p.getCount());
        // The key joins VAT name and rate with a space; a row with neither set becomes "null
        // null".
        for (Vat v : zbon.getVats()) rows.put(v.getVatname() + " " + v.getVatvalue(), v.getInclVatTotal() + "/" + v.getVatamount() + "/" + v.getExclVatTotal());
        return rows;
    }

    private static Zbon build(DfkaTaxonomieV2 closing, boolean xbon, boolean fillProducts) {
        // The closing is wrapped in a one-element list, and exactly one summary must come back.
        List<Zbon> zbons = new SummaryBuilderV3().buildZBons(Collections.singletonList(closing), xbon, fillProducts);
        assertEquals(1, zbons.size());
        return zbons.get(0);
    }

    @Test
    public void xbonOfAClosing() throws IOException {
        Zbon xbon = build(DfkaV3Test.readClosing(), true, false);

        assertEquals("X-Bon", xbon.getTitle());
        assertEquals("NO_TRAINING", xbon.getMode());
        assertEquals(Long.valueOf(7), xbon.getNumber());
        assertEquals(Long.valueOf(101), xbon.getFirstReceiptnumber());
        assertEquals(Long.valueOf(105), xbon.getLastReceiptnumber());
        assertEquals("Hauptstr. 1, 12345 Musterstadt", xbon.getCompanyAddress());
        assertEquals("123/456/78901", xbon.getCompanyTaxnumber());
        // The payment rows add up to the VAT totals: 3.45 + 1.07 = 4.52 including VAT, and 0.14 +
        // 0.38 = 0.52 VAT.
        assertEquals("[Bar=3.45/2, EC-Karte=1.07/1, Ermäßigt 7.00=2.14/0.14/2.00, Normal 19.00=2.38/0.38/2.00, Unbar gesamt=1.07/1]",
                rows(xbon).entrySet().toString());
        assertAmount("4.52", xbon.getInclVatTotal());
        assertAmount("0.52", xbon.getVatTotal());
        assertEquals(1, xbon.getCancellationCount());
        assertAmount("-2.38", xbon.getCancellationTotal());
        assertAmount("50.00", xbon.getExchangeMoney());
        assertAmount("0", xbon.getCashtransitBalance());
        // The X-Bon balance is the exchange money plus sales: 50.00 + 4.52 = 54.52.
        assertAmount("54.52", xbon.getCashdeskBalance());
        // Even with fillProducts false, the product list starts with a "Brutto I" row.
        assertEquals("Brutto I", xbon.getProducts().get(0).getLabel());
        assertTrue(xbon.getErrors().toString(), xbon.getErrors().isEmpty());
    }

    @Test
    public void zbonWithProductsAndItsJson() throws IOException {
        Zbon zbon = build(DfkaV3Test.readClosing(), false, true);
        assertEquals("Z-Bon-Nr.", zbon.getTitle());
        // Unlike the X-Bon, the Z-Bon has no exchange money, so its cash desk balance is just the
        // 4.52 of sales.
        assertNull(zbon.getExchangeMoney());
        assertAmount("4.52", zbon.getCashdeskBalance());
        Map<Long, String> products = new TreeMap<>();
        for (Product p : zbon.getProducts()) products.put(p.getPackingunitId(), p.getLabel() + " " + p.getInclVatTotal());
        assertEquals("{100=Kaffee 2.38, 200=Brötchen 2.14}", products.toString());

        // SummaryMapper writes version 3, offset date-times and numbers as JSON numbers, and
        // leaves out the null exchange money.
        JsonNode json = new ObjectMapper().readTree(new SummaryMapper().toJsonString(zbon));
        assertEquals(3, json.get("version").asInt());
        assertEquals("2024-03-01T09:01:00+01:00", json.get("earliestDateTime").asText());
        assertEquals("2024-03-01T18:00:00+01:00", json.get("latestDateTime").asText());
        assertEquals("Filiale Mitte", json.get("locations").asText());
        assertEquals(4.52, json.get("inclVatTotal").asDouble(), 0);
        assertEquals(2, json.get("products").size());
        assertFalse(json.has("exchangeMoney"));
    }

    @Test
    public void cashDebitValueCountsCashOfSalesAndTransit() throws IOException {
        // 53.45 is the 3.45 paid in cash plus 50.00, the amount the X-Bon shows as exchange money.
        assertAmount("53.45", new SummaryBuilderV3().calcDebitValue(DfkaV3Test.readClosing()));
    }

    @Test
    public void undefinedVatIdAndMissingPaymentsGiveWarnings() throws IOException {
        DfkaTaxonomieV2 closing = DfkaV3Test.readClosing();
        Transaction sale = closing.getCashPointClosing().getTransactions().get(2);
        // Points the first VAT amount of the third transaction to id 3, which the fixture does not
        // define.
        sale.getData().getLines().get(0).getBusinessCase().getAmountsPerVatId().get(0).setId(3L);
        sale.getData().setPaymentTypes(null);

        Zbon zbon = build(closing, false, false);
        assertTrue(zbon.getWarnings().toString(), zbon.getWarnings().contains("vatdefinition with id 3 is not set"));
        // The changed sale's 1.07 leaves Ermäßigt (2.14 to 1.07) and forms the "null null" row.
        // With its payment types gone, EC-Karte disappears and Unbar drops to 0.0/0. The VAT rows
        // still add up to 4.52.
        assertEquals("[Bar=3.45/2, Ermäßigt 7.00=1.07/0.07/1.00, Normal 19.00=2.38/0.38/2.00, Unbar gesamt=0.0/0, null null=1.07/0.07/1.00]",
                rows(zbon).entrySet().toString());
        assertAmount("4.52", zbon.getInclVatTotal());
    }
}
