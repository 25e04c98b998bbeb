/*
 * Pairs a five-digit VAT amount with its VAT definition in one mutable Lombok holder; since no
 * field is final, the generated constructor takes no arguments.
 */
package com.tormetra.dfka2dsfinvk.summary.v3;

import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatAmountFiveDigit;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatDefinition;

import lombok.Data;
import lombok.RequiredArgsConstructor;

@Data
@RequiredArgsConstructor
public class VatAmountFiveDigitWithVatDefinition {
    private VatAmountFiveDigit vatAmountFiveDigit;
    private VatDefinition vatDefinition;

}
