package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Paymentservicetransaction;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Sales orders (Productorder) of this till with their items and payments, saved for the sync.
 */
@Singleton
public class ProductorderRepository extends DatabaseRepositoryBase {

    @Inject
    public ProductorderRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The sale delivered first on this till; null if there was none yet.
     */
    public Productorder getFirstProductorder() {
        return getSqlHelper().selectLowest(Productorder.class, "deliverydate", null, null);
    }

    /**
     * Saves the order, then its items and payments with the order's id, receipt number and cash
     * desk (and the card terminal's transactions with their payment's id); each is queued for the sync.
     */
    public void save(Productorder order) {
        SyncUtils.save(getSqlHelper(), order, true);
        long receiptnumber = order.getReceiptnumber() != null ? order.getReceiptnumber() : 0;
        for (Productorderitem item : order.getOrderItems()) {
            item.setProductorder_id(order.getId());
            item.setReceiptnumber(order.getReceiptnumber());
            item.setCashdesk_id(order.getCashdesk_id());
            SyncUtils.save(getSqlHelper(), item, true);
        }
        for (ProductorderPaymenttype payment : order.getPaymenttypes()) {
            payment.setProductorder_id(order.getId());
            payment.setReceiptnumber(receiptnumber);
            SyncUtils.save(getSqlHelper(), payment, true);
            if (payment.getPaymentservicetransactions() != null) {
                for (Paymentservicetransaction transaction : payment.getPaymentservicetransactions()) {
                    SyncUtils.save(getSqlHelper(), transaction, true);
                }
            }
        }
    }

    /**
     * The order with its items and payments; null when it is unknown.
     */
    public Productorder getProductorderById(long productorderId) {
        Productorder order = getSqlHelper().select(Productorder.class, productorderId);
        if (order != null) {
            String[] id = {String.valueOf(productorderId)};
            List<Productorderitem> items = getSqlHelper().select(Productorderitem.class, "productorder_id = ?", id, "itemidx");
            List<ProductorderPaymenttype> payments = getSqlHelper().select(ProductorderPaymenttype.class, "productorder_id = ?", id, "itemidx");
            order.setOrderItems(items != null ? items : new ArrayList<>());
            order.setPaymenttypes(payments != null ? payments : new ArrayList<>());
        }
        return order;
    }

    /**
     * The sales of a cash book by receipt number.
     */
    public List<Productorder> getProductordersByCashbook(long cashbookId) {
        List<Productorder> orders = getSqlHelper().select(Productorder.class, "cashbook_id = ?",
                new String[]{String.valueOf(cashbookId)}, "receiptnumber");
        return orders != null ? orders : new ArrayList<>();
    }

    /**
     * The sales delivered since the time (ms), the last first.
     */
    public List<Productorder> getProductordersSince(long since) {
        List<Productorder> orders = getSqlHelper().select(Productorder.class, "deliverydate >= ?",
                new String[]{String.valueOf(since)}, "receiptnumber DESC");
        return orders != null ? orders : new ArrayList<>();
    }
}
