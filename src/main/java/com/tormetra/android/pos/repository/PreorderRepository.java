package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Preorder;
import com.tormetra.base.pojo.Preorderitem;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Preorders and their items: saved for the sync, read for the booth of their delivery, delivered
 * when a sale takes them.
 */
@Singleton
public class PreorderRepository extends DatabaseRepositoryBase {

    @Inject
    public PreorderRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Saves the preorder, then its items with its id.
     */
    public void savePreorder(Preorder preorder) {
        SyncUtils.save(getSqlHelper(), preorder, true);
        if (preorder.getOrderItems() != null) {
            for (Preorderitem item : preorder.getOrderItems()) {
                item.setPreorder_id(preorder.getId());
                SyncUtils.save(getSqlHelper(), item, true);
            }
        }
    }

    /**
     * With its items; null for an unknown id.
     */
    public Preorder getPreorder(long preorderId) {
        Preorder preorder = getSqlHelper().select(Preorder.class, preorderId);
        return preorder == null ? null : withItems(preorder);
    }

    public Preorderitem getPreorderitem(long preorderitemId) {
        return getSqlHelper().select(Preorderitem.class, preorderitemId);
    }

    /**
     * The preorders to deliver at the location from (inclusive) to (exclusive), by delivery date.
     */
    public List<Preorder> getPreorders(long locationId, long from, long to) {
        List<Preorder> result = new ArrayList<>();
        List<Preorder> preorders = getSqlHelper().select(Preorder.class, "location_id = ? AND deliverydate >= ? AND deliverydate < ?",
                new String[]{String.valueOf(locationId), String.valueOf(from), String.valueOf(to)}, "deliverydate");
        if (preorders != null) {
            for (Preorder preorder : preorders) {
                result.add(withItems(preorder));
            }
        }
        return result;
    }

    private Preorder withItems(Preorder preorder) {
        List<Preorderitem> items = getSqlHelper().select(Preorderitem.class, "preorder_id = ?",
                new String[]{String.valueOf(preorder.getId())}, "id");
        preorder.setOrderItems(items != null ? new ArrayList<>(items) : new ArrayList<>());
        return preorder;
    }

    /**
     * The preorder items the sale took are delivered.
     */
    public void setDelivered(Productorder productorder) {
        for (Productorderitem item : productorder.getOrderItems()) {
            if (item.isFrompreorder() && item.getPreorderitem_id() != null) {
                Preorderitem preorderitem = getPreorderitem(item.getPreorderitem_id());
                if (preorderitem != null && !preorderitem.isDelivered()) {
                    preorderitem.setDelivered(true);
                    SyncUtils.save(getSqlHelper(), preorderitem, true);
                }
            }
        }
    }
}
