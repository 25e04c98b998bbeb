/*
 * Describes one cash movement on a cash book, with amount, currency, person, and transaction and
 * business-case types, and can record it on a TSE. storeOnTSE runs an asynchronous transaction,
 * start then finish, and appends the TSE data of each step to tseTransactionData.
 * buildDepositOrWithdrawlProcessData renders the amount as the byte string for such a record. The
 * nested Transittype enum gives the four transit kinds the ids 1 to 4.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.tse.ITSE;
import com.tormetra.base.poji.tse.ITSETransaction;
import com.tormetra.base.poji.tse.ITransactionRequest;
import com.tormetra.base.poji.tse.ITransactionResponse;
import com.tormetra.base.pojo.system.Transactiontype;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import java9.util.concurrent.CompletableFuture;

public class Cashtransit extends SyncBase {

	private long createdAt;

	private double amount;

	private String currencyisocode;
	
	private long cashbook_id;

	private Long person_id;

	private long transactiontype_id;

	private long businesscasetype_id;

	private String tseserialnumber;

    private Long transactionnumber;

	private long cashtransittype_id;



	/**
	 * Deprecated, use cashtransittype_id instead.
	 */
	@Deprecated
	private long transittype_id;

	/**
	 * Null until the first addTSETransactionData call; storeOnTSE appends the start data before
	 * the end data.
	 */
	private List<TSETransactionData> tseTransactionData;

	public Cashtransit() {

	}

	public Cashtransit(final long createdAt,
					   final double amount,
					   final String currencyisocode,
					   final long cashbook_id,
					   final Long person_id,
					   final long transactiontype_id,
					   final long businesscasetype_id,
					   final String tseserialnumber,
					   final long cashtransittype_id
                       ) {
		this.createdAt = createdAt;
		this.amount = amount;
		this.currencyisocode = currencyisocode;
		this.cashbook_id = cashbook_id;
		this.person_id = person_id;
		this.transactiontype_id = transactiontype_id;
		this.businesscasetype_id = businesscasetype_id;
		this.tseserialnumber = tseserialnumber;
		this.cashtransittype_id = cashtransittype_id;
	}

	
	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCurrencyisocode() {
		return currencyisocode;
	}

	public void setCurrencyisocode(String currencyisocode) {
		this.currencyisocode = currencyisocode;
	}

	public long getCashbook_id() {
		return cashbook_id;
	}

	public void setCashbook_id(long cashbook_id) {
		this.cashbook_id = cashbook_id;
	}

	public Long getPerson_id() {
		return person_id;
	}

	public void setPerson_id(Long person_id) {
		this.person_id = person_id;
	}

	public long getTransactiontype_id() {
		return transactiontype_id;
	}

	public void setTransactiontype_id(long transactiontype_id) {
		this.transactiontype_id = transactiontype_id;
	}

	public long getBusinesscasetype_id() {
		return businesscasetype_id;
	}

	public void setBusinesscasetype_id(long businesscasetype_id) {
		this.businesscasetype_id = businesscasetype_id;
	}

	public String getTseserialnumber() {
		return tseserialnumber;
	}

	public void setTseserialnumber(String tseserialnumber) {
		this.tseserialnumber = tseserialnumber;
	}

	public long getCashtransittype_id() {
		return cashtransittype_id;
	}

	public void setCashtransittype_id(final long cashtransittype_id) {
		this.cashtransittype_id = cashtransittype_id;
	}

	public List<TSETransactionData> getTseTransactionData() {
		return tseTransactionData;
	}

	public void setTseTransactionData(final List<TSETransactionData> tseTransactionData) {
		this.tseTransactionData = tseTransactionData;
	}

	/**
	 * Creates the list on first use, so getTseTransactionData returns null if nothing was ever
	 * added.
	 */
	public void addTSETransactionData(TSETransactionData tseTransactionData) {
		if(this.tseTransactionData == null) {
			this.tseTransactionData = new ArrayList<>();
		}
		this.tseTransactionData.add(tseTransactionData);
	}

    public Long getTransactionnumber() {
        return transactionnumber;
    }

    public void setTransactionnumber(Long transactionnumber) {
        this.transactionnumber = transactionnumber;
    }

	@Deprecated
	public long getTransittype_id() {
		return transittype_id;
	}

	@Deprecated
	public void setTransittype_id(final long transittype_id) {
		this.transittype_id = transittype_id;
	}

	/**
	 * Speichert den Geldtransit auf der TSE
	 */
	public CompletableFuture<Cashtransit> storeOnTSE(final ITSE itse, final boolean actionEntriesAllowed, final boolean sleep, final long sleepMillis) {

		// Both requests are built before any transaction exists; the end request is given this
		// object.
		final ITransactionRequest startTransactionRequest = itse.createStartTransactionRequest(actionEntriesAllowed);
		final ITransactionRequest finishTransactionRequest = itse.createEndTransactionRequest(actionEntriesAllowed, this);

		final CompletableFuture<ITSETransaction> tseTransactionCompletableFuture = itse.createTransaction();
		// Each step runs only after the previous future completes; a failure in any step completes
		// the returned future exceptionally and skips the remaining steps.
		return tseTransactionCompletableFuture.thenCompose(tseTransaction -> {
			return tseTransaction.start(startTransactionRequest);
		}).thenCompose(startTransactionResponse -> {
			// The start response supplies the transaction number. Its data is tagged as
			// CASH_TRANSIT with this object's id before it is appended.
			setTransactionnumber(startTransactionResponse.getTransactionNumber());
			final TSETransactionData startTransactionData = startTransactionResponse.getTransactionData();
			startTransactionData.setObjectType(TSETransactionData.Objecttype.CASH_TRANSIT.getName());
			startTransactionData.setObjectId(getId());
			addTSETransactionData(startTransactionData);
			// Returns the already completed transaction future, so the next step receives the same
			// transaction that was started.
			return tseTransactionCompletableFuture;
		}).thenCompose(transaction -> {
			// Optional pause between start and finish, on the thread running this stage; an
			// interruption is logged and the finish still follows.
			if(sleep) {
				try {
					Thread.sleep(sleepMillis);
				} catch (InterruptedException e) {
					WiLog.e(e);
				}
			}
			return transaction.finish(finishTransactionRequest);
		}).thenApply(finishTransactionResponse -> {
			final TSETransactionData endTransactionData = finishTransactionResponse.getTransactionData();
			endTransactionData.setObjectType(TSETransactionData.Objecttype.CASH_TRANSIT.getName());
			endTransactionData.setObjectId(getId());
			addTSETransactionData(endTransactionData);
			return Cashtransit.this;
		});
	}

	/**
	 * Builds prefix^five amount slots^payment part and encodes it with the platform default
	 * charset. With formatted amount A the result is prefix^0.00_0.00_0.00_0.00_A^A:Bar.
	 */
	public byte[] buildDepositOrWithdrawlProcessData(final boolean avTraining) {
		String prefix = avTraining ? Transactiontype.AVTRAINING.getDescription() : Transactiontype.BELEG.getDescription();

		// An amount of exactly zero, also -0.0, returns five zero slots with no payment part, and
		// no currency is appended.
		if(getAmount() == 0) {
			return (prefix + "^0.00_0.00_0.00_0.00_0.00^").getBytes();
		}

		String processData = prefix + "^0.00_0.00_0.00_0.00_<Value>^<Value>:Bar";
		DecimalFormat decimalFormat = Productorder.buildDecimalFormat();
		// replaceAll fills both <Value> placeholders with the same formatted amount.
		processData = processData.replaceAll("<Value>", decimalFormat.format(getAmount()));

		// Wenn eine Währung außer EUR gesetzt ist, wird sie angehängt.
		String currencyisocode = getCurrencyisocode() != null ? getCurrencyisocode().trim() : null;
		// A code of " chf " becomes :chf after trimming; null, blank, or EUR in any letter case
		// adds nothing.
		if(currencyisocode != null && !currencyisocode.isEmpty() && !currencyisocode.equalsIgnoreCase("EUR")) {
			processData += ":" + currencyisocode;
		}

		return processData.getBytes();
	}

	/**
	 * Gives each transit kind a fixed id. The checks compare ids, so isCashtransit is true only
	 * for INSERTION (2) and REMOVAL (3).
	 */
	public enum Transittype {
		EXCHANGE_MONEY(1), INSERTION(2), REMOVAL(3), DIFFERENCE(4);

		private final long id;

		Transittype(long id) {
			this.id = id;
		}

		public long getId() {
			return id;
		}

		public boolean isExchangeMoney() {
			return getId() == EXCHANGE_MONEY.getId();
		}

		public boolean isCashtransit() {
			return getId() == INSERTION.getId() || getId() == REMOVAL.getId();
		}

		public boolean isDifference() {
			return getId() == DIFFERENCE.getId();
		}
	}
}
