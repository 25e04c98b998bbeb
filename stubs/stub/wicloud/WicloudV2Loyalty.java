package stub.wicloud;

import static stub.wicloud.WicloudState.map;
import static stub.wicloud.WicloudV2Wiring.list;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wicloud V2 server (not served): loyalty cards with their coin ledger, coupons
 * and mail profiles. Coins are computed from the buys sent (WicloudState.coinsFor); coupons are
 * paid with coins and can be reserved, used and unused once each.
 */
final class WicloudV2Loyalty {

    private final WicloudState state;
    private final WicloudV2Wiring v2;

    WicloudV2Loyalty(WicloudState state, WicloudV2Wiring v2) {
        this.state = state;
        this.v2 = v2;
    }

    void wire(RuntimeWiring.Builder wiring) {
        wiring.type("CustomercardQuery", t -> t
                .dataFetcher("getProvider", env -> state.provider(v2.customer(env, env.getArgument("customerID"))))
                .dataFetcher("getCustomerCard", env -> {
                    Map<String, Object> card = state.card(v2.customer(env, env.getArgument("customerID")), env.getArgument("cardID"));
                    return card == null ? null : withProvider(card);
                })
                .dataFetcher("getCollectedCoins", env -> ledger(env, state.collectedCoins))
                .dataFetcher("getUsedCoins", env -> ledger(env, state.usedCoins))
                .dataFetcher("coinCalculation", env -> {
                    v2.customer(env, env.getArgument("customerID"));
                    return WicloudState.coinsFor(list(env.getArgument("buys")));
                }));
        wiring.type("CustomercardMutation", t -> t
                .dataFetcher("createCustomerCard", this::createCustomerCard)
                .dataFetcher("collectCoins", this::collectCoins)
                .dataFetcher("cancelCoins", this::cancelCoins)
                .dataFetcher("useCoins", this::useCoins));
        wiring.type("CouponQuery", t -> t
                .dataFetcher("couponTemplates", env -> {
                    String customerId = v2.customer(env, env.getArgument("customerID"));
                    List<Map<String, Object>> templates = new ArrayList<>();
                    for (Map<String, Object> template : state.couponTemplates.values()) {
                        if (customerId.equals(template.get("customerID"))) {
                            templates.add(template);
                        }
                    }
                    return templates;
                })
                .dataFetcher("couponsByCustomerCard", env -> {
                    String customerId = v2.device(env).customerId;
                    List<Map<String, Object>> result = new ArrayList<>();
                    for (Map<String, Object> coupon : state.coupons.values()) {
                        if (customerId.equals(coupon.get("customerID")) && env.getArgument("customerCardID").equals(coupon.get("customerCardID"))
                                && !Boolean.TRUE.equals(coupon.get("used"))) {
                            result.add(coupon);
                        }
                    }
                    return result;
                })
                .dataFetcher("getAssignedCurrencies", env -> state.currencies.getOrDefault(v2.customer(env, env.getArgument("customerID")), List.of())));
        wiring.type("CouponMutation", t -> t
                .dataFetcher("createCoupon", this::createCoupon)
                .dataFetcher("reserveCoupons", env -> changeCoupons(env, list(null), false))
                .dataFetcher("useCoupons", env -> changeCoupons(env, list(env.getArgument("useCouponInputs")), true))
                .dataFetcher("unuseCoupons", env -> changeCoupons(env, list(env.getArgument("unuseCouponInputs")), false)));
        new WicloudV2Mail(state, v2).wire(wiring);
    }

    private Map<String, Object> withProvider(Map<String, Object> card) {
        Map<String, Object> copy = new LinkedHashMap<>(card);
        copy.put("provider", state.provider((String) card.get("customerID")));
        return copy;
    }

    private Map<String, Object> ownCard(DataFetchingEnvironment env, String cardId) {
        Map<String, Object> card = state.cards.get(cardId);
        if (card == null || !v2.device(env).customerId.equals(card.get("customerID"))) {
            throw new IllegalArgumentException("Kundenkarte " + cardId + " ist unbekannt");
        }
        return card;
    }

