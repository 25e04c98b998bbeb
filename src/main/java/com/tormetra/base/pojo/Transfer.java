/*
 * A transfer at a tour stop: stop, location, start, end, type, workflow log and confirm type ids,
 * the accepting and transmitting person ids, and a list of Transferamount rows. Helper methods
 * test whether every amount is filled, find an amount by packing unit, and report which persons
 * have confirmed. Through Hashable, getHashData uses Java object serialization to write a fixed
 * set of fields and amounts into bytes for a given hash version; getCurrentHashversion names
 * version 1. The amount list is marked @JsonIgnore, so Jackson leaves it out of JSON.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.Hashable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Transfer extends SyncBase implements Serializable, Hashable {

	private Long tourstop_id;
	private Long location_id;
    private Long start;
	private Long end;
	private Long transfertype_id;
	private Long workflowlog_id;
	private Long acceptorperson_id;
	private Long transmitterperson_id;
    private Long transferconfirmtype_id;

    /**
     * The Hash object and hash_id are stored side by side; nothing here keeps them, or
     * transfertype and transfertype_id, in step.
     */
    private Hash hash;
    private Long hash_id;
    private Transfertype transfertype;
    @JsonIgnore
    private List<Transferamount> transferamountList;

    public Long getTourstop_id() {
        return tourstop_id;
    }

    public void setTourstop_id(Long tourstop_id) {
        this.tourstop_id = tourstop_id;
    }

    public Long getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Long location_id) {
        this.location_id = location_id;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Long getTransfertype_id() {
        return transfertype_id;
    }

    public void setTransfertype_id(Long transfertype_id) {
        this.transfertype_id = transfertype_id;
    }

    public Long getAcceptorperson_id() {
        return acceptorperson_id;
    }

    public void setAcceptorperson_id(Long acceptorperson_id) {
        this.acceptorperson_id = acceptorperson_id;
    }

    public Long getTransmitterperson_id() {
        return transmitterperson_id;
    }

    public void setTransmitterperson_id(Long transmitterperson_id) {
        this.transmitterperson_id = transmitterperson_id;
    }

    public Transfertype getTransfertype() {
        return transfertype;
    }

    public void setTransfertype(Transfertype transfertype) {
        this.transfertype = transfertype;
    }

    public List<Transferamount> getTransferamountList() {
        return transferamountList;
    }

    public void setTransferamountList(List<Transferamount> transferamountList) {
        this.transferamountList = transferamountList;
    }

    /**
     * An absent or empty list counts as complete. Otherwise the first amount that is null returns
     * false; for example, amounts [2.0, null] give false and [2.0, 0.0] give true.
     */
    public boolean isComplete(){

        if(transferamountList == null || transferamountList.isEmpty()){
            return true;
        }

        for(Transferamount ta : transferamountList){
            if(ta.getAmount() == null){
                return false;
            }
        }

        return true;
    }

    /**
     * Linear search in list order that returns the first match, so with duplicate packing unit ids
     * later entries are never returned. Returns null for a missing or empty list, or when nothing
     * matches.
     */
    public Transferamount getTransferamountByPackingunitId(long packingunit_id){

        if(transferamountList == null || transferamountList.isEmpty()){
            return null;
        }

        for(Transferamount ta : transferamountList){
            if(ta.getPackingunit_id() == packingunit_id){
                return ta;
            }
        }

        return null;
    }

    /**
     * Only checks that an id is present; its value is not looked at.
     */
    public boolean isConfirmedByAcceptorPerson(){

        if(acceptorperson_id == null){
            return false;
        }

        return true;
    }

    public boolean isConfirmedByTransmitterPerson(){

        if(transmitterperson_id == null){
            return false;
        }

        return true;
    }

    public Long getTransferconfirmtype_id() {
        return transferconfirmtype_id;
    }

    public void setTransferconfirmtype_id(Long transferconfirmtype_id) {
        this.transferconfirmtype_id = transferconfirmtype_id;
    }

    public Long getWorkflowlog_id() {
        return workflowlog_id;
    }

    public void setWorkflowlog_id(Long workflowlog_id) {
        this.workflowlog_id = workflowlog_id;
    }

    public Long getHash_id() {
        return hash_id;
    }

    public void setHash_id(Long hash_id) {
        this.hash_id = hash_id;
    }

    public Hash getHash() {
        return hash;
    }

    @Override
    public void setHash(Hash hash) {
        this.hash = hash;
    }

    @Override
    public byte[] getHashData(int version) {

        // ObjectOutputStream writes a stream header into bos as it is built, so the result is
        // never empty, even when no fields are written.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bos);
            // Only version 1 has a layout; for any other version just the header ends up in the
            // bytes.
            if(version == 1) {
                writeHashdataVersion1(out);
            }
            // Closing flushes the buffered object data into bos; without it toByteArray could miss
            // the tail.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bos.toByteArray();
    }

    /**
     * The order of these writes defines the version 1 bytes, so reordering, adding or dropping a
     * field changes the output for the same data. Hash, hash_id, workflowlog_id and transfertype
     * are not included.
     */
    private void writeHashdataVersion1(ObjectOutputStream out) throws IOException {

        // writeObject records a null Long as a null marker, so unset ids still keep their place in
        // the sequence.
        out.writeObject(tourstop_id);
        out.writeObject(location_id);
        out.writeObject(start);
        out.writeObject(end);
        out.writeObject(transfertype_id);
        out.writeObject(acceptorperson_id);
        out.writeObject(transmitterperson_id);
        out.writeObject(transferconfirmtype_id);

        // A null or empty list adds nothing. Otherwise four values per amount are written in list
        // order, so reordering the list changes the bytes.
        if (getTransferamountList() != null) {

            for (Transferamount transferamount : getTransferamountList()) {

                out.writeObject(transferamount.getQuota());
                out.writeObject(transferamount.getAmount());
                out.writeObject(transferamount.getConfirmtime());
                out.writeObject(transferamount.getPackingunit_id());
            }
        }
    }

    /**
     * Matches the only version that getHashData serializes.
     */
    @Override
    public int getCurrentHashversion() {
        return 1;
    }
}
