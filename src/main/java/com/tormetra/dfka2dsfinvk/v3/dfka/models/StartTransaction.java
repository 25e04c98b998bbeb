/*
 * Wraps the log time of a transaction start, which the TSE log-time serializer and deserializer
 * pair convert to and from JSON. Validation checks only that the time is present.
 */
package com.tormetra.dfka2dsfinvk.v3.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.tormetra.dfka2dsfinvk.v3.serializers.TseLogtimeDeserializer;
import com.tormetra.dfka2dsfinvk.v3.serializers.TseLogtimeSerializer;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.threeten.bp.OffsetDateTime;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@JsonPropertyOrder({"logTime"})
public class StartTransaction implements Validatable<StartTransaction> {

    @JsonProperty("log_time")
    @JsonDeserialize(using = TseLogtimeDeserializer.class)
    @JsonSerialize(using = TseLogtimeSerializer.class)
    private OffsetDateTime logTime;

    public OffsetDateTime getLogTime() {
        return logTime;
    }

    // Written by hand instead of generated by Lombok, and Jackson uses it on deserialization, so
    // every stored time has its sub-second part dropped. For example, 10:15:30.750+01:00 becomes
    // 10:15:30+01:00, truncated rather than rounded. A null stays null, because withNano cannot be
    // called on it.
    public void setLogTime(OffsetDateTime recalledLogTime) {
        if(null == recalledLogTime){
            this.logTime = null;
        } else {
            this.logTime = recalledLogTime.withNano(0);
        }
    }

    @Override
    public Set<ConstraintViolation<StartTransaction>> validate() {
        return new NotNullValidator<OffsetDateTime>().validate(logTime, this, "logTime");
    }
}
