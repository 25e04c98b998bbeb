/*
 * Immutable holder for the fixed description of a signature unit: manufacturer, certificate,
 * serial number, two algorithm names, public key, and the tss and client ids. TSEConfig pairs it
 * with the ServiceAuth used to reach it.
 */
package com.tormetra.android.pos.wicloud.model;

public class FiskalyTSE {

    private final String manufacturer;
    private final String certificate;
    private final String serialNumber;
    private final String sigAlgo;
    private final String sigTimestampAlgo;
    private final String publicKey;
    private final String tssId;
    private final String clientId;

    /**
     * Values are stored in parameter order with no checks. Every parameter is a String, so two
     * swapped arguments at a call site would compile and go unnoticed.
     */
    public FiskalyTSE(String manufacturer, String certificate, String serialNumber, String sigAlgo, String sigTimestampAlgo, String publicKey, String tssId, String clientId) {
        this.manufacturer = manufacturer;
        this.certificate = certificate;
        this.serialNumber = serialNumber;
        this.sigAlgo = sigAlgo;
        this.sigTimestampAlgo = sigTimestampAlgo;
        this.publicKey = publicKey;
        this.tssId = tssId;
        this.clientId = clientId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSigAlgo() {
        return sigAlgo;
    }

    public String getSigTimestampAlgo() {
        return sigTimestampAlgo;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getTssId() {
        return tssId;
    }

    public String getClientId() {
        return clientId;
    }
}
