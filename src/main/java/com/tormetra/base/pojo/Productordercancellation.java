/*
 * Records one cancellation that links three orders, each referenced by order id, cash desk id and
 * receipt number: the cancelled order, the cancellation order and a result (replacement) order,
 * plus a reason id, note and status. Callers may also attach loaded Productorder objects, which
 * are independent of the id fields: setting one never updates the other. Both voucher queries read
 * only cancelledOrder and resultOrder and drop any voucher id that reappears on the result order,
 * so both objects must be set first. Without a cancelled order or item list they return an empty
 * collection.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.android.synclog.util.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Productordercancellation extends SyncBase implements Serializable {

    public static final long WISYSTEMTABLEID = 190;

    /** Referenz zur Bestellung,
     * die gelöscht (storniert) werden soll */
    private Long cancelled_productorder_id;
    /**
     * Stored as primitives, so an unset cash desk or receipt number reads as 0, whereas the order
     * id above can be null.
     */
    private long cancelled_cashdesk_id;
    private long cancelled_receiptnumber;

    // Referenz zur Stornobestellung
    private Long cancellation_productorder_id;
    private long cancellation_cashdesk_id;
    private long cancellation_receiptnumber;

    // Referenz zum Ersatzbon
    private Long result_productorder_id;
    /**
     * All three result references are boxed Long and stay null until set.
     */
    private Long result_cashdesk_id;
    private Long result_receiptnumber;

    // ID des zugehörigen Stornogrundes
    private long cancellationreason_id;

    // Bemerkung zum Stornogrund
    private String cancellationreasonnote;

    /**
     * Only cancelledOrder and resultOrder are read by the voucher queries below; cancellationOrder
     * is merely held.
     */
    private Productorder cancellationOrder;
    private Productorder resultOrder;
    private Productorder cancelledOrder;

    private long status;

    public Long getCancelled_productorder_id() {
        return cancelled_productorder_id;
    }

    public void setCancelled_productorder_id(Long cancelled_productorder_id) {
        this.cancelled_productorder_id = cancelled_productorder_id;
    }

    public long getCancelled_cashdesk_id() {
        return cancelled_cashdesk_id;
    }

    public void setCancelled_cashdesk_id(long cancelled_cashdesk_id) {
        this.cancelled_cashdesk_id = cancelled_cashdesk_id;
    }

    public long getCancelled_receiptnumber() {
        return cancelled_receiptnumber;
    }

    public void setCancelled_receiptnumber(long cancelled_receiptnumber) {
        this.cancelled_receiptnumber = cancelled_receiptnumber;
    }

    public Long getCancellation_productorder_id() {
        return cancellation_productorder_id;
    }

    public void setCancellation_productorder_id(Long cancellation_productorder_id) {
        this.cancellation_productorder_id = cancellation_productorder_id;
    }

    public long getCancellation_cashdesk_id() {
        return cancellation_cashdesk_id;
    }

    public void setCancellation_cashdesk_id(long cancellation_cashdesk_id) {
        this.cancellation_cashdesk_id = cancellation_cashdesk_id;
    }

    public long getCancellation_receiptnumber() {
        return cancellation_receiptnumber;
    }

    public void setCancellation_receiptnumber(long cancellation_receiptnumber) {
        this.cancellation_receiptnumber = cancellation_receiptnumber;
    }

    public Long getResult_productorder_id() {
        return result_productorder_id;
    }

    public void setResult_productorder_id(Long result_productorder_id) {
        this.result_productorder_id = result_productorder_id;
    }

    public Long getResult_cashdesk_id() {
        return result_cashdesk_id;
    }

    public void setResult_cashdesk_id(Long result_cashdesk_id) {
        this.result_cashdesk_id = result_cashdesk_id;
    }

    public Long getResult_receiptnumber() {
        return result_receiptnumber;
    }

    public void setResult_receiptnumber(Long result_receiptnumber) {
        this.result_receiptnumber = result_receiptnumber;
    }

    public long getCancellationreason_id() {
        return cancellationreason_id;
    }

    public void setCancellationreason_id(long cancellationreason_id) {
        this.cancellationreason_id = cancellationreason_id;
    }

    public String getCancellationreasonnote() {
        return cancellationreasonnote;
    }

    public void setCancellationreasonnote(String cancellationreasonnote) {
        // The note passes through TextUtils.removeEmojis before being stored, so the getter
        // returns the filtered text, not necessarily the argument.
        this.cancellationreasonnote = TextUtils.removeEmojis(cancellationreasonnote);
    }

    public Productorder getCancellationOrder() {
        return cancellationOrder;
    }

    public void setCancellationOrder(Productorder cancellationOrder) {
        this.cancellationOrder = cancellationOrder;
    }

    public Productorder getResultOrder() {
        return resultOrder;
    }

    public void setResultOrder(Productorder resultOrder) {
        this.resultOrder = resultOrder;
    }

    public Productorder getCancelledOrder() {
        return cancelledOrder;
    }

    public void setCancelledOrder(Productorder cancelledOrder) {
        this.cancelledOrder = cancelledOrder;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * Returns each non-empty voucher id of the cancelled order once, in first-seen order, skipping
     * ids that also occur on the result order. Example: cancelled items with ids A, A, B, null and
     * "" and a result order containing B yield [A].
     */
    public List<String> getCanceledVoucherids(){
        final List<String> voucherids = new ArrayList<>();
        Productorder cancelledOrder = this.cancelledOrder;
        List<Productorderitem> orderItems = cancelledOrder != null ? cancelledOrder.getOrderItems() : null;
        if (orderItems != null) {
            boolean isVoucherIdInReplacementOrder = false;
            for (Productorderitem item : orderItems) {
                String voucherid = item.getVoucherid();
                // The contains check makes a repeated id skip both the result-order scan and a
                // second add.
                if (voucherid != null && !voucherid.isEmpty() && !voucherids.contains(voucherid)) {
                    // Ids found on the result order are left out, so only vouchers missing from
                    // the replacement are returned.
                    isVoucherIdInReplacementOrder = isVoucherIdInResultOrder(voucherid);
                    if(!isVoucherIdInReplacementOrder) {
                        voucherids.add(voucherid);
                    }
                }
            }
        }
        return voucherids;
    }

    /**
     * Groups the cancelled order's items by voucher id, dropping null or empty ids and ids present
     * on the result order. A null businesscasetypeId keeps every business case; otherwise only
     * items whose own id equals it are kept, and items with a null id are excluded. Example: items
     * (A,5), (A,7), (B,5) with filter 5 give {A=[first], B=[third]}. Each list keeps the cancelled
     * order's item order; HashMap defines no key order.
     */
    public Map<String, List<Productorderitem>> getCanceledItemsGroupedByVoucherid(Long businesscasetypeId) {

        final Map<String, List<Productorderitem>> itemsGroupedByVoucherid = new HashMap<>();

        Productorder cancelledOrder = this.cancelledOrder;
        List<Productorderitem> orderItems = cancelledOrder != null ? cancelledOrder.getOrderItems() : null;
        if (orderItems != null) {
            for (Productorderitem item : orderItems) {
                String voucherid = item.getVoucherid();
                if (voucherid != null && !voucherid.isEmpty() && !isVoucherIdInResultOrder(voucherid)) {
                    Long businesscasetypeIdItem = item.getBusinesscasetype_id();
                    // equals compares Long values, so equal ids match regardless of boxing
                    // identity.
                    if (businesscasetypeId == null || (businesscasetypeIdItem != null && businesscasetypeIdItem.equals(businesscasetypeId))) {
                        // The first item for a voucher id creates its list; later ones append to
                        // it.
                        if (!itemsGroupedByVoucherid.containsKey(voucherid)) {
                            itemsGroupedByVoucherid.put(voucherid, new ArrayList<>());
                        }
                        itemsGroupedByVoucherid.get(voucherid).add(item);
                    }
                }
            }
        }
        return itemsGroupedByVoucherid;
    }

    /**
     * Linear scan of the result order's items, true at the first voucher id equal to the argument
     * and false when resultOrder or its item list is null. It runs once per qualifying cancelled
     * item, so cost grows with both item counts.
     */
    private boolean isVoucherIdInResultOrder(String voucherid){
        //hier wird nur die Voucherid gesucht
        Productorder resultOrder = this.resultOrder;
        List<Productorderitem> orderItems = resultOrder != null ? resultOrder.getOrderItems() : null;
        if(orderItems != null) {
            for (Productorderitem item : orderItems) {
                String itemVoucherid = item.getVoucherid();
                // equals is invoked on the item's id, so items without a voucher id are skipped
                // rather than compared.
                if (itemVoucherid != null && itemVoucherid.equals(voucherid))
                    return true;
            }
        }
        return false;
    }
}
