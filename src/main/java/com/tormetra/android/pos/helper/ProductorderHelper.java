/*
 * Runs a sale in a fixed order. Everything up to saving the order, marking its preorder items
 * delivered and setting the cash book's first receipt number happens on the caller's thread,
 * before any future exists. Signing and the record by law then run as a chain of CompletableFuture
 * stages. sign works through one lazily built TSE service connection, and keep stores every
 * response of the transaction. writeDataByLaw receives the stored entries, the single failure
 * entry, or an empty list when no TSE is used. getTseData reads these entries back by the order's
 * id.
 */
package com.tormetra.android.pos.helper;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.dao.TSETransactionDataDao;
import com.tormetra.android.pos.fiscalisation.de.TSEServiceConnection;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.law.DfkaTransactionBuilder;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdesknumberstateRepository;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.PreorderRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.base.poji.tse.ITSE;
import com.tormetra.base.poji.tse.ITSETransaction;
import com.tormetra.base.poji.tse.ITransactionResponse;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.TSETransactionData;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;
import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

/**
 * Records a paid sale: it gets the next receipt number and the open cash book (a new one if none is
 * open) and is saved with its items and payments for the sync; then, where a TSE is used, the TSE
 * signs it (start and finish of a transaction; if the TSE fails, the failure is kept instead, as
 * the sale stands); last its DFKA transaction is kept as data by law.
 */
@Singleton
public class ProductorderHelper {

    private static final String LOGTAG = ProductorderHelper.class.getName();

    private final Context context;
    private final WicashPreferencesRepository preferencesRepository;
    private final ProductorderRepository productorderRepository;
    private final CashbookRepository cashbookRepository;
    private final CashdesknumberstateRepository cashdesknumberstateRepository;
    private final PrincipalRepository principalRepository;
    private final PersonMobileRepository personMobileRepository;
    private final PaymentRepository paymentRepository;
    private final TSETransactionDataDao tseTransactionDataDao;
    private final PreorderRepository preorderRepository;
    /**
     * Null until the first signed sale; getTseServiceConnection builds it then, and every later
     * sale reuses it.
     */
    private TSEServiceConnection tseServiceConnection;

    @Inject
    public ProductorderHelper(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                              ProductorderRepository productorderRepository, CashbookRepository cashbookRepository,
                              CashdesknumberstateRepository cashdesknumberstateRepository, PrincipalRepository principalRepository,
                              PersonMobileRepository personMobileRepository, PaymentRepository paymentRepository,
                              TSETransactionDataDao tseTransactionDataDao, PreorderRepository preorderRepository) {
        this.context = context;
        this.preferencesRepository = preferencesRepository;
        this.productorderRepository = productorderRepository;
        this.cashbookRepository = cashbookRepository;
        this.cashdesknumberstateRepository = cashdesknumberstateRepository;
        this.principalRepository = principalRepository;
        this.personMobileRepository = personMobileRepository;
        this.paymentRepository = paymentRepository;
        this.tseTransactionDataDao = tseTransactionDataDao;
        this.preorderRepository = preorderRepository;
    }

    /**
     * Synchronized so that two sales signing at the same time cannot each build a connection; the
     * first instance built stays.
     */
    private synchronized TSEServiceConnection getTseServiceConnection() {
        if (tseServiceConnection == null) {
            tseServiceConnection = new TSEServiceConnection(context);
        }
        return tseServiceConnection;
    }

