/*
 * Holds the closing fixture shared by the other test classes here and tests the v3 DFKA reader,
 * writer and validator on it. Writing and reading back must give an equal model and identical JSON
 * with fixed number and date formats. Broken fields are reported with their property path, a
 * default writer refuses invalid data and DataWriter(false) writes it anyway. Malformed JSON is
 * rejected, and corrected or annotated transactions survive a single-transaction round trip.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TaxNumber;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;
import com.tormetra.dfka2dsfinvk.v3.shared.types.TransactionType;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DfkaV3Test {

    /** The cash point closing of the fixture: five transactions of one day. */
    public static DfkaTaxonomieV2 readClosing() throws IOException {
        // Each call parses the resource again, so callers may change the returned model freely.
        return new DataReader().readDfka(DfkaV3Test.class.getResourceAsStream("/com/tormetra/dfka2dsfinvk/closing-v3.json"));
    }

    private static String write(DataWriter writer, DfkaTaxonomieV2 dfka) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.writeDfka(out, dfka);
        // The writer's bytes are decoded as UTF-8 so whole exports can be compared as strings.
        return out.toString("UTF-8");
    }

    @Test
    public void exportIsReadBackAsTheSameModel() throws IOException {
        DfkaTaxonomieV2 closing = readClosing();
        assertTrue(closing.validate().isEmpty());
        String json = write(new DataWriter(), closing);

        DfkaTaxonomieV2 readBack = new DataReader().readDfka(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(closing, readBack);
        // Writing the read-back model must give the same text, so formatting is stable across a
        // round trip.
        assertEquals(json, write(new DataWriter(), readBack));
        // Fixed scales: amounts with five decimals, percentages with two, quantities with three.
        // log_time has milliseconds and an offset, creation_date has seconds and an offset, and
        // business_date is a date only.
        assertTrue(json, json.contains("\"incl_vat\":2.38000") && json.contains("\"percentage\":19.00")
                && json.contains("\"quantity\":2.000") && json.contains("\"country_code\":\"DEU\"")
                && json.contains("\"log_time\":\"2024-03-01T09:01:30.000+01:00\"")
                && json.contains("\"creation_date\":\"2024-03-01T18:00:00+01:00\"") && json.contains("\"business_date\":\"2024-03-01\""));
        assertEquals(Long.valueOf(7), readBack.fetchCashPointClosingNumber());
        assertEquals("105", readBack.fetchCashPointClosingHeadLastId());
    }

    @Test
    public void validationReportsEachBrokenRuleWithItsPath() throws IOException {
        DfkaTaxonomieV2 closing = readClosing();
        // 21 characters, one more than the allowed 20.
        closing.getCashPointClosing().getHead().getCompany().setTaxNumber(new TaxNumber("123456789012345678901"));
        closing.getCashPointClosing().getTransactions().get(1).getHead().setNumber(0L);
        closing.getCashPointClosing().getTransactions().get(2).getData().getLines().get(0).getBusinessCase().setType(null);
        closing.getCashPointClosing().getHead().setFirstId("");

        Set<String> paths = new HashSet<>();
        for (ConstraintViolation<DfkaTaxonomieV2> violation : closing.validate()) {
            // Each violation keeps the validated closing as its root bean.
            assertTrue(violation.getRootBean() == closing);
            paths.add(violation.getPropertyPath() + ": " + violation.getMessage());
        }
        Set<String> expected = new HashSet<>();
        expected.add("cashPointClosing.head.company.taxNumber.taxNumber: length must be at most 20");
        expected.add("cashPointClosing.transactions[1].head.number: must be at least 1");
        expected.add("cashPointClosing.transactions[2].data.lines[0].businessCase.type: must not be null");
        expected.add("cashPointClosing.head.firstId: length must be at least 1");
        assertEquals(expected, paths);

        try {
            write(new DataWriter(), closing);
            fail("invalid data must not be written");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("cashPointClosing.transactions[1].head.number"));
        }
        // A writer built with false still writes the invalid closing.
        assertFalse(write(new DataWriter(false), closing).isEmpty());
    }

    @Test
    public void invalidJsonIsRefused() {
        for (String json : new String[]{"{\"cash_point_closing\":{\"unknown\":1}}",
                "{\"cash_point_closing\":{\"transactions\":[{\"head\":{\"type\":\"Kaufbeleg\"}}]}}"}) {
            try {
                new DataReader().readDfka(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
                fail(json);
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void transactionIsCorrectedAndAnnotated() throws IOException {
        Transaction transaction = readClosing().getCashPointClosing().getTransactions().get(0);
        transaction.addCustomFieldDescription("korrektur", "TSE ausgefallen");
        // Using the same key as the description above makes the two texts join with a comma, as
        // the read-back shows.
        transaction.correctType(TransactionType.AV_TRAINING.getValue(), "korrektur", "Typ korrigiert");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DataWriter().writeTransaction(out, transaction);
        Transaction readBack = new DataReader().readTransaction(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(TransactionType.AV_TRAINING, readBack.getHead().getType());
        assertEquals("TSE ausgefallen,Typ korrigiert", readBack.getHead().getCustomFields().getCustomFields().get("korrektur"));
        // The search ignores case: "tse AUSGEFALLEN" matches "TSE ausgefallen".
        assertTrue(readBack.hasCustomFieldDescriptionContainingText("tse AUSGEFALLEN"));
        assertEquals("101", readBack.retrieveHeadId());
    }
}
