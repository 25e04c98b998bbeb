/*
 * Reads a DfkaTaxonomieV2 document or a single Transaction from an input stream by passing the
 * matching model class to the inherited generic read, so one base routine serves both entry
 * points.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka;

import com.tormetra.dfka2dsfinvk.DfkaDataReaderBase;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;

import java.io.IOException;
import java.io.InputStream;

public class DataReader extends DfkaDataReaderBase<DfkaTaxonomieV2, Transaction> {

    @Override
    public DfkaTaxonomieV2 readDfka(InputStream inputStream) throws IOException {
        // The class token is all that tells the shared read method which model type to build from
        // the stream.
        return read(inputStream, DfkaTaxonomieV2.class);
    }

    @Override
    public Transaction readTransaction(InputStream inputStream) throws IOException {
        return read(inputStream, Transaction.class);
    }

}
