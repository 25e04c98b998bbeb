/*
 * Converts between the loyalty cloud client's generated models and the POS's own loyalty-card
 * model classes, in both directions. Incoming provider, card and coin data becomes local objects:
 * coin timestamps are parsed from UTC ISO-8601 strings into epoch milliseconds for sorting and
 * into local display strings, and collected coins can then be grouped per cashdesk and receipt.
 * Outgoing transaction inputs become query inputs whose nullable fields are wrapped as optional
 * values, with local business-case and voucher-origin ids turned into the client's enums. The
 * class holds no state besides its log tag, so its methods can be called in any order.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import com.apollographql.apollo.api.Optional;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.exception.LoyaltyCardException;
import com.tormetra.android.pos.util.WicashDatetimeUtils;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoinGroup;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.model.loyaltycard.Provider;
import com.tormetra.android.pos.wicloud.model.loyaltycard.TransactionInput;
import com.tormetra.base.pojo.system.Businesscasetype;

import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponOrigin;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.BusinessCaseTypeExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardData;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardProviderCustomerExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardProviderCustomerExternal1;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CollectedCoin;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CreateCustomerCardData;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardTypeCouponTemplateExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardTypeExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.EmployeeCardTypeCouponTemplateExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.GenderExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.ProviderData;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.SettingsExternal;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.TransactionQueryInput;
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.UsedCoin;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import java9.util.concurrent.CompletionException;

public class LoyaltyCardControllerHelper {

    /**
     * Fully qualified class name, used as the tag for the log entries written when a coin
     * timestamp cannot be parsed.
     */
    private static final String LOGTAG = LoyaltyCardControllerHelper.class.getName();

    /**
     * Gender codes are shared by this method, getGenderEnum and getGenderId: 1 diverse, 2 female,
     * 3 male. Change all three together. Null or any other number falls through to the no-answer
     * label.
     */
    public String getGenderLabel(Integer gender) {
        if (gender != null) {
            switch (gender) {
                case 1:
                    return "divers";
                case 2:
                    return "weiblich";
                case 3:
                    return "männlich";
            }
        }
        return "keine Angabe";
    }

    /**
     * Same code table as getGenderLabel, but unknown or null codes give null rather than a label.
     */
    public GenderExternal getGenderEnum(Integer gender) {
        if (gender != null) {
            switch (gender) {
                case 1:
                    return GenderExternal.DIVERSE;
                case 2:
                    return GenderExternal.FEMALE;
                case 3:
                    return GenderExternal.MALE;
            }
        }
        return null;
    }

    /**
     * Inverse of getGenderEnum, so a card's gender round-trips: MALE gives 3, and getGenderEnum(3)
     * gives MALE again.
     */
    protected Integer getGenderId(GenderExternal gender) {
        if (gender != null) {
            switch (gender) {
                case DIVERSE:
                    return 1;
                case FEMALE:
                    return 2;
                case MALE:
                    return 3;
            }
        }
        return null;
    }

    /**
     * Checks customer id to determine card permissions for the customer.
     */
    public Provider toPojo(String customerId, ProviderData providerData) {
        // A missing provider yields null rather than an empty Provider.
        if (providerData == null) {
            return null;
        }
        Provider provider = new Provider();
        provider.setId(providerData.getId());
        provider.setName(providerData.getName());
        List<CardProviderCustomerExternal1> cardProviderCustomers = providerData.getCardProviderCustomers();

        // Only the first entry whose customer ID equals customerId is applied, and the loop then
        // breaks. If no entry matches, the selectable flags and coupon template stay unset on the
        // returned provider.
        for (CardProviderCustomerExternal1 cardProviderCustomer : cardProviderCustomers) {
            if (cardProviderCustomer.getCustomerID().equals(customerId)) {

                SettingsExternal settingsExternal = cardProviderCustomer.getSettings();
                // Selectability for both card kinds is read from that customer's settings, not
                // from the provider as a whole.
                provider.setCustomerCardSelectable(settingsExternal.getCardTypeCustomer().getSelectable());
                provider.setEmployeeCardSelectable(settingsExternal.getCardTypeEmployee().getSelectable());

                EmployeeCardTypeCouponTemplateExternal employeeCardTypeCouponTemplate = cardProviderCustomer.getEmployeeCardTypeCouponTemplate();
                // Only the employee template is copied here. A customer without one keeps no
                // template id.
                if (employeeCardTypeCouponTemplate != null) {
                    provider.setEmployeeCardCouponTemplateId(employeeCardTypeCouponTemplate.getCouponTemplateID());
                }
                break;
            }
        }
        return provider;
    }

    /**
     * Checks customer id to determine coupon permissions for the card.
     */
    public CustomerCard toPojo(String customerId, CardData cardData) {
        // Null input gives a null card, matching the provider overload.
        if (cardData == null) {
            return null;
        }

        CustomerCard card = new CustomerCard();
        card.setId(cardData.getId());

        CustomerCardTypeExternal cardType = cardData.getCardType();
        // The card type goes through the enum overload below, so a type other than CUSTOMER or
        // EMPLOYEE becomes null on the card.
        card.setType(toPojo(cardType));
        card.setCardId(cardData.getCardID());
        card.setGender(getGenderId(cardData.getGender()));
        card.setYearOfBirth(cardData.getYearOfBirth());
        card.setZip(cardData.getZip());
        // A null practise-mode flag from the server counts as false.
        card.setPractisemode(Boolean.TRUE.equals(cardData.getPractisemode()));
        // Only a non-null coin balance is copied, so a missing value leaves whatever default
        // CustomerCard holds.
        if (cardData.getAvailableCoins() != null) {
            card.setAvailableCoins(cardData.getAvailableCoins());
        }
        List<CardProviderCustomerExternal> cardProviderCustomers = cardData.getProvider().getCardProviderCustomers();
        // As in the provider mapping, the first entry whose customer ID matches decides the coupon
        // template, and the loop then breaks.
        for (CardProviderCustomerExternal cardProviderCustomer : cardProviderCustomers) {
            if (cardProviderCustomer.getCustomerID().equals(customerId)) {
                // Which template applies depends on the card type. A customer card takes the
                // customer template and an employee card the employee template. Any other type
                // gets none.
                if (cardType.equals(CustomerCardTypeExternal.CUSTOMER)) {
                    CustomerCardTypeCouponTemplateExternal customerCardTypeCouponTemplate = cardProviderCustomer.getCustomerCardTypeCouponTemplate();
                    if (customerCardTypeCouponTemplate != null)
                        card.setCouponTemplateId(customerCardTypeCouponTemplate.getCouponTemplateID());
                } else if (cardType.equals(CustomerCardTypeExternal.EMPLOYEE)) {
                    EmployeeCardTypeCouponTemplateExternal employeeCardTypeCouponTemplate = cardProviderCustomer.getEmployeeCardTypeCouponTemplate();
                    if (employeeCardTypeCouponTemplate != null)
                        card.setCouponTemplateId(employeeCardTypeCouponTemplate.getCouponTemplateID());
                }
                break;
            }
        }
        return card;
    }

    /**
     * Maps by equality to the local enum. Null and unmapped values give null.
     */
    protected CustomerCardType toPojo(CustomerCardTypeExternal customerCardTypeExternal) {
        if (customerCardTypeExternal != null) {
            if (customerCardTypeExternal.equals(CustomerCardTypeExternal.CUSTOMER))
                return CustomerCardType.CUSTOMER;
            if (customerCardTypeExternal.equals(CustomerCardTypeExternal.EMPLOYEE))
                return CustomerCardType.EMPLOYEE;
        }
        return null;
    }

    /**
     * Unlike the CardData overload, this sets neither type nor coupon template, and it passes
     * practise mode and the coin balance through unchanged, nulls included.
     */
    public CustomerCard toPojo(CreateCustomerCardData createCustomerCardData) {
        if (createCustomerCardData == null)
            return null;
        CustomerCard card = new CustomerCard();
        card.setId(createCustomerCardData.getId());
        card.setCardId(createCustomerCardData.getCardID());
        card.setGender(getGenderId(createCustomerCardData.getGender()));
        card.setYearOfBirth(createCustomerCardData.getYearOfBirth());
        card.setZip(createCustomerCardData.getZip());
        card.setPractisemode(createCustomerCardData.getPractisemode());
        card.setAvailableCoins(createCustomerCardData.getAvailableCoins());
        return card;
    }

    /**
     * Compares the local id with each local business-case constant's id and returns the client
     * enum constant of the same name. An unmatched id gives null, which mapTransactionInput then
     * sends as an absent field.
     */
    protected BusinessCaseTypeExternal businessCaseTypeFromId(Long businesscaseId) {
        if (businesscaseId == null) {
            return null;
        } else if (businesscaseId.equals(Businesscasetype.ANFANGSBESTAND.getId())) {
            return BusinessCaseTypeExternal.ANFANGSBESTAND;
        } else if (businesscaseId.equals(Businesscasetype.ANZAHLUNGSAUFLOESUNG.getId())) {
            return BusinessCaseTypeExternal.ANZAHLUNGSAUFLOESUNG;
        } else if (businesscaseId.equals(Businesscasetype.ANZAHLUNGSEINSTELLUNG.getId())) {
            return BusinessCaseTypeExternal.ANZAHLUNGSEINSTELLUNG;
        } else if (businesscaseId.equals(Businesscasetype.AUFSCHLAG.getId())) {
            return BusinessCaseTypeExternal.AUFSCHLAG;
        } else if (businesscaseId.equals(Businesscasetype.AUSZAHLUNG.getId())) {
            return BusinessCaseTypeExternal.AUSZAHLUNG;
        } else if (businesscaseId.equals(Businesscasetype.DIFFERENZSOLLIST.getId())) {
            return BusinessCaseTypeExternal.DIFFERENZSOLLIST;
        } else if (businesscaseId.equals(Businesscasetype.EINZAHLUNG.getId())) {
            return BusinessCaseTypeExternal.EINZAHLUNG;
        } else if (businesscaseId.equals(Businesscasetype.EINZWECKGUTSCHEINEINLOESUNG.getId())) {
            return BusinessCaseTypeExternal.EINZWECKGUTSCHEINEINLOESUNG;
        } else if (businesscaseId.equals(Businesscasetype.EINZWECKGUTSCHEINKAUF.getId())) {
            return BusinessCaseTypeExternal.EINZWECKGUTSCHEINKAUF;
        } else if (businesscaseId.equals(Businesscasetype.FORDERUNGSAUFLOESUNG.getId())) {
            return BusinessCaseTypeExternal.FORDERUNGSAUFLOESUNG;
        } else if (businesscaseId.equals(Businesscasetype.FORDERUNGSENTSTEHUNG.getId())) {
            return BusinessCaseTypeExternal.FORDERUNGSENTSTEHUNG;
        } else if (businesscaseId.equals(Businesscasetype.GELDTRANSIT.getId())) {
            return BusinessCaseTypeExternal.GELDTRANSIT;
        } else if (businesscaseId.equals(Businesscasetype.LOHNZAHLUNG.getId())) {
            return BusinessCaseTypeExternal.LOHNZAHLUNG;
        } else if (businesscaseId.equals(Businesscasetype.MEHRZWECKGUTSCHEINEINLOESUNG.getId())) {
            return BusinessCaseTypeExternal.MEHRZWECKGUTSCHEINEINLOESUNG;
        } else if (businesscaseId.equals(Businesscasetype.MEHRZWECKGUTSCHEINKAUF.getId())) {
            return BusinessCaseTypeExternal.MEHRZWECKGUTSCHEINKAUF;
        } else if (businesscaseId.equals(Businesscasetype.PFAND.getId())) {
            return BusinessCaseTypeExternal.PFAND;
        } else if (businesscaseId.equals(Businesscasetype.PFANDRUECKZAHLUNG.getId())) {
            return BusinessCaseTypeExternal.PFANDRUECKZAHLUNG;
        } else if (businesscaseId.equals(Businesscasetype.PRIVATEINLAGE.getId())) {
            return BusinessCaseTypeExternal.PRIVATEINLAGE;
        } else if (businesscaseId.equals(Businesscasetype.PRIVATENTNAHME.getId())) {
            return BusinessCaseTypeExternal.PRIVATENTNAHME;
        } else if (businesscaseId.equals(Businesscasetype.RABATT.getId())) {
            return BusinessCaseTypeExternal.RABATT;
        } else if (businesscaseId.equals(Businesscasetype.TRINKGELDAG.getId())) {
            return BusinessCaseTypeExternal.TRINKGELDAG;
        } else if (businesscaseId.equals(Businesscasetype.TRINKGELDAN.getId())) {
            return BusinessCaseTypeExternal.TRINKGELDAN;
        } else if (businesscaseId.equals(Businesscasetype.UMSATZ.getId())) {
            return BusinessCaseTypeExternal.UMSATZ;
        } else if (businesscaseId.equals(Businesscasetype.ZUSCHUSSECHT.getId())) {
            return BusinessCaseTypeExternal.ZUSCHUSSECHT;
        } else if (businesscaseId.equals(Businesscasetype.ZUSCHUSSUNECHT.getId())) {
            return BusinessCaseTypeExternal.ZUSCHUSSUNECHT;
        }
        return null;
    }

    /**
     * Adds up the values, skipping null entries. A null or empty list gives 0. For example, [5,
     * null, 3] sums to 8.
     */
    public int sumCoins(List<Integer> coins) {
        int coinSum = 0;
        if (coins != null) {
            for (Integer coin : coins) {
                if (coin != null) {
                    coinSum += coin;
                }
            }
        }
        return coinSum;
    }

    /**
     * Always returns a list, empty for null input, with one mapped coin per remote entry in the
     * same order.
     */
    public List<com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin> mapCollectedCoins(List<CollectedCoin> remoteCollectedCoinExternals) {
        List<com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin> collectedCoins = new ArrayList<>();
        if (remoteCollectedCoinExternals != null) {
            for (CollectedCoin remoteCollectedCoinExternal : remoteCollectedCoinExternals) {
                com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin collectedCoin = toPojo(remoteCollectedCoinExternal);
                collectedCoins.add(collectedCoin);
            }
        }
        return collectedCoins;
    }

    protected com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin toPojo(CollectedCoin coinExternal) {
        com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin pojo = new com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin();
        // Defaults used when the receipt date cannot be parsed. The sort key stays 0, so such
        // coins sort before every dated one.
        long sort = 0;
        String formattedReceiptDate = null;
        try {
            // The receipt date is turned into text and parsed back into epoch milliseconds, then
            // shown as local minutes. A ParseException from either date pattern is caught here, so
            // mapping continues and the date shows the error marker.
            sort = convertISO8601UTCSecondsToTimestamp(coinExternal.getReceiptDate().toString());
            formattedReceiptDate = formatToLocalMinutes(sort);
        } catch (ParseException pe) {
            WiLog.e(LOGTAG, "receiptDate unparcelable", pe);
            formattedReceiptDate = "FEHLER";
        }
        pojo.setSortTimestamp(sort);
        pojo.setReceiptDate(formattedReceiptDate);
        pojo.setCashdeskNumber(coinExternal.getCashdeskNumber());
        // A missing receipt number or coin value becomes 0.
        pojo.setReceiptNumber(coinExternal.getReceiptNumber() != null ? coinExternal.getReceiptNumber().intValue() : 0);
        pojo.setOnlineReceiptRef(coinExternal.getOnlineReceiptRef());
        pojo.setLocationId(coinExternal.getLocationID());
        pojo.setReceiptItemNumber(coinExternal.getReceiptItemNumber());
        pojo.setReceiptItemText(coinExternal.getReceiptItemText());
        pojo.setCoin(coinExternal.getCoin() != null ? coinExternal.getCoin().intValue() : 0);
        // The calculation type is stored as the client enum constant's name.
        pojo.setCalculationType(coinExternal.getCoinCalculation().name());
        return pojo;
    }

    /**
     * Groups coins by the key cashdesk + "-" + receipt, so cashdesk 3 with receipt 17 gives
     * "3-17". Every coin from that receipt goes into the same group.
     */
    public List<CollectedCoinGroup> group(List<com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin> collectedCoins) {
        Map<String,CollectedCoinGroup> collectedCoinGroups = new HashMap<>();

        for(com.tormetra.android.pos.wicloud.model.loyaltycard.CollectedCoin coin : collectedCoins) {
            String key = coin.getCashdeskNumber()+"-"+ coin.getReceiptNumber();
            CollectedCoinGroup collectedCoinGroup = collectedCoinGroups.get(key);
            // The header fields of a group (date, sort key, online reference, location) come from
            // the first coin seen for that key. Later coins only add items.
            if(collectedCoinGroup == null) {
                collectedCoinGroup = new CollectedCoinGroup();
                collectedCoinGroup.setCashdeskNumber(coin.getCashdeskNumber());
                collectedCoinGroup.setReceiptNumber(coin.getReceiptNumber());
                collectedCoinGroup.setReceiptDate(coin.getReceiptDate());
                collectedCoinGroup.setSortTimestamp(coin.getSortTimestamp());
                collectedCoinGroup.setOnlineReceiptRef(coin.getOnlineReceiptRef());
                collectedCoinGroup.setLocationId(coin.getLocationId());
                collectedCoinGroups.put(key, collectedCoinGroup);
            }
            collectedCoinGroup.addItem(coin);
        }

        // Groups come out in HashMap iteration order, not input order. Callers needing a
        // chronological list can sort by the sort timestamp.
        return new ArrayList<>(collectedCoinGroups.values());
    }

    /**
     * Same contract as mapCollectedCoins: never null, and it keeps the input order.
     */
    public List<com.tormetra.android.pos.wicloud.model.loyaltycard.UsedCoin> mapUsedCoins(List<UsedCoin> remoteUsedCoinExternals) {
        List<com.tormetra.android.pos.wicloud.model.loyaltycard.UsedCoin> usedCoins = new ArrayList<>();
        if (remoteUsedCoinExternals != null) {
            for (UsedCoin remoteUsedCoinExternal : remoteUsedCoinExternals) {
                com.tormetra.android.pos.wicloud.model.loyaltycard.UsedCoin usedCoin = toPojo(remoteUsedCoinExternal);
                usedCoins.add(usedCoin);
            }
        }
        return usedCoins;
    }

    private com.tormetra.android.pos.wicloud.model.loyaltycard.UsedCoin toPojo(UsedCoin usedCoinExternal) {
        com.tormetra.android.pos.wicloud.model.loyaltycard.UsedCoin pojo = new com.tormetra.android.pos.wicloud.model.loyaltycard.UsedCoin();
        // As for collected coins, a failed parse leaves sort key 0 and shows the error marker
        // instead of a time.
        long sort = 0;
        String formattedUsedAt = null;
        try {
            sort = convertISO8601UTCSecondsToTimestamp(usedCoinExternal.getUsedAt().toString());
            formattedUsedAt = formatToLocalMinutes(sort);
        } catch (ParseException pe) {
            WiLog.e(LOGTAG, "usedAt unparcelable", pe);
            formattedUsedAt = "FEHLER";
        }
        pojo.setSortTimestamp(sort);
        pojo.setUsedAt(formattedUsedAt);
        // The coin value is passed through unchanged, with no null-to-zero default.
        pojo.setCoin(usedCoinExternal.getCoin());
        return pojo;
    }

    public List<TransactionQueryInput> mapTransactionInputs(List<TransactionInput> transactionInput) {
        // Null or empty input gives null rather than an empty list, so callers must handle null.
        if (transactionInput == null || transactionInput.isEmpty())
            return null;
        List<TransactionQueryInput> result = new ArrayList<>();
        for (TransactionInput transaction : transactionInput)
            result.add(mapTransactionInput(transaction));
        return result;
    }

    /**
     * Nullable fields are wrapped with presentIfNotNull, so nulls are sent as absent rather than
     * as explicit nulls. The currency amount and amount are passed directly as required values.
     */
    protected TransactionQueryInput mapTransactionInput(TransactionInput inputTransaction) {
        return new TransactionQueryInput(
                Optional.presentIfNotNull(inputTransaction.getExternalId()),
                Optional.presentIfNotNull(inputTransaction.getReceiptItemNumber()),
                Optional.presentIfNotNull(inputTransaction.getReceiptItemText()),
                inputTransaction.getCurrencyAmount(),
                inputTransaction.getAmount(),
                Optional.presentIfNotNull(businessCaseTypeFromId(inputTransaction.getBusinesscasetypeId())),
                Optional.presentIfNotNull(couponOriginFromVoucherOriginId(inputTransaction.getVoucherOriginId())),
                Optional.presentIfNotNull(inputTransaction.getVoucherId()),
                Optional.presentIfNotNull(inputTransaction.getVoucherCode())
        );
    }

    /**
     * Matches against the ordinal of the local CouponOrigin enum, so the stored ids depend on that
     * enum's declaration order. Reordering its constants changes this mapping. Unknown ids give
     * null.
     */
    protected CouponOrigin couponOriginFromVoucherOriginId(Integer voucherOriginId) {
        if (voucherOriginId == null) {
            return null;
        } else if (voucherOriginId.equals(com.tormetra.android.pos.wicloud.model.coupon.CouponOrigin.COUPON_SERVICE.ordinal())) {
            return CouponOrigin.COUPON_SERVICE;
        } else if (voucherOriginId.equals(com.tormetra.android.pos.wicloud.model.coupon.CouponOrigin.WICASH_MANUAL.ordinal())) {
            return CouponOrigin.WICASH_MANUAL;
        } else {
            return null;
        }
    }

    /**
     * Formats epoch milliseconds as whole-second UTC ISO-8601 with a literal Z. DateFormat.format
     * accepts the boxed long as a Number of milliseconds, and any milliseconds are dropped.
     */
    public String toISO8601UTCSeconds(long timestamp) {
        DateFormat dateFormat = getDateFormatUTC("yyyy-MM-dd'T'HH:mm:ss'Z'");
        return dateFormat.format(timestamp);
    }

    /**
     * First tries the whole-second pattern. If that fails, for example because a fraction follows
     * the seconds, it retries with three-digit milliseconds. A ParseException from the second
     * attempt reaches the caller.
     */
    public long convertISO8601UTCSecondsToTimestamp(String date) throws ParseException {
        DateFormat dateFormat = getDateFormatUTC("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            // DateFormat.parse reads from the start of the string, so text after the matched
            // pattern is ignored.
            return dateFormat.parse(date).getTime();
        } catch (ParseException pe) {
            // with milliseconds
            dateFormat = getDateFormatUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            return dateFormat.parse(date).getTime();
        }
    }

    /**
     * Formats epoch milliseconds with a day.month.year hour:minute pattern, delegating the
     * time-zone choice to the datetime utility.
     */
    public String formatToLocalMinutes(long timestamp) {
        return WicashDatetimeUtils.formatInOurTimeZone(timestamp, "dd.MM.yyyy HH:mm");
    }

    /**
     * Composes the two steps above. A string in neither UTC pattern throws ParseException.
     */
    public String reformatISO8601UTCSecondsToLocalMinutes(String dateStr) throws ParseException {
        return formatToLocalMinutes(convertISO8601UTCSecondsToTimestamp(dateStr));
    }

    /**
     * A new SimpleDateFormat is built for each call, so no formatter instance is shared between
     * threads. Its zone is fixed to UTC so that the literal Z in the patterns holds.
     */
    protected DateFormat getDateFormatUTC(String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    /**
     * Recursively unwraps LoyaltyCardException and CompletionException down to their causes, then
     * reports the innermost exception as simple class name, colon and message. A
     * CompletionException wrapping an IOException with message "timeout" yields "IOException:
     * timeout". A wrapper without a cause is reported itself, and null input gives "NULL".
     */
    public String getErrorMessage(Throwable throwable) {
        if (throwable != null) {
            if (throwable instanceof LoyaltyCardException || throwable instanceof CompletionException) {
                Throwable cause = throwable.getCause();
                if (cause != null)
                    return getErrorMessage(cause);
            }
            return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
        }
        return "NULL";
    }

}
