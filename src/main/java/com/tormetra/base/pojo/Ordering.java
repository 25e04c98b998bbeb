/*
 * Holds an order header: the creating location and person, the target location, the order type, a
 * description, delivery and order dates as text, and its Orderitemgood lines.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Ordering extends SyncBase {
    private long creation_location_id;
    private long creator_person_id;
    /**
     * Unlike the long dates elsewhere in this package, both dates are Strings, and nothing in this
     * class parses or checks their format.
     */
    private String deliverydate;
    private String orderdate;
    private String description;
    private long location_id;
    private long ordertype_id;
    @JsonIgnore
    private List<Orderitemgood> orderitemgoods;

    public long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(long location_id) {
        this.location_id = location_id;
    }

    public long getOrdertype_id() {
        return ordertype_id;
    }

    public void setOrdertype_id(long ordertype_id) {
        this.ordertype_id = ordertype_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreation_location_id() {
        return creation_location_id;
    }

    public void setCreation_location_id(long creation_location_id) {
        this.creation_location_id = creation_location_id;
    }

    public long getCreator_person_id() {
        return creator_person_id;
    }

    public void setCreator_person_id(long creator_person_id) {
        this.creator_person_id = creator_person_id;
    }

    public String getDeliverydate() {
        return deliverydate;
    }

    public void setDeliverydate(String deliverydate) {
        this.deliverydate = deliverydate;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public List<Orderitemgood> getOrderitemgoods() {
        return orderitemgoods;
    }

    public void setOrderitemgoods(List<Orderitemgood> orderitemgoods) {
        this.orderitemgoods = orderitemgoods;
    }
}
