/*
 * Carries a transaction's process type, log time, signature counter, signature and process data,
 * mapped to snake_case JSON names in a fixed property order. The log time is read and written
 * through custom TseLogtime serializers, and its setter drops sub-second precision before storing.
 * validate() runs one validator per checked field and merges every violation into a single set,
 * reported against this object and the field name.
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
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;

import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder({
    "processType",
    "logTime",
    "signatureCounter",
    "signature",
    "processData"
})
public class FinishTransaction implements Validatable<FinishTransaction> {

    @JsonProperty("process_type")
    private String processType;

    @JsonProperty("log_time")
    @JsonDeserialize(using = TseLogtimeDeserializer.class)
    @JsonSerialize(using = TseLogtimeSerializer.class)
    private OffsetDateTime logTime;

    @JsonProperty("signature_counter")
    private Long signatureCounter;

    @JsonProperty("signature")
    private String signature;

    @JsonProperty("process_data")
    private String processData;

    // Lombok does not generate this setter because it is written out here. Jackson assigns the
    // deserialized log time through it, so 10:15:30.987+01:00 is stored as 10:15:30+01:00. Null
    // stays null.
    public void setLogTime(OffsetDateTime logTime) {
        if(logTime == null) {
            this.logTime = null;
        } else {
            this.logTime = logTime.withNano(0);
        }
    }

    @Override
    public Set<ConstraintViolation<FinishTransaction>> validate() {

        // A HashSet gathers the results of all validators, so one call reports every failing field
        // rather than stopping at the first.
        final Set<ConstraintViolation<FinishTransaction>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(new StringValidator(false, 1, 30, null).validate(processType, this, "processType"));
        constraintViolations.addAll(new NotNullValidator<OffsetDateTime>().validate(logTime, this, "logTime"));
        constraintViolations.addAll(new NumberValidator(false, null, null, BigDecimal.ZERO, null).validate(signatureCounter, this, "signatureCounter"));
        constraintViolations.addAll(new StringValidator(false, 1, null, null).validate(signature, this, "signature"));
        return constraintViolations;
    }
}
