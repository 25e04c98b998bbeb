/*
 * Serialises a Summary to a JSON string with one shared Jackson ObjectMapper configured once in a
 * static block: null fields are left out, and OffsetDateTime, LocalDate and Currency values go
 * through the project's own serializers.
 */
package com.tormetra.dfka2dsfinvk.summary;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.tormetra.dfka2dsfinvk.serializers.CurrencySerializer;
import com.tormetra.dfka2dsfinvk.serializers.LocalDateSerializer;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeSerializer;
import com.tormetra.dfka2dsfinvk.summary.pojo.Summary;

import java.io.IOException;
import java.util.Currency;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

public class SummaryMapper {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    static {
        // With AUTO_CLOSE_TARGET off, Jackson does not close a stream or writer it has been given
        // to write to.
        MAPPER.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
        // NON_NULL drops null properties from the output entirely instead of writing them as null.
        MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        SimpleModule module = new SimpleModule();
        module.addSerializer(OffsetDateTime.class, new OffsetDateTimeSerializer());
        module.addSerializer(LocalDate.class, new LocalDateSerializer());
        // The module must be registered after all serializers are added to it, as done on the next
        // line.
        module.addSerializer(Currency.class, new CurrencySerializer());
        MAPPER.registerModule(module);
    }

    public String toJsonString(Summary summary) throws IOException {
        return MAPPER.writeValueAsString(summary);
    }

}
