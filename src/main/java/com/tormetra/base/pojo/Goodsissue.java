/*
 * Records one goods issue: the packing unit, discount and location ids, the quantity, the issue
 * date and the creating person's id. Every field is a boxed type, so each can be null and none
 * defaults to zero.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Goodsissue extends SyncBase {
	
	private Long packingunit_id;

	private Long discount_id;
	private Long location_id;
	/**
	 * A null quantity and 0.0 are distinct, and arithmetic on getQuantity() unboxes it and throws
	 * on null.
	 */
	private Double quantity;
	private Long issuedate;
	private Long creator_person_id;


	public Long getPackingunit_id() {
		return packingunit_id;
	}

	public void setPackingunit_id(Long packingunit_id) {
		this.packingunit_id = packingunit_id;
	}

	public Long getDiscount_id() {
    return discount_id;
  }

  public void setDiscount_id(Long discount_id) {
    this.discount_id = discount_id;
  }

  public Long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Long location_id) {
        this.location_id = location_id;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Long getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(Long issuedate) {
        this.issuedate = issuedate;
    }

    public Long getCreator_person_id() {
        return creator_person_id;
    }

    public void setCreator_person_id(Long creator_person_id) {
        this.creator_person_id = creator_person_id;
    }

}
