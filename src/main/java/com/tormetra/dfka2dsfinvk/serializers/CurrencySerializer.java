/*
 * Writes a Currency as its currency code string; DfkaJson registers it for the shared mapper, with
 * no matching Currency deserializer registered there.
 */
package com.tormetra.dfka2dsfinvk.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Currency;

/**
 * The ISO 4217 code, e.g. EUR.
 */
public class CurrencySerializer extends JsonSerializer<Currency> {

    @Override
    public void serialize(Currency value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(value.getCurrencyCode());
    }
}
