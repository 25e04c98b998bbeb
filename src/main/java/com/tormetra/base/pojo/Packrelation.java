/*
 * Holds three primitive longs, two ids and a whole-number amount, which read 0 until set; like the
 * other records it extends SyncBase and only stores values.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Packrelation extends SyncBase {

	private long pack_id;
	private long packrelation_contain_id;
	private long amount;

	public long getPack_id() {
		return pack_id;
	}

	public void setPack_id(long pack_id) {
		this.pack_id = pack_id;
	}

	public long getPackrelation_contain_id() {
		return packrelation_contain_id;
	}

	public void setPackrelation_contain_id(long packrelation_contain_id) {
		this.packrelation_contain_id = packrelation_contain_id;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}
}
