package com.tormetra.android.pos.dao;

import android.content.Context;

import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.TSETransactionData;

import java.util.List;

import java9.util.concurrent.CompletionException;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * TSE transaction data of the sales and cash transits (the signed log entries, or the error when the TSE failed),
 * kept on the till by the object they belong to.
 */
@Singleton
public class TSETransactionDataDao {

    private final Context context;

    @Inject
    public TSETransactionDataDao(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * Stores the entry for the object under the next free id.
     */
    public synchronized TSETransactionData save(TSETransactionData data, TSETransactionData.Objecttype objecttype, long objectId) {
        data.setObjectType(objecttype.getName());
        data.setObjectId(objectId);
        TSETransactionData highest = SyncApp.getSqlHelper(context).selectHighest(TSETransactionData.class, "id", null, null);
        data.setId(highest != null ? highest.getId() + 1 : 1);
        SyncApp.getSqlHelper(context).insert(data);
        return data;
    }

    /**
     * Stores the TSE's failure for the object as its finish entry with the error's message.
     */
    public TSETransactionData saveFailure(Throwable error, TSETransactionData.Objecttype objecttype, long objectId) {
        Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
        TSETransactionData failure = new TSETransactionData();
        failure.setTseOperation("FinishTransaction");
        failure.setError(cause.getMessage() != null ? cause.getMessage() : cause.toString());
        return save(failure, objecttype, objectId);
    }

    /**
     * The entries of the object in the order they were stored.
     */
    public List<TSETransactionData> getByObject(TSETransactionData.Objecttype objecttype, long objectId) {
        return SyncApp.getSqlHelper(context).select(TSETransactionData.class, "objecttype = ? AND objectid = ?",
                new String[]{objecttype.getName(), String.valueOf(objectId)}, "id");
    }
}
