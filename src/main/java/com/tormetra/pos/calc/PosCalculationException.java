package com.tormetra.pos.calc;

/**
 * Thrown when an order or an amount cannot be calculated (missing values, unknown calcversion).
 */
public class PosCalculationException extends Exception {

    public PosCalculationException(String message) {
        super(message);
    }
}
