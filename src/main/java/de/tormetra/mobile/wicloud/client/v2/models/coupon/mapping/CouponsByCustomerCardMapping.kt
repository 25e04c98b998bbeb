/*
 * Converts the coupons-by-customer-card query result into a CouponResponse and defines the enum
 * mappers for VatType, DiscountType and CouponType. The top-level mapper builds one Coupon per
 * non-null entry. It delegates sales units, purpose sales units and redeeming to helpers that
 * overload the template mappings and are selected by this query's receiver types. Each enum mapper
 * translates the generated enum one to one and turns its UNKNOWN__ case into null, so those
 * external fields can be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping

import de.tormetra.mobile.wicloud.client.v2.coupon.CouponsByCustomerCardQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Coupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponTypeExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Currency1External
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.DiscountTypeExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Price1External
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PriceExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PurposeSalesUnitExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.RedeemingExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.SalesUnitExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.VatTypeExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun CouponsByCustomerCardQuery.Data?.mapToCouponResponse(couponError: WicloudError): CouponResponse {

    // The iterator serves only as an emptiness test. A null chain or an empty list gives null
    // here, and both cases end as an empty data list below, so the outcome is the same as a plain
    // map over an empty list.
    val coupons = this?.coupon?.couponsByCustomerCard?.iterator()?.let { iterator ->
        if (iterator.hasNext()) {
            // filterNotNull drops null entries before mapping, so a source list of couponA, null
            // and couponB becomes two Coupon objects, and the result can be shorter than the
            // source.
            this.coupon?.couponsByCustomerCard?.filterNotNull()?.map { couponsByCustomerCard ->
                Coupon(
                    id = couponsByCustomerCard.id,
                    label = couponsByCustomerCard.label,
                    couponNumber = couponsByCustomerCard.couponNumber,
                    couponType = couponsByCustomerCard.couponType.mapToCouponTypeExternal(),
                    discountType = couponsByCustomerCard.discountType.mapToDiscountTypeExternal(),
                    value = couponsByCustomerCard.value,
                    validFrom = couponsByCustomerCard.validFrom,
                    validTo = couponsByCustomerCard.validTo,
                    customerCardID = couponsByCustomerCard.customerCardID,
                    salesUnit = couponsByCustomerCard.salesUnit.mapToSalesUnitExternal(),
                    purposeSalesUnits = couponsByCustomerCard.purposeSalesUnits.mapToPurposeSalesUnitExternal(),
                    redeeming = couponsByCustomerCard.redeeming.mapToRedeemingExternal()
                )
            }
        } else null
    }

    // Either branch returns the couponError passed in unchanged, and a missing result never leaves
    // the data field null.
    return if (coupons != null) {
        CouponResponse(
            data = coupons,
            error = couponError
        )
    } else {
        CouponResponse(
            data = listOf(),
            error = couponError
        )
    }
}


fun CouponsByCustomerCardQuery.Redeeming.mapToRedeemingExternal() = RedeemingExternal(
    externalID = this.externalID,
    label = this.label
)

/**
 * A null list stays null rather than becoming empty.
 */
fun List<CouponsByCustomerCardQuery.PurposeSalesUnit>?.mapToPurposeSalesUnitExternal(): List<PurposeSalesUnitExternal>? {
    return this?.map {
        PurposeSalesUnitExternal(
            id = it.id,
            label = it.label,
            description = it.description,
            externalID = it.externalID,
            vatType = it.vatType.mapToVatTypeExternal(),
            prices = it.prices.mapToPrice1External()
        )
    }
}

fun List<CouponsByCustomerCardQuery.Price1>.mapToPrice1External() = this.map {
    Price1External(
        unitPrice = it.unitPrice,
        currency = it.currency.mapToCurrency1External()
    )
}

/**
 * Unlike the template mapping, isoCode is copied from the query. _fractionDigits and
 * numericISOCode are not passed, so the constructor's default values apply.
 */
