package stub.wicloud;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the wicloud server (not served): its data, kept in memory. Tests seed customers,
 * registration tokens, fiscal configurations, loyalty providers, coupon templates and currencies;
 * everything else is made and changed by the requests. Objects are maps with the schema's field
 * names, so graphql-java reads them directly.
 */
public final class WicloudState {

    /** A registered device: its key (JWK modulus and exponent) and the customer it belongs to. */
    static final class RegisteredDevice {
        final String id;
        final String n;
        final String e;
        final String customerId;
        final String app;
        final String cashdeskNumber;

        RegisteredDevice(String id, String n, String e, String customerId, String app, String cashdeskNumber) {
            this.id = id;
            this.n = n;
            this.e = e;
            this.customerId = customerId;
            this.app = app;
            this.cashdeskNumber = cashdeskNumber;
        }
    }

    final Map<String, Map<String, Object>> customers = new ConcurrentHashMap<>();
    final Map<String, String> registrationTokens = new ConcurrentHashMap<>();
    final Map<String, RegisteredDevice> devices = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> cashdesks = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> organisations = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> tseConfigs = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> scuConfigs = new ConcurrentHashMap<>();
    final List<Map<String, Object>> tseUsings = new ArrayList<>();
    final AtomicInteger tseUsingRequests = new AtomicInteger();
    final Map<String, Map<String, Object>> providers = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> cards = new ConcurrentHashMap<>();
    final List<Map<String, Object>> collectedCoins = new ArrayList<>();
    final List<Map<String, Object>> usedCoins = new ArrayList<>();
    final Map<String, Map<String, Object>> couponTemplates = new ConcurrentHashMap<>();
    final Map<String, List<Map<String, Object>>> currencies = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> coupons = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> mailAuths = new ConcurrentHashMap<>();
    final List<Map<String, Object>> appAssignments = new ArrayList<>();
    final List<Map<String, Object>> sentMails = new ArrayList<>();
    final AtomicInteger sequence = new AtomicInteger(1000);

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    String nextId(String prefix) {
        return prefix + "-" + sequence.incrementAndGet();
    }

    static String now() {
        return Instant.now().toString();
    }

    // ----- seeding, used by tests and the start command -----

    public void addCustomer(String customerId, String name, String countryCode) {
        customers.put(customerId, map("id", customerId, "name", name, "principalID", "1", "tag", name.toLowerCase(),
                "addresses", List.of(map("id", customerId + "-address", "countryCode", countryCode))));
    }

    /** A one-time token with which a device registers for the customer. */
    public String issueRegistrationToken(String customerId) {
        String token = UUID.randomUUID().toString().substring(0, 8);
        registrationTokens.put(token, customerId);
        return token;
    }

    public void addUser(String email, String password) {
        users.put(email, map("id", nextId("user"), "email", email, "password", password));
    }

    /** An organisation (wiuuid) of a customer with the fiskaly sign API endpoint (V1 service auth). */
    public void addOrganisation(String wiuuid, String customerId, String serviceEndpoint) {
        organisations.put(wiuuid, map("customerID", customerId, "serviceEndpoint", serviceEndpoint));
    }

    /** The fiskaly cloud TSE and its sign API access of a cash desk (by serial number). */
    public void addTse(String cashdeskSerial, String tssId, String clientId, String serviceEndpoint) {
        tseConfigs.put(cashdeskSerial, map("clientID", clientId, "tssID", tssId, "serviceEndpoint", serviceEndpoint,
                "serialNumber", "TSE-" + tssId, "publicKey", "PK-" + tssId, "certificate", "CERT-" + tssId));
    }

    /** The fiskaly SCU (AT) of a cash desk: its cash register id. */
    public void addScu(String cashdeskSerial, String cashRegisterId, String scuId, String serviceEndpoint) {
        scuConfigs.put(cashdeskSerial, map("cashRegister", cashRegisterId, "scuID", scuId, "serviceEndpoint", serviceEndpoint));
    }

    public void addProvider(String customerId, String providerName, boolean customerCardSelectable, boolean employeeCardSelectable,
                            String customerCouponTemplateId, String employeeCouponTemplateId) {
        providers.put(customerId, map("id", "provider-" + customerId, "name", providerName, "customerID", customerId,
                "customerSelectable", customerCardSelectable, "employeeSelectable", employeeCardSelectable,
                "customerTemplate", customerCouponTemplateId, "employeeTemplate", employeeCouponTemplateId));
    }

    public void addCurrency(String customerId, String currencyId, String label, String abbreviation, String isoCode) {
        currencies.computeIfAbsent(customerId, k -> new ArrayList<>())
                .add(map("id", currencyId, "label", label, "isoCode", isoCode, "internalCode", abbreviation, "abbreviation", abbreviation));
    }

