/*
 * Models the finish step of a transaction: process type, log time, signature counter, signature
 * and process data. The log time goes through custom serializer classes and is cut to whole
 * seconds when set. validate checks processType, logTime, signatureCounter and signature into one
 * set.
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
import com.tormetra.dfka2dsfinvk.validation.NumberValidator;
import com.tormetra.dfka2dsfinvk.validation.StringValidator;
import com.tormetra.dfka2dsfinvk.validation.Validatable;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;

import org.threeten.bp.OffsetDateTime;

@Data
@JsonPropertyOrder({"processType", "logTime", "signatureCounter", "signature", "processData"})
public class FinishTransaction implements Validatable<FinishTransaction> {

    @JsonProperty("process_type")
    private String processType;

    @JsonProperty("log_time")
    @JsonSerialize(using = TseLogtimeSerializer.class)
    @JsonDeserialize(using = TseLogtimeDeserializer.class)
    private OffsetDateTime logTime;

    @JsonProperty("signature_counter")
    private Long signatureCounter;

    @JsonProperty("signature")
    private String signature;

    @JsonProperty("process_data")
    private String processData;

    // Lombok's @Data generates no accessor where one is written by hand, so these explicit getters
    // take the place of the generated ones.
    public String getProcessType() {
        return processType;
    }

    public OffsetDateTime getLogTime() {
        return logTime;
    }

    /**
     * Stores the log time truncated to whole seconds.
     */
    public void setLogTime(OffsetDateTime logTime) {
        // A null argument is stored as null, because withNano cannot be called on it.
        if (logTime == null) {
            this.logTime = null;
        } else {
            // Drops only the fraction of a second while keeping the offset. For example,
            // 12:30:45.987+01:00 becomes 12:30:45+01:00.
            this.logTime = logTime.withNano(0);
        }
    }

    public Long getSignatureCounter() {
        return signatureCounter;
    }

    public String getSignature() {
        return signature;
    }

    public String getProcessData() {
        return processData;
    }

    @Override
    public Set<ConstraintViolation<FinishTransaction>> validate() {
        final Set<ConstraintViolation<FinishTransaction>> constraintViolations = new HashSet<>();
        constraintViolations.addAll(new StringValidator(false, 1, 30, null).validate(processType, this, "processType"));
        constraintViolations.addAll(new NotNullValidator<>().validate(logTime, this, "logTime"));
        // BigDecimal.ZERO is the only non-null numeric argument, so the counter is measured
        // against zero alone.
        constraintViolations.addAll(new NumberValidator(false, null, null, BigDecimal.ZERO, null).validate(signatureCounter, this, "signatureCounter"));
        // The signature gets 1 and no second numeric value, unlike processType, which gets 1 and
        // 30.
        constraintViolations.addAll(new StringValidator(false, 1, null, null).validate(signature, this, "signature"));
        return constraintViolations;
    }
}
