/*
 * Abstract base for version-specific writers: subclasses supply writeDfka and writeTransaction,
 * while write checks a model when validation is on and then serializes it through a mapper built
 * by DfkaJson.
 */
package com.tormetra.dfka2dsfinvk;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;
import com.tormetra.dfka2dsfinvk.models.DfkaTransactionModel;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

/**
 * Writes DFKA JSON of one mapping version. With validation enabled, data that breaks a rule is not written: the
 * write throws an IOException naming every violation.
 */
public abstract class DfkaDataWriterBase<D extends DfkaTaxonomieModel<D>, T extends DfkaTransactionModel<T>> {

    private final ObjectMapper mapper = DfkaJson.newMapper();
    /**
     * Fixed at construction; when false, write serializes models without checking them at all.
     */
    private final boolean validationEnabled;

    protected DfkaDataWriterBase(boolean validationEnabled) {
        this.validationEnabled = validationEnabled;
    }

    public abstract void writeDfka(OutputStream outputStream, D dfka) throws IOException;

    public abstract void writeTransaction(OutputStream outputStream, T transaction) throws IOException;

    /**
     * Validation runs before any byte is written, so a rejected model leaves the stream untouched;
     * the message lists each violation as path: message, in the set's unordered iteration order.
     */
    protected void write(OutputStream outputStream, Validatable<?> model) throws IOException {
        if (validationEnabled) {
            Set<? extends ConstraintViolation<?>> violations = model.validate();
            if (!violations.isEmpty()) {
                throw new IOException("DFKA data is not valid: " + violations);
            }
        }
        // The mapper is configured not to close the stream, so the caller keeps owning and closing
        // it.
        mapper.writeValue(outputStream, model);
    }
}
