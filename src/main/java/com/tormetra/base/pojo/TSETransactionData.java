/*
 * Holds the data of one transaction reported by a TSE: log time and its format, transaction
 * number, signature and signature counter, serial number, public key, algorithm, operation string
 * and error text. Instances are filled either through the eight-argument constructor or through
 * the no-argument constructor and setters. No method checks, converts or derives a value, so
 * callers must keep the fields consistent. The nested Objecttype enum maps two object kinds to
 * lowercase names, but the objectType field is a plain String, and nothing in the class ties the
 * two together.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.pojo.IdentityBase;

import java.io.Serializable;

/**
 * Transaktionsdaten aus der TSE
 */
public class TSETransactionData extends IdentityBase implements Serializable {

    /**
     * Each constant carries the lowercase string that getName returns; store that string, not the
     * constant, in objectType.
     */
    public enum Objecttype {
        PRODUCTORDER("productorder"), CASH_TRANSIT("cashtransit");

        /**
         * Assigned only by the enum constructor, so each constant's name is fixed once the enum is
         * loaded.
         */
        private String name;
        Objecttype(String name){
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Zeitstempel der Protokollierung
     */
    private long logtime;

    /**
     * Format in dem der Zeitstempel (logtime) vom Aussteller gespeichert wird
     */
    private String logtimeFormat;

    /**
     * Transaktionsnummer
     */
    private Long transactionNumber;

    /**
     * Signatur
     */
    private String signature;

    /**
     * Seriennummer
     */
    private String serialNumber;

    /**
     * Signaturzaehler
     */
    private Long signatureCount;

    /**
     * Transaktionstyp
     */
    private String transactionType;

    /**
     * Bedienerdaten
     */
    private String processData;

    /**
     * Objekttyp
     */
    private String objectType;

    /**
     * Ebene je Objekttyp
     */
    private long objectId;

    /**
     * publickey
     */
    private String publickey;

    /**
     * signature algorithm
     */
    private String algorithm;

    /**
     * internal format from productwaehler
     */
    private String tseOperation;

    /**
     * if errors with the TSE occur
     */
    private String error;

    /**
     * Creates a new instance of TSETransactionData
     */
    public TSETransactionData() {
    }

    /**
     * Sets eight fields only: logtimeFormat, objectType, objectId, publickey, algorithm and error
     * keep their defaults (null, or 0 for objectId) until their setters are called.
     */
    public TSETransactionData(long logtime, Long transactionNumber, String signature, String serialNumber, Long signatureCount, String transactionType, String processData, String tseOperation) {
        this.logtime = logtime;
        this.transactionNumber = transactionNumber;
        this.signature = signature;
        this.serialNumber = serialNumber;
        this.signatureCount = signatureCount;
        this.transactionType = transactionType;
        this.processData = processData;
        this.tseOperation = tseOperation;
    }

    /**
     * Primitive long, so an unset log time reads as 0, while transactionNumber and signatureCount
     * are Long and read as null.
     */
    public long getLogtime() {
        return logtime;
    }

    public void setLogtime(long logtime) {
        this.logtime = logtime;
    }

    /**
     * Returns null when neither the constructor nor the setter supplied a value.
     */
    public Long getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Long transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Null when unset, which tells a missing counter apart from a counter of 0.
     */
    public Long getSignatureCount() {
        return signatureCount;
    }

    public void setSignatureCount(Long signatureCount) {
        this.signatureCount = signatureCount;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Bedienerdaten
     * @return processData
     */
    public String getProcessData() {
        return processData;
    }

    public void setProcessData(String processData) {
        this.processData = processData;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * Primitive long, so 0 here cannot be told apart from a value that was never set.
     */
    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getTseOperation() {
        return tseOperation;
    }

    public void setTseOperation(String tseOperation) {
        this.tseOperation = tseOperation;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Only describes how logtime was stored; nothing in this class parses or converts logtime with
     * it.
     */
    public String getLogtimeFormat() {
        return logtimeFormat;
    }

    public void setLogtimeFormat(String logtimeFormat) {
        this.logtimeFormat = logtimeFormat;
    }
}
