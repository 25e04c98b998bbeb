/*
 * Turns coupon calls into requests on WicloudClientV2 and maps the responses into the app's coupon
 * model. Each public method hands cf and a lambda to WicloudCalls.run. The lambda sends the
 * request and passes the response error to check, which throws if the server flagged one; only
 * then does it build the result. Remote enums are converted by constant name, and sales units,
 * prices and redeeming data go through overloaded toPojo helpers. Per-coupon outcomes of reserve,
 * use and unuse are split into succeeded and failed lists through numbered and addFailed.
 * createCoupon needs two requests in order: a currency lookup, then the creation.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import com.tormetra.android.pos.exception.LoyaltyCardException;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponOrigin;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.coupon.CouponType;
import com.tormetra.android.pos.wicloud.model.coupon.CouponsResultBase;
import com.tormetra.android.pos.wicloud.model.coupon.DiscountType;
import com.tormetra.android.pos.wicloud.model.coupon.FailedCoupon;
import com.tormetra.android.pos.wicloud.model.coupon.Price;
import com.tormetra.android.pos.wicloud.model.coupon.Redeeming;
import com.tormetra.android.pos.wicloud.model.coupon.ReserveCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.SalesUnit;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UnuseCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponInput;
import com.tormetra.android.pos.wicloud.model.coupon.UseCouponsResult;
import com.tormetra.android.pos.wicloud.model.coupon.UsedCouponItemInput;
import com.tormetra.android.pos.wicloud.model.coupon.VatType;
import com.tormetra.android.pos.wicloud.service.CouponApi;

import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponResponse;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponTemplateResponse;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CreateCoupon;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CreateCouponResponse;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyExternal1;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyResponse;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Price1External;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PriceExternal;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PurposeSalesUnitExternal;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.RedeemingExternal;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.ReserveCouponsResponse;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.SalesUnitExternal;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponMutationInput;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponResponse;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCouponMutationInput;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCouponResponse;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UsedCouponMutationInputItem;
import de.tormetra.mobile.wicloud.client.v2.models.coupon.VatTypeExternal;
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError;

import java.util.ArrayList;
import java.util.List;

import java9.util.concurrent.CompletableFuture;

/**
 * Coupons over the wicloud V2 client, mapped to the app's coupon objects. A response with an error
 * fails the future with a LoyaltyCardException that carries the server's message.
 */
public class CouponApiControllerV2Impl implements CouponApi {

    /**
     * Tag passed to WicloudCalls.run with each call.
     */
    private static final String LOGTAG = CouponApiControllerV2Impl.class.getName();

    /**
     * LoyaltyCardControllerV2Impl builds this controller with its own client, so both then send
     * over one client instance.
     */
    private final WicloudClientV2 client;

    public CouponApiControllerV2Impl(WicloudClientV2 client) {
        this.client = client;
    }

