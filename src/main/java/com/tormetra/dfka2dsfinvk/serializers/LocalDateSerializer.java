/*
 * Writes a LocalDate as an ISO date string that LocalDateDeserializer reads back.
 */
package com.tormetra.dfka2dsfinvk.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * yyyy-MM-dd
 */
public class LocalDateSerializer extends JsonSerializer<LocalDate> {

    @Override
    public void serialize(LocalDate value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Month and day are zero-padded to two digits, so month 3, day 1 ends in -03-01.
        gen.writeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE));
    }
}
