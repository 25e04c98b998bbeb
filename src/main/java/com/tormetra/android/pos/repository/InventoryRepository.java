/*
 * Lists the orderable material and records an order for the chosen items. Each item becomes its
 * own order row saved for the sync, and all rows share one UTC order date, the given location and
 * the ordering person.
 */
package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Inventory;
import com.tormetra.base.pojo.Inventoryorder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The material a location can order (bags, paper rolls, ...) and its orders.
 */
@Singleton
public class InventoryRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = InventoryRepository.class.getName();

    @Inject
    public InventoryRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * Sorted by name; never null.
     */
    public List<Inventory> getInventory() {
        // Selects every material row with no filter, ordered by the name column.
        List<Inventory> inventory = getSqlHelper().select(Inventory.class, "name");
        return inventory != null ? inventory : new ArrayList<>();
    }

    /**
     * One order row per material, saved for the sync; nothing for an empty list.
     */
    public void createInventoryOrder(List<Inventory> inventoryList, long locationId, Long userId) {
        // Taken once before the loop, so every row written by one call carries the same order
        // date.
        long now = WicashDatetimeUtils.currentTimeMillisUTC();
        for (Inventory inventory : inventoryList) {
            Inventoryorder order = new Inventoryorder();
            order.setInventory_id(inventory.getId());
            order.setLocation_id(locationId);
            order.setOrderdate(now);
            // Without a user, the person id falls back to 0 rather than staying null.
            order.setOrder_person_id(userId != null ? userId : 0);
            SyncUtils.save(getSqlHelper(), order, true);
        }
        WiLog.i(LOGTAG, "createInventoryOrder: " + inventoryList.size() + " items for location " + locationId);
    }
}