    @Override
    public void getCouponTemplates(CompletableFuture<List<CouponTemplate>> cf, String customerId) {
        // Each remote template becomes a new CouponTemplate. A null coupon or discount type stays
        // null; any other value needs a local enum constant of the same name, or valueOf throws
        // IllegalArgumentException and the call fails.
        WicloudCalls.run(LOGTAG, cf, () -> {
            CouponTemplateResponse response = client.getCouponTemplatesJava(customerId);
            check(response.getError());
            List<CouponTemplate> templates = new ArrayList<>();
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponTemplate remote : response.getCouponTemplates()) {
                CouponTemplate template = new CouponTemplate();
                template.setId(remote.getId());
                template.setLabel(remote.getLabel());
                template.setCouponType(remote.getCouponType() != null ? CouponType.valueOf(remote.getCouponType().name()) : null);
                template.setDiscountType(remote.getDiscountType() != null ? DiscountType.valueOf(remote.getDiscountType().name()) : null);
                // Sales unit, purpose sales units and redeeming go through the three toPojo
                // overloads; a null purpose list becomes an empty list.
                template.setSalesUnit(toPojo(remote.getSalesUnit()));
                template.setPurposeSalesUnits(toPojo(remote.getPurposeSalesUnits()));
                template.setRedeeming(toPojo(remote.getRedeeming()));
                templates.add(template);
            }
            return templates;
        });
    }

    @Override
    public void getCouponsByCustomerCard(CompletableFuture<List<Coupon>> cf, String customerCardId) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            CouponResponse response = client.getCouponsByCustomerCardJava(customerCardId);
            check(response.getError());
            List<Coupon> coupons = new ArrayList<>();
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.Coupon remote : response.getData()) {
                // Shared fields go through the eight-argument toPojo, which also sets origin
                // COUPON_SERVICE and the coupon code; the two enum types are set here because
                // toPojo does not take them.
                Coupon coupon = toPojo(remote.getId(), remote.getLabel(), remote.getCouponNumber(), remote.getCustomerCardID(), remote.getValue(),
                        remote.getSalesUnit(), remote.getPurposeSalesUnits(), remote.getRedeeming());
                coupon.setCouponType(remote.getCouponType() != null ? CouponType.valueOf(remote.getCouponType().name()) : null);
                coupon.setDiscountType(remote.getDiscountType() != null ? DiscountType.valueOf(remote.getDiscountType().name()) : null);
                coupons.add(coupon);
            }
            return coupons;
        });
    }

    @Override
    public void createCoupon(CompletableFuture<Coupon> cf, String customerId, int locationId, CouponTemplate template, String customerCardId, String currencyAbbreviation) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // The currency id must be resolved first, because createCouponJava takes an id and not
            // the abbreviation the caller passes.
            CurrencyResponse currencies = client.getAssignedCurrenciesJava(customerId);
            check(currencies.getError());
            String currencyId = null;
            // The loop does not stop at a match, so if two assigned currencies share an
            // abbreviation, the later one's id is used. The match is exact and case-sensitive: for
            // example, "EUR" does not match "eur".
            for (CurrencyExternal1 currency : currencies.getCurrency()) {
                if (currency.getAbbreviation().equals(currencyAbbreviation)) {
                    currencyId = currency.getId();
                }
            }
            // When no assigned currency has that abbreviation, including when the customer has no
            // currencies at all, the call ends before any coupon is created.
            if (currencyId == null) {
                throw new LoyaltyCardException("Währung " + currencyAbbreviation + " ist dem Kunden nicht zugeordnet");
            }
            CreateCouponResponse response = client.createCouponJava(locationId, template.getId(), customerCardId, currencyId);
            check(response.getError());
            CreateCoupon remote = response.getData();
            // A response that has no error but also no data still fails, so the lambda never
            // returns a null coupon.
            if (remote == null) {
                throw new LoyaltyCardException("Gutschein wurde nicht angelegt");
            }
            // The create response names its getters differently (getSalesUnitExternal,
            // getPurposeSalesUnitExternal) but uses the same types, so the same toPojo applies.
            Coupon coupon = toPojo(remote.getId(), remote.getLabel(), remote.getCouponNumber(), remote.getCustomerCardId(), remote.getValue(),
                    remote.getSalesUnitExternal(), remote.getPurposeSalesUnitExternal(), remote.getRedeeming());
            coupon.setCouponType(remote.getCouponType() != null ? CouponType.valueOf(remote.getCouponType().name()) : null);
            coupon.setDiscountType(remote.getDiscountType() != null ? DiscountType.valueOf(remote.getDiscountType().name()) : null);
            return coupon;
        });
    }

    @Override
    public void reserveCoupons(CompletableFuture<ReserveCouponsResult> cf, List<String> couponIds) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // The whole id list goes in one request, and the server reports each coupon as
            // succeeded or failed. A partly failed reservation therefore still returns a result
            // with both lists filled.
            ReserveCouponsResponse response = client.reserveCouponsJava(couponIds);
            check(response.getError());
            ReserveCouponsResult result = new ReserveCouponsResult();
            // Succeeded entries carry only an id and a coupon number, so numbered builds coupons
            // that hold just those two fields and the service origin.
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.ReserveCoupon succeeded : response.getReserveCouponsMutationData().getSucceeded()) {
                result.addSucceeded(numbered(succeeded.getId(), succeeded.getCouponNumber()));
            }
            // Each failed entry keeps the server's reason text next to its minimal coupon.
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.FailedCoupon failed : response.getReserveCouponsMutationData().getFailed()) {
                addFailed(result, failed.getCoupon().getId(), failed.getCoupon().getCouponNumber(), failed.getReason());
            }
            return result;
        });
    }

    @Override
    public void useCoupons(CompletableFuture<UseCouponsResult> cf, List<UseCouponInput> inputs) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // Each app input maps field by field into the client's mutation input in the
            // constructor's positional order; swapping two arguments of the same type would still
            // compile but send wrong data.
            List<UseCouponMutationInput> remoteInputs = new ArrayList<>();
            for (UseCouponInput input : inputs) {
                remoteInputs.add(new UseCouponMutationInput(input.getCouponId(), input.getLocationId(), input.getSalesPersonId(), input.getClientId(),
                        input.getClientSerial(), input.getReceiptNumber(), input.getNamespaceId(), toRemote(input.getUsedCouponItems())));
            }
            // All coupons are used in one request, and the result is split into succeeded and
            // failed the same way as in reserveCoupons.
            UseCouponResponse response = client.useCouponsJava(remoteInputs);
            check(response.getError());
            UseCouponsResult result = new UseCouponsResult();
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.UseCoupon succeeded : response.getData().getSucceeded()) {
                result.addSucceeded(numbered(succeeded.getId(), succeeded.getCouponNumber()));
            }
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.FailedUseCoupon failed : response.getData().getFailed()) {
                addFailed(result, failed.getCoupon().getId(), failed.getCoupon().getCouponNumber(), failed.getReason());
            }
            return result;
        });
    }

    @Override
    public void unuseCoupons(CompletableFuture<UnuseCouponsResult> cf, List<UnuseCouponInput> inputs) {
        WicloudCalls.run(LOGTAG, cf, () -> {
            // Unuse inputs carry only the coupon, location, sales person and used items; the
            // client, receipt and namespace fields that use sends are not part of this request.
            List<UnuseCouponMutationInput> remoteInputs = new ArrayList<>();
            for (UnuseCouponInput input : inputs) {
                remoteInputs.add(new UnuseCouponMutationInput(input.getCouponId(), input.getLocationId(), input.getSalesPersonId(),
                        toRemote(input.getUsedCouponItems())));
            }
            // One request for all inputs; the per-coupon outcomes are split like those of use and
            // reserve.
            UnuseCouponResponse response = client.unuseCouponsJava(remoteInputs);
            check(response.getError());
            UnuseCouponsResult result = new UnuseCouponsResult();
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCoupon succeeded : response.getData().getSucceeded()) {
                result.addSucceeded(numbered(succeeded.getId(), succeeded.getCouponNumber()));
            }
            for (de.tormetra.mobile.wicloud.client.v2.models.coupon.FailedUnuseCoupon failed : response.getData().getFailed()) {
                addFailed(result, failed.getCoupon().getId(), failed.getCoupon().getCouponNumber(), failed.getReason());
            }
            return result;
        });
    }

    /**
     * A null error object counts as success. Only an error with hasError set aborts, and it
     * carries the server's message unchanged.
     */
    private static void check(WicloudError error) throws LoyaltyCardException {
        if (error != null && error.getHasError()) {
            throw new LoyaltyCardException(error.getErrMsg());
        }
    }

    /**
     * Sets only the id, the numeric service coupon number and origin COUPON_SERVICE. Every coupon
     * built in this class starts here, so all of them carry that origin.
     */
    private static Coupon numbered(String id, int couponNumber) {
        Coupon coupon = new Coupon();
        coupon.setId(id);
        coupon.setServiceCouponNumber(couponNumber);
        coupon.setCouponOrigin(CouponOrigin.COUPON_SERVICE);
        return coupon;
    }

    /**
     * Serves reserve, use and unuse results alike through their common CouponsResultBase.
     */
    private static void addFailed(CouponsResultBase result, String id, int couponNumber, String reason) {
        FailedCoupon failedCoupon = new FailedCoupon();
        failedCoupon.setCoupon(numbered(id, couponNumber));
        failedCoupon.setReason(reason);
        result.addFailed(failedCoupon);
    }

    /**
     * Builds on numbered and fills the fields that the list and create responses share.
     */
    private static Coupon toPojo(String id, String label, int couponNumber, String customerCardId, Double value, SalesUnitExternal salesUnit,
                                 List<PurposeSalesUnitExternal> purposeSalesUnits, RedeemingExternal redeeming) {
        Coupon coupon = numbered(id, couponNumber);
        coupon.setLabel(label);
        // The coupon code is the service number as text; for example, 1042 becomes "1042".
        coupon.setCouponCode(String.valueOf(couponNumber));
        coupon.setCustomerCardId(customerCardId);
        // A missing value becomes 0 rather than null, so a coupon sent without a value ends up
        // with value 0.
        coupon.setValue(value != null ? value : 0);
        coupon.setSalesUnit(toPojo(salesUnit));
        coupon.setPurposeSalesUnits(toPojo(purposeSalesUnits));
        coupon.setRedeeming(toPojo(redeeming));
        return coupon;
    }

    /**
     * Copies the id, label, description, external id and VAT type, then adds one Price for each
     * remote price, in the same order.
     */
    private static SalesUnit toPojo(SalesUnitExternal remote) {
        SalesUnit salesUnit = new SalesUnit();
        salesUnit.setId(remote.getId());
        salesUnit.setLabel(remote.getLabel());
        salesUnit.setDescription(remote.getDescription());
        salesUnit.setExternalId(remote.getExternalID());
        // The VAT type maps by enum constant name; null stays null.
        salesUnit.setVatType(remote.getVatType() != null ? VatType.valueOf(remote.getVatType().name()) : null);
        List<Price> prices = new ArrayList<>();
        for (PriceExternal remotePrice : remote.getPrices()) {
            prices.add(price(remotePrice.getUnitPrice(), remotePrice.getCurrency().getLabel(), remotePrice.getCurrency().getAbbreviation(),
                    remotePrice.getCurrency().getInternalCode()));
        }
        salesUnit.setPrices(prices);
        return salesUnit;
    }

    /**
     * Same mapping as for a single sales unit, but for purpose units, whose prices arrive as
     * Price1External. A null list yields an empty list, never null.
     */
    private static List<SalesUnit> toPojo(List<PurposeSalesUnitExternal> remotes) {
        List<SalesUnit> salesUnits = new ArrayList<>();
        if (remotes != null) {
            for (PurposeSalesUnitExternal remote : remotes) {
                SalesUnit salesUnit = new SalesUnit();
                salesUnit.setId(remote.getId());
                salesUnit.setLabel(remote.getLabel());
                salesUnit.setDescription(remote.getDescription());
                salesUnit.setExternalId(remote.getExternalID());
                salesUnit.setVatType(remote.getVatType() != null ? VatType.valueOf(remote.getVatType().name()) : null);
                List<Price> prices = new ArrayList<>();
                for (Price1External remotePrice : remote.getPrices()) {
                    prices.add(price(remotePrice.getUnitPrice(), remotePrice.getCurrency().getLabel(), remotePrice.getCurrency().getAbbreviation(),
                            remotePrice.getCurrency().getInternalCode()));
                }
                salesUnit.setPrices(prices);
                salesUnits.add(salesUnit);
            }
        }
        return salesUnits;
    }

    /**
     * Flattens the remote currency object into three currency fields next to the unit price.
     */
    private static Price price(double unitPrice, String label, String abbreviation, String internalCode) {
        Price price = new Price();
        price.setUnitPrice(unitPrice);
        price.setCurrencyLabel(label);
        price.setCurrencyAbbreviation(abbreviation);
        price.setCurrencyInternalCode(internalCode);
        return price;
    }

    /**
     * Only the external id and the label are carried over.
     */
    private static Redeeming toPojo(RedeemingExternal remote) {
        Redeeming redeeming = new Redeeming();
        redeeming.setExternalId(remote.getExternalID());
        redeeming.setLabel(remote.getLabel());
        return redeeming;
    }

    /**
     * Maps sold receipt items into the client's mutation items for use and unuse. A null list
     * becomes an empty list, and the VAT type maps by enum constant name.
     */
    private static List<UsedCouponMutationInputItem> toRemote(List<UsedCouponItemInput> items) {
        List<UsedCouponMutationInputItem> remoteItems = new ArrayList<>();
        if (items != null) {
            for (UsedCouponItemInput item : items) {
                remoteItems.add(new UsedCouponMutationInputItem(item.getReceiptItemNumber(), item.getReceiptItemText(), item.getTotal(),
                        item.getCurrencyISO(), item.getVatAmount(), item.getVatValue(),
                        item.getVatType() != null ? VatTypeExternal.valueOf(item.getVatType().name()) : null, item.getExternalId()));
            }
        }
        return remoteItems;
    }
}
