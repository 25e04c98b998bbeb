/*
 * Collects the signing data returned for one receipt: the signature, transaction number and
 * signature count, transaction start and end times, serial number, time format, public key and
 * algorithm name. It also holds a ready-made QR code string and three rksv fields. Each of the
 * thirteen fields is a nullable value that Gson binds to the JSON key named in its annotation.
 * Each can be filled through a chained method returning this or through a void setter. Only
 * qrCodeString is marked required in the schema metadata, and nothing here enforces that or any
 * other field. equals, hashCode and toString all walk the same thirteen fields in declaration
 * order.
 */
package com.tormetra.receipts.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

public class TseData {
    /**
     * The signature and the public key are kept as opaque encoded strings. This class never
     * decodes or verifies them, so equality on them is a plain text comparison.
     */
    @SerializedName("signature")
    private String signature = null;

    /**
     * Counters are boxed Longs so that null can mean "not supplied", distinct from zero.
     */
    @SerializedName("transactionNumber")
    private Long transactionNumber = null;

    /**
     * Start and end are independent fields, and nothing checks that transactionEnd is not before
     * transactionStart.
     */
    @SerializedName("transactionStart")
    private OffsetDateTime transactionStart = null;

    @SerializedName("transactionEnd")
    private OffsetDateTime transactionEnd = null;

    @SerializedName("serialNumber")
    private String serialNumber = null;

    @SerializedName("signatureCount")
    private Long signatureCount = null;

    /**
     * timeFormat is free text. Nothing in this class reads it, so it does not affect how
     * transactionStart and transactionEnd are stored or compared.
     */
    @SerializedName("timeFormat")
    private String timeFormat = null;

    @SerializedName("publicKey")
    private String publicKey = null;

    @SerializedName("signatureAlgorithm")
    private String signatureAlgorithm = null;

    /**
     * The QR string is stored whole. This class neither parses it nor checks it against the
     * separate signature, counter or time fields.
     */
    @SerializedName("qrCodeString")
    private String qrCodeString = null;

    /**
     * rksvNumber is a String, so "123" and "0123" compare unequal even though they read as the
     * same number.
     */
    @SerializedName("rksvNumber")
    private String rksvNumber = null;

    @SerializedName("rksvCashregisterId")
    private String rksvCashregisterId = null;

    /**
     * Unlike the transaction times, rksvDatetime stays a raw String. Its schema example, with a
     * space between date and time, passes through without parsing or validation, and ordering it
     * means comparing text.
     */
    @SerializedName("rksvDatetime")
    private String rksvDatetime = null;

    public TseData signature(String signature) {
        this.signature = signature;
        return this;
    }

    /**
     * receiptsignature from tse
     *
     * @return signature
     */
    @Schema(example = "MEQCIHQRwSL6tvG3DoffVxVVR7ylGLrCRrlsgO08xls019QuAiBO2Qx3mHC1XdajX13Y7PNQ4TXmf3e4g4iagoxqpuaTLg==", description = "receiptsignature from tse")
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Each chained method writes the same field as its matching setter and returns this, e.g. new
     * TseData().transactionNumber(25L).signatureCount(125L).
     */
    public TseData transactionNumber(Long transactionNumber) {
        this.transactionNumber = transactionNumber;
        return this;
    }

    /**
     * transactionnumber of TSE
     *
     * @return transactionNumber
     */
    @Schema(example = "25", description = "transactionnumber of TSE")
    public Long getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Long transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public TseData transactionStart(OffsetDateTime transactionStart) {
        this.transactionStart = transactionStart;
        return this;
    }

    /**
     * datetime of the first Transaction for current receipt
     *
     * @return transactionStart
     */
    @Schema(example = "2019-07-30T14:40:33Z", description = "datetime of the first Transaction for current receipt")
    public OffsetDateTime getTransactionStart() {
        return transactionStart;
    }

    public void setTransactionStart(OffsetDateTime transactionStart) {
        this.transactionStart = transactionStart;
    }

