/*
 * Turns a JSON string into an OffsetDateTime. It first requires exactly three fraction digits
 * followed by an offset, and retries without any fraction when that parse fails.
 */
package com.tormetra.dfka2dsfinvk.v2.serializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class TseLogtimeDeserializer extends JsonDeserializer<OffsetDateTime> {

    // yyyy-MM-dd'T'HH:mm:ss'.'SSSXXX
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.'SSSXXX");
    /**
     * Used only after the primary pattern rejects the text. A value ending in ":12+01:00" with no
     * fraction lands here, while one with two or four fraction digits fails both patterns.
     */
    private static final DateTimeFormatter FALLBACK_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    @Override
    public OffsetDateTime deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        try {
            return OffsetDateTime.parse(jsonParser.getText(), FORMATTER);
        } catch (DateTimeParseException dtpe) {
            // A second DateTimeParseException is not caught and propagates out of deserialize.
            return OffsetDateTime.parse(jsonParser.getText(), FALLBACK_FORMATTER);
        }
    }
}
