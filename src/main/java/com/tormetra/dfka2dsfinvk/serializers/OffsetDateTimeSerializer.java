/*
 * Writes an OffsetDateTime as an ISO date-time string with offset that OffsetDateTimeDeserializer
 * reads back.
 */
package com.tormetra.dfka2dsfinvk.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * ISO-8601 with offset, e.g. 2021-03-01T12:00:00+01:00.
 */
public class OffsetDateTimeSerializer extends JsonSerializer<OffsetDateTime> {

    @Override
    public void serialize(OffsetDateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Seconds are always printed, fractions only when non-zero and without trailing zeros (.5
        // for half a second), and a zero offset prints as Z rather than +00:00.
        gen.writeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
    }
}
