package com.tormetra.dfka2dsfinvk.validation;

/**
 * The element validator of lists of models; checks like {@link ContextualValidator}.
 */
public class ValidatableValidator<T extends Validatable<?>> extends ContextualValidator<T> {

    public ValidatableValidator(boolean nullable) {
        super(nullable);
    }
}
