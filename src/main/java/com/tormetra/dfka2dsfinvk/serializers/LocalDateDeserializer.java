/*
 * Parses a JSON date string into a threetenbp LocalDate for the shared mapper.
 */
package com.tormetra.dfka2dsfinvk.serializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Reads what {@link LocalDateSerializer} writes.
 */
public class LocalDateDeserializer extends JsonDeserializer<LocalDate> {

    @Override
    public LocalDate deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // ISO_LOCAL_DATE needs two-digit month and day, so a one-digit month or day, or a trailing
        // time part, fails with a DateTimeParseException.
        return LocalDate.parse(parser.getText(), DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
