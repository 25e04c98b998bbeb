/*
 * Holds the log time of a transaction start. Lombok leaves the hand-written setter in place and
 * Jackson uses it when reading, so sub-second precision is dropped on the way in; validate checks
 * only that a time is present.
 */
package com.tormetra.dfka2dsfinvk.v1.dfka.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.tormetra.dfka2dsfinvk.validation.ConstraintViolation;
import com.tormetra.dfka2dsfinvk.validation.NotNullValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.util.Set;

import org.threeten.bp.OffsetDateTime;

import lombok.Data;

@Data
@JsonPropertyOrder({"logTime"})
public class StartTransaction implements Validatable<StartTransaction>{

    @JsonProperty("log_time")
    private OffsetDateTime logTime;

    /**
     * Stores the given time with its nanoseconds dropped.
     *
     * @param offsetDateTime
     */
    public void setLogTime(OffsetDateTime offsetDateTime) {
        // Calling withNano on null would throw, so a missing time is stored as null instead.
        if(offsetDateTime == null){
            this.logTime = null;
            return;
        }else {
            // For example, 10:15:30.789+02:00 is stored as 10:15:30+02:00, and the offset is kept
            // as given.
            this.logTime = offsetDateTime.withNano(0);
        }
    }

    public Set<ConstraintViolation<StartTransaction>> validate(){
        NotNullValidator nnv = new NotNullValidator<>();
        return nnv.validate(logTime, this, "logTime");
    }
}
