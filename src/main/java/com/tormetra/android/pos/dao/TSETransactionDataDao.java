package com.tormetra.android.pos.dao;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * TSE transaction data of the sales. The cash point only holds it; finishing a sale adds its members.
 */
@Singleton
public class TSETransactionDataDao {

    @Inject
    public TSETransactionDataDao() {
    }
}
