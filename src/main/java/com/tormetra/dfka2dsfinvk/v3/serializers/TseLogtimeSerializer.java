/*
 * Serializer for TSE log times that always writes exactly three fraction digits followed by an
 * offset.
 */
package com.tormetra.dfka2dsfinvk.v3.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Writes TSE log times with milliseconds, the primary pattern of {@link TseLogtimeDeserializer}.
 */
public class TseLogtimeSerializer extends JsonSerializer<OffsetDateTime> {

    /**
     * SSS keeps milliseconds and drops finer digits, so 12:00:00.123456 prints as 12:00:00.123;
     * XXX prints a zero offset as Z. The formatter is immutable, so one static instance serves all
     * threads.
     */
    private final static DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.'SSSXXX");

    @Override
    public void serialize(OffsetDateTime value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(value.format(FORMATTER));
    }
}
