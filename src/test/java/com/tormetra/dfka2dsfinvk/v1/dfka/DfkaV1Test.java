/*
 * Reads the v3 closing fixture with the v1 reader and writer, validates it, round-trips it and
 * checks that writing refuses an out-of-range VAT definition id.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormetra.dfka2dsfinvk.v1.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v1.dfka.models.VatDefinition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * The older mapping reads and writes the same wire format for the fields both mappings have.
 */
public class DfkaV1Test {

    @Test
    public void v1ExportRoundTrip() throws IOException {
        // The same fixture the v3 tests use, read through the v1 models.
        DfkaTaxonomieV2 closing = new DataReader().readDfka(getClass().getResourceAsStream("/com/tormetra/dfka2dsfinvk/closing-v3.json"));
        assertTrue(closing.validate().toString(), closing.validate().isEmpty());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DataWriter().writeDfka(out, closing);
        DfkaTaxonomieV2 readBack = new DataReader().readDfka(new ByteArrayInputStream(out.toByteArray()));
        // The write and read-back must give an equal model and keep the first transaction id
        // "101".
        assertEquals(closing, readBack);
        assertEquals("101", readBack.fetchCashPointClosingHeadFirstId());

        VatDefinition vatDefinition = closing.getCashPointClosing().getHead().getCompany().getLocation().getCashRegister().getVatDefinitions().get(0);
        // 8 is outside the allowed id ranges, so the writer validates before writing and throws an
        // IOException naming the field path.
        vatDefinition.setId(8L);
        try {
            new DataWriter().writeDfka(new ByteArrayOutputStream(), closing);
            fail("v1 VAT ids are 1 to 7 or from 1000");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("cashPointClosing.head.company.location.cashRegister.vatDefinitions[0].id"));
        }
    }
}
