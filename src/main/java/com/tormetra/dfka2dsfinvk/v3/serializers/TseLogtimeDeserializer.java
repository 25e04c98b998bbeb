/*
 * A Jackson deserializer that turns a log-time text into an OffsetDateTime. It tries a pattern
 * with three millisecond digits first and a seconds-only pattern second.
 */
package com.tormetra.dfka2dsfinvk.v3.serializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class TseLogtimeDeserializer extends JsonDeserializer<OffsetDateTime> {

    /**
     * Log times are parsed with milliseconds first; values without
     * milliseconds are parsed with the fallback pattern.
     * */
    private final static DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.'SSSXXX");
    /**
     * This pattern is FORMATTER without the ".SSS" part, and XXX accepts an offset such as
     * "+01:00" or "Z".
     */
    private final static DateTimeFormatter FALLBACK_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    @Override
    public OffsetDateTime deserialize(final JsonParser parser,
                                      final DeserializationContext context) throws IOException, JsonProcessingException {
        try {
            return OffsetDateTime.parse(parser.getText(), FORMATTER);
        } catch(DateTimeParseException e) {
            // Reached when the text lacks exactly three fraction digits, for example seconds
            // followed directly by "+01:00". If this parse fails too, its DateTimeParseException
            // propagates to the caller.
            return OffsetDateTime.parse(parser.getText(), FALLBACK_FORMATTER);
        }
    }
}
