/*
 * Converts the coupon-templates query result into a CouponTemplateResponse. The top-level mapper
 * walks each template and hands its sales unit, purpose sales units and redeeming block to the
 * receiver-specific helpers below, which in turn map prices and their currencies. Enum fields go
 * through mapToCouponTypeExternal, mapToDiscountTypeExternal and mapToVatTypeExternal, which are
 * not defined in this file. The given error is attached unchanged whatever the data holds.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping

import de.tormetra.mobile.wicloud.client.v2.coupon.CouponTemplatesQuery
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponTemplate
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CouponTemplateResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Currency1External
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Price1External
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PriceExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PurposeSalesUnitExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.RedeemingExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.SalesUnitExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/**
 * A null receiver, or a null coupon or template list anywhere along the chain, yields an empty
 * template list rather than null. The templateError passed in is carried over in both branches, so
 * null data still returns an empty list together with that error.
 */
fun CouponTemplatesQuery.Data?.mapToCouponTemplateResponse(templateError: WicloudError): CouponTemplateResponse {
    val couponTemplates = this?.coupon?.couponTemplates?.map { couponTemplate ->
        CouponTemplate(
            id = couponTemplate.id,
            label = couponTemplate.label,
            couponType = couponTemplate.couponType.mapToCouponTypeExternal(),
            discountType = couponTemplate.discountType.mapToDiscountTypeExternal(),
            salesUnit = couponTemplate.salesUnit.mapToSalesUnitExternal(),
            purposeSalesUnits = couponTemplate.purposeSalesUnits.mapToPurposeSalesUnitExternal(),
            redeeming = couponTemplate.redeeming.mapToRedeemingExternal()
        )
    }
    return if (couponTemplates != null) {
        CouponTemplateResponse(
            couponTemplates = couponTemplates,
            error = templateError
        )
    } else {
        CouponTemplateResponse(
            couponTemplates = listOf(),
            error = templateError
        )
    }
}

fun CouponTemplatesQuery.SalesUnit.mapToSalesUnitExternal(): SalesUnitExternal {
    return SalesUnitExternal(
        id = this.id,
        label = this.label,
        description = this.description,
        externalID = this.externalID,
        vatType = this.vatType.mapToVatTypeExternal(),
        prices = this.prices.mapToPriceExternal()
    )
}

/**
 * A null list stays null instead of becoming an empty list, so callers can tell missing purpose
 * sales units apart from an empty set.
 */
fun List<CouponTemplatesQuery.PurposeSalesUnit>?.mapToPurposeSalesUnitExternal(): List<PurposeSalesUnitExternal>? {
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

fun CouponTemplatesQuery.Redeeming.mapToRedeemingExternal() = RedeemingExternal(
    externalID = this.externalID,
    label = this.label
)

fun List<CouponTemplatesQuery.Price>.mapToPriceExternal() = this.map {
    PriceExternal(
        unitPrice = it.unitPrice,
        currency = it.currency.mapToCurrencyExternal()
    )
}

/**
 * The source currency is only partly copied: isoCode and numericISOCode are always null and
 * _fractionDigits is always 1, whatever the query returned.
 */
fun CouponTemplatesQuery.Currency.mapToCurrencyExternal() = CurrencyExternal(
    isoCode = null,
    label = this.label,
    internalCode = this.internalCode,
    abbreviation = this.abbreviation,
    _fractionDigits = 1,
    numericISOCode = null
)

fun List<CouponTemplatesQuery.Price1>.mapToPrice1External() = this.map {
    Price1External(
        unitPrice = it.unitPrice,
        currency = it.currency.mapToCurrency1External()
    )
}

/**
 * Uses the same fixed values as the Currency mapper: null ISO codes and a fraction-digit count of
 * 1.
 */
fun CouponTemplatesQuery.Currency1.mapToCurrency1External() = Currency1External(
    isoCode = null,
    label = this.label,
    internalCode = this.internalCode,
    abbreviation = this.abbreviation,
    _fractionDigits = 1,
    numericISOCode = null
)
