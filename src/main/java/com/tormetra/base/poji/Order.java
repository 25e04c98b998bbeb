/*
 * Contract for an order holding a list of items of one OrderItem subtype, with add and remove
 * operations and a same-product lookup by packing unit and product name.
 */
package com.tormetra.base.poji;

import java.util.List;

public interface Order<T extends OrderItem> {
    void setOrderItems(List<T> orderItems);
    List<T> getOrderItems();
    void removeOrderItem(T orderItem);
    void addOrderItem(T orderItem);
    int hasPositionWithSameProduct(long packingunit_id, String productname);
}
