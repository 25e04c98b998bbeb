/*
 * Links a booth id to a shift id with an optional active window; activefrom and activetill are
 * nullable Long, so either end may be absent, while both ids are primitive and read 0 until set.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class BoothShiftMobile extends SyncBase {

  private long booth_id;
  private long shift_id;
  private Long activefrom; //Datum
  private Long activetill; //Datum

  public long getBooth_id() {
    return booth_id;
  }

  public void setBooth_id(long booth_id) {
    this.booth_id = booth_id;
  }

  public long getShift_id() {
    return shift_id;
  }

  public void setShift_id(long shift_id) {
    this.shift_id = shift_id;
  }

  public Long getActivefrom() {
    return activefrom;
  }

  public void setActivefrom(Long activefrom) {
    this.activefrom = activefrom;
  }

  public Long getActivetill() {
    return activetill;
  }

  public void setActivetill(Long activetill) {
    this.activetill = activetill;
  }

}