    /**
     * Saves the paid sale of the seller and completes with it once the TSE (if used) has signed it
     * or failed and its DFKA transaction is written. Fails only when the DFKA record cannot be
     * written; the sale is saved then.
     */
    public CompletableFuture<Productorder> recordSale(Productorder order, Long sellerId) {
        long cashdeskId = preferencesRepository.getCashdeskId();
        boolean practisemode = preferencesRepository.isPractisemode();
        Cashbook cashbook = cashbookRepository.getOpenCashbook(cashdeskId);
        // Without an open cash book for this desk, one is opened for the location and for the
        // principal of the configured booth, in the same practise mode as the sale, so the order
        // always gets a cash book id.
        if (cashbook == null) {
            cashbook = cashbookRepository.openCashbook(cashdeskId, preferencesRepository.getLocationId(),
                    principalRepository.getPrincipalByBoothId(preferencesRepository.getBoothId()), practisemode, null);
        }
        // Drawn for this desk and mode before the order is saved, so the stored order already
        // carries its number.
        long receiptnumber = cashdesknumberstateRepository.nextReceiptnumber(cashdeskId, practisemode);
        order.setCashdesk_id(cashdeskId);
        order.setCashbook_id(cashbook.getId());
        order.setReceiptnumber(receiptnumber);
        // Without a seller the order carries person 0, and writeDataByLaw later looks up that id
        // as the person.
        order.setPerson_id(sellerId != null ? sellerId : 0);
        order.setDeliverydate(DatetimeUtils.currentTimeMillisUTC());
        productorderRepository.save(order);
        // Gets the whole saved order; items sold from a preorder carry their preorder item id (see
        // PreorderHelper.sellPreorder).
        preorderRepository.setDelivered(order);
        // Only the first receipt of a cash book sets its start number. A book opened here by
        // receipt 41 keeps 41 when receipt 42 follows.
        if (cashbook.getStartreceiptnumber() == null) {
            cashbook.setStartreceiptnumber(receiptnumber);
            cashbookRepository.save(cashbook);
        }
        WiLog.i(LOGTAG, "recordSale: receipt " + receiptnumber + " of cashbook " + cashbook.getId() + ", total " + order.getTotal());

        // Without a TSE the chain starts already completed with an empty list, so thenApply runs
        // writeDataByLaw at once on this thread.
        CompletableFuture<List<TSETransactionData>> signed = preferencesRepository.isTSEUsed()
                ? sign(order) : CompletableFuture.completedFuture(new ArrayList<>());
        // The TSE's own errors are turned into a stored failure entry by the exceptionally stage
        // in sign, so the TSE does not make this future fail.
        return signed.thenApply(tseData -> {
            writeDataByLaw(order, practisemode, tseData);
            return order;
        });
    }

    /**
     * The TSE's log entries of the sale as kept by recordSale (with the error when it failed).
     */
    public List<TSETransactionData> getTseData(Productorder order) {
        return tseTransactionDataDao.getByObject(TSETransactionData.Objecttype.PRODUCTORDER, order.getId());
    }

    private CompletableFuture<List<TSETransactionData>> sign(Productorder order) {
        // Each step waits for the one before it: ping yields the TSE, a transaction is created,
        // started with the order's start request, finished with its end request, and then its
        // responses are fetched and stored.
        CompletableFuture<ITSE> tse = getTseServiceConnection().ping();
        return tse.thenCompose(ITSE::createTransaction)
                .thenCompose(transaction -> transaction.start(transaction.getTSE().createStartTransactionRequest(false, order))
                        .thenCompose(started -> transaction.finish(transaction.getTSE().createEndTransactionRequest(false, order)))
                        .thenCompose(finished -> transaction.getResponseList())
                        .thenApply(responses -> keep(order, transaction, responses)))
                .exceptionally(error -> {
                    // Any failure of ping, creation, start, finish or fetching the responses lands
                    // here. The sale is already saved, so a failure row for the order is stored
                    // and returned in place of signatures.
                    WiLog.e(LOGTAG, "sign: TSE failed for receipt " + order.getReceiptnumber(), error);
                    List<TSETransactionData> kept = new ArrayList<>();
                    kept.add(tseTransactionDataDao.saveFailure(error, TSETransactionData.Objecttype.PRODUCTORDER, order.getId()));
                    return kept;
                });
    }

    /**
     * Rows are stored in the order of the responses, each against this order's id.
     */
    private List<TSETransactionData> keep(Productorder order, ITSETransaction transaction, List<ITransactionResponse> responses) {
        List<TSETransactionData> kept = new ArrayList<>();
        for (ITransactionResponse response : responses) {
            TSETransactionData data = response.getTransactionData();
            // The transaction's log time format, public key and signature algorithm are copied
            // onto every response's data, so each stored row carries them.
            data.setLogtimeFormat(transaction.getLogtimeFormat());
            data.setPublickey(transaction.getPublicKey());
            data.setAlgorithm(transaction.getSignatureAlgorithm());
            kept.add(tseTransactionDataDao.save(data, TSETransactionData.Objecttype.PRODUCTORDER, order.getId()));
        }
        return kept;
    }

    /**
     * The seller is looked up by the order's person id, which is 0 when recordSale had no seller.
     * The builder gets the payment repository and the TSE entries: signatures, the one failure, or
     * none.
     */
    private void writeDataByLaw(Productorder order, boolean practisemode, List<TSETransactionData> tseData) {
        try {
            CashpointDataByLawManager.getInstance(context).saveTransaction(order,
                    new DfkaTransactionBuilder().build(order, practisemode, personMobileRepository.getPersonById(order.getPerson_id()),
                            paymentRepository, tseData));
        } catch (Exception e) {
            WiLog.e(LOGTAG, "writeDataByLaw: receipt " + order.getReceiptnumber(), e);
            // Wrapped as CompletionException so that the future returned by recordSale completes
            // exceptionally with this cause; the order is already saved by then.
            throw new CompletionException(e);
        }
    }
}
