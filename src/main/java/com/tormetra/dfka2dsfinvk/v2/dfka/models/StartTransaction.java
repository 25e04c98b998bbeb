/*
 * Holds the log time of a transaction start, read and written through TSE log-time converters,
 * kept at whole seconds by its setter, and checked for presence by validate().
 */
package com.tormetra.dfka2dsfinvk.v2.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.v2.serializers.TseLogtimeDeserializer;
import com.tormetra.dfka2dsfinvk.v3.serializers.TseLogtimeSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.Data;

import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder("logTime")
public class StartTransaction implements Validatable<StartTransaction>
{
    @JsonProperty("log_time")
    @JsonDeserialize(using = TseLogtimeDeserializer.class)
    @JsonSerialize(using = TseLogtimeSerializer.class)
    private OffsetDateTime logTime;

    /**
     * Overrides the Lombok setter; withNano(0) truncates rather than rounds, so 10:15:30.999 is
     * stored as 10:15:30.
     */
    public void setLogTime(OffsetDateTime logTime)
    {
        if (logTime != null)
        {
            this.logTime = logTime.withNano(0); // nur Sekunden-Genauigkeit
        }
        else
        {
            this.logTime = null;
        }
    }

    @Override
    public Set<ConstraintViolation<StartTransaction>> validate()
    {
        // Delegates the whole check to NotNullValidator, passing this object and the field name as
        // context.
        return new NotNullValidator<>().validate(logTime, this, "logTime");
    }
}