    public TseData transactionEnd(OffsetDateTime transactionEnd) {
        this.transactionEnd = transactionEnd;
        return this;
    }

    /**
     * datetime of the last Transaction for current receipt
     *
     * @return transactionEnd
     */
    @Schema(example = "2019-07-30T14:40:33Z", description = "datetime of the last Transaction for current receipt")
    public OffsetDateTime getTransactionEnd() {
        return transactionEnd;
    }

    public void setTransactionEnd(OffsetDateTime transactionEnd) {
        this.transactionEnd = transactionEnd;
    }

    public TseData serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    /**
     * serial number of used tse
     *
     * @return serialNumber
     */
    @Schema(example = "12345-abcde-67890", description = "serial number of used tse")
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public TseData signatureCount(Long signatureCount) {
        this.signatureCount = signatureCount;
        return this;
    }

    /**
     * signature count of TSE
     *
     * @return signatureCount
     */
    @Schema(example = "125", description = "signature count of TSE")
    public Long getSignatureCount() {
        return signatureCount;
    }

    public void setSignatureCount(Long signatureCount) {
        this.signatureCount = signatureCount;
    }

    public TseData timeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        return this;
    }

    /**
     * time format of TSE
     *
     * @return timeFormat
     */
    @Schema(example = "date-time", description = "time format of TSE")
    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public TseData publicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    /**
     * public of tse
     *
     * @return publicKey
     */
    @Schema(example = "BKRaS+BAaTnwCJPHLFUY1UYk88UXNFOPOjelUVSh1vBCRBNefihVIejklN4n9bIPBdFbnY265YgzxUq9ys9hXig=", description = "public of tse")
    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public TseData signatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
        return this;
    }

    /**
     * used signature algorithm of tse
     *
     * @return signatureAlgorithm
     */
    @Schema(example = "SHA256withECDSA", description = "used signature algorithm of tse")
    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public TseData qrCodeString(String qrCodeString) {
        this.qrCodeString = qrCodeString;
        return this;
    }

    /**
     * String with Data to create qrCode for receipt
     *
     * @return qrCodeString
     */
    @Schema(example = "V0;SwissbitDemo;KassenBeleg-V1;Beleg^6.90_0.00_0.00_0.00_0.00^6.90:Bar;25;125;2019-07-30T14:40:33.000Z;2019-07-30T14:40:34.000Z;SHA256withECDSA;unixTime;MEQCIHQRwSL6tvG3DoffVxVVR7ylGLrCRrlsgO08xls019QuAiBO2Qx3mHC1XdajX13Y7PNQ4TXmf3e4g4iagoxqpuaTLg==;BKRaS+BAaTnwCJPHLFUY1UYk88UXNFOPOjelUVSh1vBCRBNefihVIejklN4n9bIPBdFbnY265YgzxUq9ys9hXig=", required = true, description = "String with Data to create qrCode for receipt")
    public String getQrCodeString() {
        return qrCodeString;
    }

    public void setQrCodeString(String qrCodeString) {
        this.qrCodeString = qrCodeString;
    }

    public TseData rksvNumber(String rksvNumber) {
        this.rksvNumber = rksvNumber;
        return this;
    }

    /**
     * RKSV-Belegnummer
     *
     * @return rksvNumber
     */
    @Schema(example = "123", description = "RKSV-Belegnummer")
    public String getRksvNumber() {
        return rksvNumber;
    }

    public void setRksvNumber(String rksvNumber) {
        this.rksvNumber = rksvNumber;
    }

    public TseData rksvCashregisterId(String rksvCashregisterId) {
        this.rksvCashregisterId = rksvCashregisterId;
        return this;
    }

    /**
     * RKSV-Kassen-ID
     *
     * @return rksvCashregisterId
     */
    @Schema(example = "abcd1234", description = "RKSV-Kassen-ID")
    public String getRksvCashregisterId() {
        return rksvCashregisterId;
    }

    public void setRksvCashregisterId(String rksvCashregisterId) {
        this.rksvCashregisterId = rksvCashregisterId;
    }

    public TseData rksvDatetime(String rksvDatetime) {
        this.rksvDatetime = rksvDatetime;
        return this;
    }

    /**
     * This getter carries no Javadoc; the schema annotation's description is the only
     * documentation the field has in the generated API metadata.
     */
    @Schema(example = "2021-12-01 13:14:15", description = "RKSV-Datum")
    public String getRksvDatetime() {
        return rksvDatetime;
    }

    public void setRksvDatetime(String rksvDatetime) {
        this.rksvDatetime = rksvDatetime;
    }



    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The exact-class check above means the cast cannot fail and subclasses never match.
        // Fields are then compared null-safely, two nulls counting as equal. Both time fields need
        // the same local time and the same offset to be equal.
        TseData tseData = (TseData) o;
        return Objects.equals(this.signature, tseData.signature) &&
                Objects.equals(this.transactionNumber, tseData.transactionNumber) &&
                Objects.equals(this.transactionStart, tseData.transactionStart) &&
                Objects.equals(this.transactionEnd, tseData.transactionEnd) &&
                Objects.equals(this.serialNumber, tseData.serialNumber) &&
                Objects.equals(this.signatureCount, tseData.signatureCount) &&
                Objects.equals(this.timeFormat, tseData.timeFormat) &&
                Objects.equals(this.publicKey, tseData.publicKey) &&
                Objects.equals(this.signatureAlgorithm, tseData.signatureAlgorithm) &&
                Objects.equals(this.qrCodeString, tseData.qrCodeString) &&
                Objects.equals(this.rksvNumber, tseData.rksvNumber) &&
                Objects.equals(this.rksvCashregisterId, tseData.rksvCashregisterId) &&
                Objects.equals(this.rksvDatetime, tseData.rksvDatetime);
    }

    @Override
    public int hashCode() {
        // Hashes all thirteen fields in the order equals checks them, so equal objects hash alike.
        // Changing any field alters the hash of an instance already stored in a hash-based
        // collection.
        return Objects.hash(signature, transactionNumber, transactionStart, transactionEnd, serialNumber, signatureCount, timeFormat, publicKey, signatureAlgorithm, qrCodeString, rksvNumber, rksvCashregisterId, rksvDatetime);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TseData {\n");

        // Prints every field one per line, including the full signature, public key and QR string;
        // long values are not shortened.
        sb.append("    signature: ").append(toIndentedString(signature)).append("\n");
        sb.append("    transactionNumber: ").append(toIndentedString(transactionNumber)).append("\n");
        sb.append("    transactionStart: ").append(toIndentedString(transactionStart)).append("\n");
        sb.append("    transactionEnd: ").append(toIndentedString(transactionEnd)).append("\n");
        sb.append("    serialNumber: ").append(toIndentedString(serialNumber)).append("\n");
        sb.append("    signatureCount: ").append(toIndentedString(signatureCount)).append("\n");
        sb.append("    timeFormat: ").append(toIndentedString(timeFormat)).append("\n");
        sb.append("    publicKey: ").append(toIndentedString(publicKey)).append("\n");
        sb.append("    signatureAlgorithm: ").append(toIndentedString(signatureAlgorithm)).append("\n");
        sb.append("    qrCodeString: ").append(toIndentedString(qrCodeString)).append("\n");
        sb.append("    rksvNumber: ").append(toIndentedString(rksvNumber)).append("\n");
        sb.append("    rksvCashregisterId: ").append(toIndentedString(rksvCashregisterId)).append("\n");
        sb.append("    rksvDatetime: ").append(toIndentedString(rksvDatetime)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Continuation lines of a nested value get four extra spaces, e.g. "x\ny" becomes "x\n
        // y". A null field prints as the word null instead of throwing.
        return o.toString().replace("\n", "\n    ");
    }

}
