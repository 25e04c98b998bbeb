/*
 * Reads the v1 models from input streams. Each override passes the stream and its concrete target
 * class to the inherited read, which fixes the base class's two type parameters to DfkaTaxonomieV2
 * and Transaction.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka;

import com.tormetra.dfka2dsfinvk.DfkaDataReaderBase;
import com.tormetra.dfka2dsfinvk.v1.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v1.dfka.models.Transaction;

import java.io.IOException;
import java.io.InputStream;

public class DataReader extends DfkaDataReaderBase<DfkaTaxonomieV2, Transaction> {

    @Override
    public DfkaTaxonomieV2 readDfka(InputStream is) throws IOException {
        return read(is, DfkaTaxonomieV2.class);
    }

    @Override
    public Transaction readTransaction(InputStream is) throws IOException {
        return read(is, Transaction.class);
    }
}
