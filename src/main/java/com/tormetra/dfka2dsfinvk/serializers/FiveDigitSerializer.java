/*
 * Serializer that rounds a BigDecimal to five decimals half-up and writes it as a JSON number.
 */
package com.tormetra.dfka2dsfinvk.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes a JSON number with exactly 5 decimals in plain notation.
 */
public class FiveDigitSerializer extends JsonSerializer<BigDecimal> {

    @Override
    public void serialize(BigDecimal value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Half-up rounds ties away from zero: 1.234565 becomes 1.23457 and -1.234565 becomes
        // -1.23457; 3 is padded to 3.00000, which a double would lose.
        gen.writeNumber(value.setScale(5, RoundingMode.HALF_UP).toPlainString());
    }
}
