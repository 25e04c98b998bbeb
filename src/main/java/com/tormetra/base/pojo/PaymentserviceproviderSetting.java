/*
 * Wraps a string map of provider settings with named getters and a check, per provider type, of
 * the keys that provider needs. Paymentserviceprovider fills the map from JSON and calls
 * hasRequiredKeysForProvider to decide whether the settings are usable.
 */
package com.tormetra.base.pojo;

import java.util.Map;

public class PaymentserviceproviderSetting {

    /**
     * Stored as given by setKeys, not copied; null means no settings were parsed, and every getter
     * then returns null.
     */
    private Map<String, String> keys;

    public static final class MapKeys {
        public static final class SUMUP {
            public static final String AFFILIATE_KEY = "affiliate_key";
            public static final String MERCHANT_CODE = "merchant_code";
            public static final String RECEIPT_URI = "receipt_uri";
        }
        public static final class VRPAY {
            public static final String API_KEY = "api_key";
        }

        /**
         * SPOS uses the same key strings as SUMUP, so getSPOSMerchantCode and getSumupMerchantCode
         * read the same map entry, and so do the two receipt URI getters.
         */
        public static final class SPOS {
            public static final String MERCHANT_CODE = "merchant_code";
            public static final String RECEIPT_URI = "receipt_uri";
        }
    }

    public Map<String, String> getKeys() {
        return keys;
    }

    public void setKeys(final Map<String, String> keys) {
        this.keys = keys;
    }

    public boolean hasRequiredKeysForProvider(final long paymentserviceprovidertypeId) {
        // Type 4 passes before the null check, so it needs no map at all.
        if (paymentserviceprovidertypeId == 4) {
            return true;
        }
        if (this.keys != null) {
            // SumUp: affiliate key required; a given receipt URI must contain both placeholders
            if (paymentserviceprovidertypeId == 2) {
                // For example, affiliate_key "k" with receipt_uri "r?id=TRANSAKTIONSID" fails
                // because HAENDLERID is missing. The contains match is case-sensitive.
                return this.keys.get(PaymentserviceproviderSetting.MapKeys.SUMUP.AFFILIATE_KEY) != null && !this.keys.get(PaymentserviceproviderSetting.MapKeys.SUMUP.AFFILIATE_KEY).isEmpty() && ((this.keys.get(PaymentserviceproviderSetting.MapKeys.SUMUP.RECEIPT_URI) == null || this.keys.get(PaymentserviceproviderSetting.MapKeys.SUMUP.RECEIPT_URI).isEmpty()) || (this.keys.get(PaymentserviceproviderSetting.MapKeys.SUMUP.RECEIPT_URI).contains("TRANSAKTIONSID") && this.keys.get(PaymentserviceproviderSetting.MapKeys.SUMUP.RECEIPT_URI).contains("HAENDLERID")));
            }
            else if (paymentserviceprovidertypeId == 3) {
                return this.keys.get(MapKeys.VRPAY.API_KEY) != null && !this.keys.get(MapKeys.VRPAY.API_KEY).isEmpty();
            }
            // Any other type passes as soon as a map exists, even an empty one.
            return true;
        }
        return false;
    }

    public String getSumupAffiliateKey() {
        return this.keys != null ? this.keys.get(MapKeys.SUMUP.AFFILIATE_KEY) : null;
    }
    public String getSumupMerchantCode() {
        return this.keys != null ? this.keys.get(MapKeys.SUMUP.MERCHANT_CODE) : null;
    }
    public String getSumupReceiptUri() {
        return this.keys != null ? this.keys.get(MapKeys.SUMUP.RECEIPT_URI) : null;
    }
    public String getVrpayApiKey() {
        return this.keys != null ? this.keys.get(MapKeys.VRPAY.API_KEY) : null;
    }
    public String getSPOSMerchantCode() {
        return this.keys != null ? this.keys.get(MapKeys.SPOS.MERCHANT_CODE) : null;
    }
    public String getSPOSReceiptUri() {
        return this.keys != null ? this.keys.get(MapKeys.SPOS.RECEIPT_URI) : null;
    }
}
