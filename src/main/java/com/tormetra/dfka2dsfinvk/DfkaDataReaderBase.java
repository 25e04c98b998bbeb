package com.tormetra.dfka2dsfinvk;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;
import com.tormetra.dfka2dsfinvk.models.DfkaTransactionModel;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads DFKA JSON (a whole cash point closing or one transaction) into the model of one mapping version.
 */
public abstract class DfkaDataReaderBase<D extends DfkaTaxonomieModel<D>, T extends DfkaTransactionModel<T>> {

    private final ObjectMapper mapper = DfkaJson.newMapper();

    public abstract D readDfka(InputStream inputStream) throws IOException;

    public abstract T readTransaction(InputStream inputStream) throws IOException;

    protected <X> X read(InputStream inputStream, Class<X> type) throws IOException {
        return mapper.readValue(inputStream, type);
    }
}