    private List<Map<String, Object>> ledger(DataFetchingEnvironment env, List<Map<String, Object>> ledger) {
        String cardId = (String) ownCard(env, env.getArgument("id")).get("id");
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (ledger) {
            for (Map<String, Object> entry : ledger) {
                if (cardId.equals(entry.get("cardID")) && !Boolean.TRUE.equals(entry.get("cancelled"))) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    private Object createCustomerCard(DataFetchingEnvironment env) {
        String customerId = v2.customer(env, env.getArgument("customerID"));
        String cardNumber = env.getArgument("cardID");
        if (state.card(customerId, cardNumber) != null) {
            throw new IllegalArgumentException("Kundenkarte " + cardNumber + " gibt es schon");
        }
        Map<String, Object> card = map("id", state.nextId("card"), "customerID", customerId, "cardID", cardNumber,
                "cardType", env.getArgument("customerCardType"), "yearOfBirth", env.getArgument("yearOfBirth"),
                "gender", env.getArgument("gender"), "zip", env.getArgument("zip"), "practisemode", env.getArgument("practisemode"));
        state.cards.put((String) card.get("id"), card);
        return state.withCoins(card);
    }

    private Object collectCoins(DataFetchingEnvironment env) {
        v2.customer(env, env.getArgument("customerID"));
        String cardId = (String) ownCard(env, env.getArgument("customerCardID")).get("id");
        List<Map<String, Object>> entries = new ArrayList<>();
        int itemNumber = 0;
        for (Map<String, Object> buy : list(env.getArgument("buys"))) {
            itemNumber++;
            int coin = WicloudState.coinsFor(List.of(buy));
            entries.add(map("cardID", cardId, "receiptDate", env.getArgument("receiptDate"), "cashdeskNumber", env.getArgument("cashdeskNumber"),
                    "receiptNumber", env.getArgument("receiptNumber"), "onlineReceiptRef", env.getArgument("onlineReceiptRef"),
                    "locationID", env.getArgument("locationID"),
                    "receiptItemNumber", buy.get("receiptItemNumber") != null ? buy.get("receiptItemNumber") : itemNumber,
                    "receiptItemText", buy.get("receiptItemText"), "coin", coin, "coinCalculation", map("calculationType", "PER_ITEM")));
        }
        synchronized (state.collectedCoins) {
            state.collectedCoins.addAll(entries);
        }
        return entries;
    }

    private Object cancelCoins(DataFetchingEnvironment env) {
        v2.customer(env, env.getArgument("customerID"));
        String cardId = (String) ownCard(env, env.getArgument("customerCardID")).get("id");
        boolean cancelled = false;
        synchronized (state.collectedCoins) {
            for (Map<String, Object> entry : state.collectedCoins) {
                if (cardId.equals(entry.get("cardID")) && env.getArgument("cashdeskNumber").equals(entry.get("cashdeskNumber"))
                        && env.getArgument("receiptNumber").equals(entry.get("receiptNumber")) && !Boolean.TRUE.equals(entry.get("cancelled"))) {
                    entry.put("cancelled", true);
                    cancelled = true;
                }
            }
        }
        return cancelled;
    }

    private Object useCoins(DataFetchingEnvironment env) {
        v2.customer(env, env.getArgument("customerID"));
        String cardId = (String) ownCard(env, env.getArgument("customerCardID")).get("id");
        int amount = env.getArgument("amount");
        if (amount <= 0 || amount > state.availableCoins(cardId)) {
            throw new IllegalArgumentException("Nicht genug Punkte auf der Karte");
        }
        Map<String, Object> used = map("id", state.nextId("used"), "cardID", cardId, "coin", amount, "usedAt", WicloudState.now());
        synchronized (state.usedCoins) {
            state.usedCoins.add(used);
        }
        return used;
    }

    /** A coupon from a template, paid in the given currency; coins are taken from the card. */
    private Object createCoupon(DataFetchingEnvironment env) {
        String customerId = v2.device(env).customerId;
        Map<String, Object> template = state.couponTemplates.get(env.<String>getArgument("couponTemplateID"));
        if (template == null || !customerId.equals(template.get("customerID"))) {
            throw new IllegalArgumentException("Gutscheinvorlage ist unbekannt");
        }
        String currencyId = env.getArgument("paymentCurrencyID");
        Map<String, Object> salesUnit = WicloudV2Loyalty.cast(template.get("salesUnit"));
        Map<String, Object> price = list(salesUnit.get("prices")).get(0);
        String cardId = env.getArgument("customerCard");
        if ("coins".equals(currencyId)) {
            if (cardId == null) {
                throw new IllegalArgumentException("Für Punkte ist eine Kundenkarte nötig");
            }
            int coins = ((Number) price.get("unitPrice")).intValue();
            if (coins > state.availableCoins((String) ownCard(env, cardId).get("id"))) {
                throw new IllegalArgumentException("Nicht genug Punkte auf der Karte");
            }
            synchronized (state.usedCoins) {
                state.usedCoins.add(map("id", state.nextId("used"), "cardID", cardId, "coin", coins, "usedAt", WicloudState.now()));
            }
        }
        Map<String, Object> coupon = new LinkedHashMap<>(template);
        coupon.put("id", state.nextId("coupon"));
        coupon.put("couponNumber", state.sequence.incrementAndGet());
        coupon.put("customerCardID", cardId);
        coupon.put("locationID", env.getArgument("locationID"));
        state.coupons.put((String) coupon.get("id"), coupon);
        return coupon;
    }

    /** Reserve (no inputs: ids), use or unuse coupons; each coupon fails with a reason where it cannot. */
    private Object changeCoupons(DataFetchingEnvironment env, List<Map<String, Object>> inputs, boolean use) {
        String customerId = v2.device(env).customerId;
        boolean reserve = env.getArgument("couponIDs") != null;
        List<String> ids = new ArrayList<>();
        if (reserve) {
            ids.addAll(env.getArgument("couponIDs"));
        } else {
            for (Map<String, Object> input : inputs) {
                ids.add((String) input.get("couponID"));
            }
        }
        List<Map<String, Object>> succeeded = new ArrayList<>();
        List<Map<String, Object>> failed = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> coupon = state.coupons.get(id);
            String reason = null;
            if (coupon == null || !customerId.equals(coupon.get("customerID"))) {
                reason = "Gutschein ist unbekannt";
                coupon = map("id", id, "couponNumber", 0);
            } else if (reserve && (Boolean.TRUE.equals(coupon.get("reserved")) || Boolean.TRUE.equals(coupon.get("used")))) {
                reason = "Gutschein ist schon reserviert oder eingelöst";
            } else if (!reserve && use && Boolean.TRUE.equals(coupon.get("used"))) {
                reason = "Gutschein ist schon eingelöst";
            } else if (!reserve && !use && !Boolean.TRUE.equals(coupon.get("used"))) {
                reason = "Gutschein ist nicht eingelöst";
            }
            if (reason != null) {
                failed.add(map("coupon", coupon, "reason", reason));
                continue;
            }
            if (reserve) {
                coupon.put("reserved", true);
            } else {
                coupon.put("used", use);
                coupon.put("reserved", false);
            }
            succeeded.add(use ? map("coupon", coupon) : coupon);
        }
        return map("succeeded", succeeded, "failed", failed);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }
}
