/*
 * Holds the repositories and DAOs that the cash point's activity and fragments reach through one
 * shared view model. It adds two small operations: reading the user who sells now and booking a
 * cash transit into the open cash book. Only the application and the preferences repository come
 * in through the constructor. All other dependencies are package-visible @Inject fields that are
 * set after construction, so code that uses them must not run inside the constructor.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.dao.TSETransactionDataDao;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskCountingProtocolRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CashdesknumberstateRepository;
import com.tormetra.android.pos.repository.CashtransitRepository;
import com.tormetra.android.pos.repository.OfferRepository;
import com.tormetra.android.pos.repository.PriceRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.repository.WorkflowRepository;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.system.Businesscasetype;

import javax.inject.Inject;

/**
 * The cash point's view model, shared by the activity and its fragments: the user who sells and the
 * repositories of the sale.
 */
public class CashpointActivityViewModel extends AndroidViewModel {

    /**
     * This is the only dependency set in the constructor, so it can be final; every other
     * dependency arrives by field injection afterwards.
     */
    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    CashbookRepository cashbookRepository;

    @Inject
    SettingsDao settingsDao;

    @Inject
    CashdeskRepository cashdeskRepository;

    @Inject
    PrincipalRepository principalRepository;

    /**
     * This is the source of the active user; getActiveUserId reads its LiveData directly instead
     * of observing it.
     */
    @Inject
    WibaseMultiSessionController sessionController;

    @Inject
    CashtransitRepository cashtransitRepository;

    @Inject
    TSETransactionDataDao tseTransactionDataDao;

    @Inject
    ProductorderRepository productorderRepository;

    @Inject
    ProductviewRepository productviewRepository;

    @Inject
    SelfpickerRepository selfpickerRepository;

    @Inject
    PriceRepository priceRepository;

    @Inject
    OfferRepository offerRepository;

    @Inject
    CashdesknumberstateRepository cashdesknumberstateRepository;

    @Inject
    CashdeskCountingProtocolRepository cashdeskCountingProtocolRepository;

    @Inject
    WorkflowRepository workflowRepository;

    @Inject
    public CashpointActivityViewModel(@NonNull Application application, WicashPreferencesRepository preferencesRepository) {
        super(application);
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * The user who sells now: the last one logged in; null when nobody is.
     */
    public Long getActiveUserId() {
        // getValue gives a snapshot taken at call time, so a user who logs in later is not
        // reflected in a value fetched earlier.
        return sessionController.getActiveUserId().getValue();
    }

    /**
     * Books cash put into the till (positive) or taken out (negative) in the open cash book, by the
     * user who sells now; returns the cash book.
     */
    public Cashbook bookCashtransit(double amount, Cashtransit.Transittype transittype, Businesscasetype businesscasetype) {
        // A cash book is opened when none is open, so even the first booking has a book to attach
        // to.
        Cashbook cashbook = cashbookRepository.getOrOpenCashbook();
        // The amount's sign is passed on unchanged and is not derived from the transit type, so
        // the caller must keep both consistent, e.g. -50.0 together with a removal type.
        cashtransitRepository.createCashtransit(cashbook, amount, transittype, businesscasetype, getActiveUserId());
        return cashbook;
    }
}