    /** A coupon template bought with coins: its sales unit costs the given coins (currency "P"). */
    public void addCouponTemplate(String customerId, String templateId, String label, int coins, double value) {
        Map<String, Object> currency = map("id", "coins", "label", "Punkte", "isoCode", null, "internalCode", "P", "abbreviation", "P");
        Map<String, Object> salesUnit = map("id", templateId + "-unit", "label", label, "description", label, "vatType", "DE_5_NONE",
                "externalID", "9" + sequence.incrementAndGet(), "prices", List.of(map("unitPrice", (double) coins, "currency", currency)));
        couponTemplates.put(templateId, map("id", templateId, "customerID", customerId, "label", label, "couponType", "MULTI_PURPOSE",
                "discountType", "ABSOLUTE", "validFrom", "2024-01-01T00:00:00Z", "validTo", null, "salesUnit", salesUnit,
                "purposeSalesUnits", List.of(), "redeeming", map("externalID", "R1", "label", "Einlösung an der Kasse"), "value", value));
    }

    /**
     * A coupon template for one product free of charge, the customer choosing among the products
     * named by their external ids (the till's packing unit ids); bought in euro.
     */
    public void addProductCouponTemplate(String customerId, String templateId, String label, double price, String... productExternalIds) {
        Map<String, Object> currency = map("id", "euro", "label", "Euro", "isoCode", "EUR", "internalCode", "EUR", "abbreviation", "EUR");
        Map<String, Object> salesUnit = map("id", templateId + "-unit", "label", label, "description", label, "vatType", "DE_5_NONE",
                "externalID", "9" + sequence.incrementAndGet(), "prices", List.of(map("unitPrice", price, "currency", currency)));
        List<Map<String, Object>> purposes = new ArrayList<>();
        for (String externalId : productExternalIds) {
            purposes.add(map("id", templateId + "-" + externalId, "label", externalId, "description", externalId, "vatType", "DE_2_REDUCED",
                    "externalID", externalId, "prices", List.of()));
        }
        couponTemplates.put(templateId, map("id", templateId, "customerID", customerId, "label", label, "couponType", "DISCOUNT",
                "discountType", "PRODUCT", "validFrom", "2024-01-01T00:00:00Z", "validTo", null, "salesUnit", salesUnit,
                "purposeSalesUnits", purposes, "redeeming", map("externalID", "R1", "label", "Einlösung an der Kasse"), "value", 0.0));
    }

    // ----- answers -----

    /** Coins for a list of buys: one coin per full euro of sales (UMSATZ or no type); vouchers give none. */
    static int coinsFor(List<Map<String, Object>> buys) {
        int coins = 0;
        for (Map<String, Object> buy : buys) {
            Object type = buy.get("businessCaseType");
            if (type == null || "UMSATZ".equals(type)) {
                coins += (int) Math.floor(((Number) buy.get("currencyAmount")).doubleValue());
            }
        }
        return coins;
    }

    int availableCoins(String cardId) {
        int sum = 0;
        synchronized (collectedCoins) {
            for (Map<String, Object> coin : collectedCoins) {
                if (cardId.equals(coin.get("cardID")) && !Boolean.TRUE.equals(coin.get("cancelled"))) {
                    sum += (Integer) coin.get("coin");
                }
            }
        }
        synchronized (usedCoins) {
            for (Map<String, Object> used : usedCoins) {
                if (cardId.equals(used.get("cardID"))) {
                    sum -= (Integer) used.get("coin");
                }
            }
        }
        return sum;
    }

    Map<String, Object> card(String customerId, String cardId) {
        for (Map<String, Object> card : cards.values()) {
            if (cardId.equals(card.get("cardID")) && customerId.equals(card.get("customerID"))) {
                return withCoins(card);
            }
        }
        return null;
    }

    Map<String, Object> withCoins(Map<String, Object> card) {
        Map<String, Object> copy = new LinkedHashMap<>(card);
        copy.put("availableCoins", availableCoins((String) card.get("id")));
        return copy;
    }

    /** The card provider in the schema's shape, for the provider's customer. */
    Map<String, Object> provider(String customerId) {
        Map<String, Object> p = providers.get(customerId);
        if (p == null) {
            throw new IllegalArgumentException("Kein Kartenanbieter für Kunde " + customerId);
        }
        Map<String, Object> settings = map("cardTypeCustomer", map("supported", true, "selectable", p.get("customerSelectable")),
                "cardTypeEmployee", map("supported", true, "selectable", p.get("employeeSelectable")));
        Map<String, Object> providerCustomer = map("customerID", customerId, "settings", settings,
                "customerCardTypeCouponTemplate", p.get("customerTemplate") == null ? null : map("couponTemplateID", p.get("customerTemplate")),
                "employeeCardTypeCouponTemplate", p.get("employeeTemplate") == null ? null : map("couponTemplateID", p.get("employeeTemplate")));
        return map("id", p.get("id"), "name", p.get("name"), "cardProviderCustomers", List.of(providerCustomer));
    }
}
