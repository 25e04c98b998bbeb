/*
 * Builds the Jackson ObjectMapper that reading and writing share, so both sides agree on stream
 * handling, nulls and date formats. Each call returns a new mapper, and each reader or writer base
 * instance builds its own.
 */
package com.tormetra.dfka2dsfinvk;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.tormetra.dfka2dsfinvk.serializers.CurrencySerializer;
import com.tormetra.dfka2dsfinvk.serializers.LocalDateDeserializer;
import com.tormetra.dfka2dsfinvk.serializers.LocalDateSerializer;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeDeserializer;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeSerializer;

import java.util.Currency;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

/**
 * The JSON mapping of DFKA documents shared by reader and writer: null fields left out, streams left open,
 * threetenbp dates as ISO strings.
 */
final class DfkaJson {

    /**
     * Private so no instance exists; only the static factory is used.
     */
    private DfkaJson() {
    }

    static ObjectMapper newMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Jackson closes the target after writing by default; turning that off leaves the caller's
        // stream open, so more can be written or the caller closes it.
        mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
        // The same for reading: the input stream stays open after a document is read.
        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, false);
        // Null properties are left out of the output instead of being written as null.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // This module alone teaches the mapper the threetenbp date types; Currency gets only a
        // serializer, no deserializer.
        SimpleModule module = new SimpleModule();
        module.addSerializer(OffsetDateTime.class, new OffsetDateTimeSerializer());
        module.addDeserializer(OffsetDateTime.class, new OffsetDateTimeDeserializer());
        module.addSerializer(LocalDate.class, new LocalDateSerializer());
        module.addDeserializer(LocalDate.class, new LocalDateDeserializer());
        module.addSerializer(Currency.class, new CurrencySerializer());
        mapper.registerModule(module);
        return mapper;
    }
}
