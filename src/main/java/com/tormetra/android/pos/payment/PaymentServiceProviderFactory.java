package com.tormetra.android.pos.payment;

import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.base.pojo.Paymentserviceprovider;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the payment service (card terminal) of a provider: vr:Pay me (provider type 3) for now;
 * null for other types or a provider whose settings lack its keys.
 */
@Singleton
public class PaymentServiceProviderFactory {

    public static final long PROVIDERTYPE_VRPAYME = 3;

    private final PaymentServiceProviderRepository paymentServiceProviderRepository;

    @Inject
    public PaymentServiceProviderFactory(PaymentServiceProviderRepository paymentServiceProviderRepository) {
        this.paymentServiceProviderRepository = paymentServiceProviderRepository;
    }

    public PaymentService getPaymentService(Paymentserviceprovider provider) {
        if (provider == null || provider.getParsedSettings() == null) {
            return null;
        }
        if (provider.getPaymentserviceprovidertype_id() == PROVIDERTYPE_VRPAYME) {
            return new VrPaymePaymentService(provider, paymentServiceProviderRepository);
        }
        return null;
    }
}
