/*
 * Writes a DfkaTaxonomieV2 document or a single Transaction to an output stream through the
 * inherited generic write. The validation flag is chosen once at construction and given to the
 * base class, and both write methods rely on it.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka;

import com.tormetra.dfka2dsfinvk.DfkaDataWriterBase;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;

import java.io.IOException;
import java.io.OutputStream;

public class DataWriter extends DfkaDataWriterBase<DfkaTaxonomieV2, Transaction> {
    /**
     * A no-argument instance passes true for validationEnabled.
     */
    public DataWriter() {
        super(true);
    }

    /**
     * Lets a caller pass false; the flag goes to the base constructor as is.
     */
    public DataWriter(boolean validationEnabled) {
        super(validationEnabled);
    }

    @Override
    public void writeDfka(OutputStream outputStream, DfkaTaxonomieV2 dfka) throws IOException {
        // Both write methods end in the same write call; only the declared parameter type differs.
        write(outputStream, dfka);
    }

    @Override
    public void writeTransaction(OutputStream outputStream, Transaction transaction) throws IOException {
        write(outputStream, transaction);
    }
}
