/*
 * Records one counting of a cash desk: who counted and who confirmed, coin, note and total sums,
 * counted items per currency item, a note, and links to location, shift, safe bag and workflow
 * entries. The sum, bag number and note accessors are @Bindable so data-bound views can observe
 * them. The sum setters raise change events through the generated BR ids. Through Hashable the
 * class supplies a version number and the bytes to hash for it, and holds the resulting Hash. That
 * Hash is kept out of JSON, while hash_id is not.
 */
package com.tormetra.base.pojo;

import androidx.databinding.Bindable;

import com.tormetra.android.core.wibase.BR;
import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.android.synclog.util.TextUtils;
import com.tormetra.base.poji.Hashable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Cashdeskcountingprotocol extends SyncBase implements Hashable {

	private long person_id;

	private Long personconfirmed_id;

	private Long safebagprotocol_id;

	private long cashdesk_id;

	private Long workflowlog_id;

	private Long lastreceiptnumber;

	private boolean subset;

	private boolean taking;

	private long namespace_id;

	private Double quota;

	/**
	 * May be null; getHashData then writes no item data.
	 */
	private List<Cashdeskcountingprotocolitem> countingItems;

	/**
	 * maximum item for coins
	 */
	private int maxCoinItemPos;

	/**
	 * maximum item for notes
	 */
	private int maxNoteItemPos;

	private Long hash_id;

	/**
	 * Excluded from JSON; only hash_id travels with the serialized object.
	 */
	@JsonIgnore
	private Hash hash;

	private Double coinsum;

	private Double notesum;

	private Double totalsum;

	private String created;

	private String bagnumber;

	private String note;

	private Long location_id;

	private Long shift_id;

	public Long getLocation_id() {
		return location_id;
	}

	public void setLocation_id(Long location_id) {
		this.location_id = location_id;
	}

	public Long getShift_id() {
		return shift_id;
	}

	public void setShift_id(Long shift_id) {
		this.shift_id = shift_id;
	}

	@Bindable
	public Double getCoinsum() {
		return coinsum;
	}

	@Bindable
	public void setCoinsum(final Double coinsum) {
		this.coinsum = coinsum;
		// Tells bound views that coinsum changed; without this call they keep showing the old
		// value.
		notifyPropertyChanged(BR.coinsum);
	}

	@Bindable
	public Double getNotesum() {
		return notesum;
	}

	@Bindable
	public void setNotesum(final Double notesum) {
		this.notesum = notesum;
		notifyPropertyChanged(BR.notesum);
	}

	@Bindable
	public Double getTotalsum() {
		return totalsum;
	}

	@Bindable
	public void setTotalsum(Double totalsum) {
		this.totalsum = totalsum;
		notifyPropertyChanged(BR.totalsum);
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	@Bindable
	public String getBagnumber() {
		return bagnumber;
	}

	@Bindable
	public void setBagnumber(final String bagnumber) {
		// Stores the text after passing it through TextUtils.removeEmojis; no change event is
		// raised here.
		this.bagnumber = TextUtils.removeEmojis(bagnumber);
	}

	@Bindable
	public String getNote() {
		return note;
	}

	@Bindable
	public void setNote(String note) {
		// Same filtering as setBagnumber before the text is stored.
		this.note = TextUtils.removeEmojis(note);
	}

	public long getPerson_id() {
		return person_id;
	}

	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}

	public Long getPersonconfirmed_id() {
		return personconfirmed_id;
	}

	public void setPersonconfirmed_id(Long personconfirmed_id) {
		this.personconfirmed_id = personconfirmed_id;
	}

	public long getCashdesk_id() {
		return cashdesk_id;
	}

	public void setCashdesk_id(long cashdesk_id) {
		this.cashdesk_id = cashdesk_id;
	}

	public Long getLastreceiptnumber() {
		return lastreceiptnumber;
	}

	public void setLastreceiptnumber(Long lastreceiptnumber) {
		this.lastreceiptnumber = lastreceiptnumber;
	}

	public boolean isSubset() {
		return subset;
	}

	public void setSubset(boolean subset) {
		this.subset = subset;
	}

	public boolean isTaking() {
		return taking;
	}

	public void setTaking(boolean taking) {
		this.taking = taking;
	}

	public long getNamespace_id() {
		return namespace_id;
	}

	public void setNamespace_id(long namespace_id) {
		this.namespace_id = namespace_id;
	}

	public Double getQuota() {
		return quota;
	}

	public void setQuota(final Double quota) {
		this.quota = quota;
	}

	public List<Cashdeskcountingprotocolitem> getCountingItems() {
		return countingItems;
	}

	public void setCountingItems(final List<Cashdeskcountingprotocolitem> countingItems) {
		this.countingItems = countingItems;
	}

	public int getMaxCoinItemPos() {
		return maxCoinItemPos;
	}

	public void setMaxCoinItemPos(int maxCoinItemPos) {
		this.maxCoinItemPos = maxCoinItemPos;
	}

	public int getMaxNoteItemPos() {
		return maxNoteItemPos;
	}

	public void setMaxNoteItemPos(int maxNoteItemPos) {
		this.maxNoteItemPos = maxNoteItemPos;
	}

	public Long getHash_id() {
		return hash_id;
	}

	public void setHash_id(Long hash_id) {
		this.hash_id = hash_id;
	}

	public Long getWorkflowlog_id() {
		return workflowlog_id;
	}

	public void setWorkflowlog_id(Long workflowlog_id) {
		this.workflowlog_id = workflowlog_id;
	}

	public Long getSafebagprotocol_id() {
		return safebagprotocol_id;
	}

	public void setSafebagprotocol_id(Long safebagprotocol_id) {
		this.safebagprotocol_id = safebagprotocol_id;
	}

	@JsonIgnore
	public Hash getHash() {
		return hash;
	}

	@Override
	@JsonIgnore
	public void setHash(Hash hash) {
		this.hash = hash;
	}

	/**
	 * getHashData has a layout only for version 1, so this number and that branch have to agree.
	 */
	@Override
	public int getCurrentHashversion() {
		return 1;
	}

	@Override
	public byte[] getHashData(int hashversion) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream out;
		try {
			out = new ObjectOutputStream(baos);
			if(hashversion == 1) {
				writeHashdataVersion1(out);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	/**
	 * Writes the fields as serialized objects in a fixed order; boxed ids and sums may be null and
	 * are then written as null references. A change in the order, or in any listed field, changes
	 * the hash bytes.
	 */
	private void writeHashdataVersion1(ObjectOutputStream out) throws IOException {
		out.writeObject(getCashdesk_id());
		out.writeObject(getCoinsum());
		out.writeObject(getNote());
		out.writeObject(getLocation_id());
		out.writeObject(getCreated());
		out.writeObject(getNote());
		out.writeObject(getLastreceiptnumber());
		// Items are written in list order, each as currency item id then count, and null items are
		// skipped. Items (7, 3) and (9, 1) add Long 7, Integer 3, Long 9, Integer 1, so the same
		// items in another order hash differently.
		if(getCountingItems() != null) {
			for(Cashdeskcountingprotocolitem item : getCountingItems()) {
				if(item != null) {
					out.writeObject(item.getCurrencyitem_id());
					out.writeObject(item.getItemcount());
				}
			}
		}
	}

}