fun CouponsByCustomerCardQuery.Currency1.mapToCurrency1External() = Currency1External(
    isoCode = this.isoCode,
    label = this.label,
    internalCode = this.internalCode,
    abbreviation = this.abbreviation,
)


fun CouponsByCustomerCardQuery.SalesUnit.mapToSalesUnitExternal() : SalesUnitExternal {
    return SalesUnitExternal(
        id = this.id,
        label = this.label,
        description = this.description,
        externalID = this.externalID,
        vatType = this.vatType.mapToVatTypeExternal(),
        prices = this.prices.mapToPriceExternal()
    )
}

fun List<CouponsByCustomerCardQuery.Price>.mapToPriceExternal() = this.map {
    PriceExternal(
        unitPrice = it.unitPrice,
        currency = it.currency.mapToCurrencyExternal()
    )
}

/**
 * Copies the same subset of fields as mapToCurrency1External and again leaves the omitted
 * parameters to CurrencyExternal's defaults.
 */
fun CouponsByCustomerCardQuery.Currency.mapToCurrencyExternal() = CurrencyExternal(
    isoCode = this.isoCode,
    label = this.label,
    internalCode = this.internalCode,
    abbreviation = this.abbreviation
)

/**
 * Each named case maps to the constant of the same name. Because this when is used as an
 * expression and has no else branch, it must cover every case of VatType, so a new case stops
 * compilation until a branch is added.
 */
fun VatType.mapToVatTypeExternal() = when(this) {
    VatType.DE_3_MEAN -> VatTypeExternal.DE_3_MEAN
    VatType.DE_1_DEFAULT -> VatTypeExternal.DE_1_DEFAULT
    VatType.DE_2_REDUCED -> VatTypeExternal.DE_2_REDUCED
    VatType.DE_4_MEAN -> VatTypeExternal.DE_4_MEAN
    VatType.DE_5_NONE -> VatTypeExternal.DE_5_NONE
    VatType.DE_6_FREE -> VatTypeExternal.DE_6_FREE
    VatType.DE_7_UNKNOWN -> VatTypeExternal.DE_7_UNKNOWN
    VatType.DE_8_REDUCED -> VatTypeExternal.DE_8_REDUCED
    VatType.DE_11_HIST_DEFAULT -> VatTypeExternal.DE_11_HIST_DEFAULT
    VatType.DE_12_HIST_REDUCED -> VatTypeExternal.DE_12_HIST_REDUCED
    VatType.DE_13_HIST_MEAN -> VatTypeExternal.DE_13_HIST_MEAN
    VatType.DE_21_HIST_DEFAULT -> VatTypeExternal.DE_21_HIST_DEFAULT
    VatType.DE_22_HIST_REDUCED -> VatTypeExternal.DE_22_HIST_REDUCED
    VatType.DE_23_HIST_MEAN -> VatTypeExternal.DE_23_HIST_MEAN
    // UNKNOWN__ becomes null, so the inferred return type is a nullable VatTypeExternal, and any
    // vatType passed to SalesUnitExternal or PurposeSalesUnitExternal may be null.
    VatType.UNKNOWN__ -> null
}

fun DiscountType.mapToDiscountTypeExternal() = when(this) {
    DiscountType.PERCENTAGE -> DiscountTypeExternal.PERCENTAGE
    DiscountType.ABSOLUTE -> DiscountTypeExternal.ABSOLUTE
    DiscountType.PRODUCT -> DiscountTypeExternal.PRODUCT
    // As with VAT types, the UNKNOWN__ discount type maps to null, which makes the return type
    // nullable.
    DiscountType.UNKNOWN__ -> null
}

fun CouponType.mapToCouponTypeExternal() = when(this) {
    CouponType.DISCOUNT -> CouponTypeExternal.DISCOUNT
    CouponType.SINGLE_PURPOSE -> CouponTypeExternal.SINGLE_PURPOSE
    CouponType.MULTI_PURPOSE -> CouponTypeExternal.MULTI_PURPOSE
    // The UNKNOWN__ coupon type likewise yields null for the couponType field it is assigned to.
    CouponType.UNKNOWN__ -> null
}
