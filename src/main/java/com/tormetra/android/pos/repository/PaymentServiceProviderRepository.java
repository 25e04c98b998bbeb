package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Paymentserviceprovider;
import com.tormetra.base.pojo.Paymentservicetransaction;
import com.tormetra.base.pojo.Principal;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Payment service providers (card terminals) of this till's principal, and the transactions made
 * with them (kept for the sync, declined ones as well).
 */
@Singleton
public class PaymentServiceProviderRepository extends DatabaseRepositoryBase {

    private final PrincipalRepository principalRepository;
    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public PaymentServiceProviderRepository(@ApplicationContext Context context, PrincipalRepository principalRepository,
                                            WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.principalRepository = principalRepository;
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * The provider of the booth's principal whose settings hold its keys; null if there is none.
     */
    public Paymentserviceprovider getActiveProvider() {
        Principal principal = principalRepository.getPrincipalByBoothId(preferencesRepository.getBoothId());
        if (principal == null) {
            return null;
        }
        List<Paymentserviceprovider> providers = getSqlHelper().select(Paymentserviceprovider.class, "principal_id = ?",
                new String[]{String.valueOf(principal.getId())}, "id");
        if (providers != null) {
            for (Paymentserviceprovider provider : providers) {
                if (provider.isSettingJsonValid()) {
                    return provider;
                }
            }
        }
        return null;
    }

    public void save(Paymentservicetransaction transaction) {
        SyncUtils.save(getSqlHelper(), transaction, true);
    }
}
