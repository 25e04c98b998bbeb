/*
 * Writes the v1 taxonomy and transaction models to output streams. Both overrides hand the object
 * to the inherited write, and each constructor forwards a validation flag to the base class.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka;

import com.tormetra.dfka2dsfinvk.DfkaDataWriterBase;
import com.tormetra.dfka2dsfinvk.v1.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v1.dfka.models.Transaction;

import java.io.IOException;
import java.io.OutputStream;

public class DataWriter extends DfkaDataWriterBase<DfkaTaxonomieV2, Transaction> {

    /**
     * The no-argument form passes true, so validation is on by default.
     */
    public DataWriter() {
        super(true);
    }

    public DataWriter(boolean validationEnabled) {
        super(validationEnabled);
    }

    @Override
    public void writeDfka(OutputStream os, DfkaTaxonomieV2 dfka) throws IOException {
        write(os, dfka);
    }

    @Override
    public void writeTransaction(OutputStream os, Transaction transaction) throws IOException {
        write(os, transaction);
    }
}
