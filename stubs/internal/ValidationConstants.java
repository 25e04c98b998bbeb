// Stand-in for the vr:Pay me SDK (internal.ValidationConstants): the VAT rates (DE, AT) and card types
// a payment may carry. validTaxes is the same set under the name RefundRequestBuilder reads.
package internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ValidationConstants {

    public static final Set<Float> VALID_TAX_RATES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(0f, 5f, 7f, 10f, 13f, 16f, 19f, 20f)));
    public static final Set<Float> validTaxes = VALID_TAX_RATES;
    public static final Set<String> VALID_CARD_TYPES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("DEBIT", "CREDIT", "PREPAID")));

    private ValidationConstants() {
    }
}
