/*
 * Converts a create-coupon mutation result into the client's CreateCouponResponse.
 * mapToCreateCouponResponse is the entry point: it copies the scalar fields itself and hands the
 * sales unit, the purpose sales units and the redeeming part to the helpers below. Each helper
 * passes its price list on to a price mapper, and that mapper passes each currency to a currency
 * mapper. The Price/Currency and Price1/Currency1 pairs are separate nested types of
 * CreateCouponMutation, so each pair has its own mapper. No state is shared, and each call builds
 * new objects.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping

import de.tormetra.mobile.wicloud.client.v2.coupon.CreateCouponMutation
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CreateCoupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CreateCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Currency1External
import de.tormetra.mobile.wicloud.client.v2.models.coupon.CurrencyExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.Price1External
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PriceExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.PurposeSalesUnitExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.RedeemingExternal
import de.tormetra.mobile.wicloud.client.v2.models.coupon.SalesUnitExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/**
 * The given error is passed through unchanged in both branches. The coupon is null whenever data,
 * its coupon field or createCoupon is null, so the caller may receive a null coupon together with
 * the error.
 */
fun mapToCreateCouponResponse(data: CreateCouponMutation.Data?, createError: WicloudError) : CreateCouponResponse {

    if(data?.coupon?.createCoupon != null){

        // Shadows the parameter with the createCoupon object, which the check above has shown to
        // be non-null.
        val data = data.coupon.createCoupon

        val coupon = CreateCoupon(
            id = data.id,
            label = data.label,
            couponNumber = data.couponNumber,
            couponType = data.couponType.mapToCouponTypeExternal(),
            discountType = data.discountType.let { it.mapToDiscountTypeExternal() },
            value = data.value,
            validFrom = data.validFrom,
            validTo = data.validTo,
            customerCardId = data.customerCardID,
            salesUnitExternal = mapToSalesUnitExternal(data.salesUnit),
            purposeSalesUnitExternal = mapToPurposeSalesUnitExternal(data.purposeSalesUnits),
            redeeming = mapToRedeemingExternal(data.redeeming)
        )

        return CreateCouponResponse(coupon, createError)

    }else{
        return CreateCouponResponse(null, createError)
    }
}

/**
 * Unlike the purpose sales units, a sales unit here is required and may not be null. Its prices
 * keep their order.
 */
fun mapToSalesUnitExternal(salesUnit: CreateCouponMutation.SalesUnit) : SalesUnitExternal {
    return SalesUnitExternal(
        id = salesUnit.id,
        label = salesUnit.label,
        description = salesUnit.description,
        externalID = salesUnit.externalID,
        vatType = salesUnit.vatType.let { it.mapToVatTypeExternal() },
        prices = mapToPriceExternal(salesUnit.prices)
    )
}

/**
 * A null list gives null rather than an empty list, and an empty list gives an empty list. Each
 * entry's prices go through the Price1 mapper, not the Price mapper.
 */
fun mapToPurposeSalesUnitExternal(purposeSalesUnits: List<CreateCouponMutation.PurposeSalesUnit>?) : List<PurposeSalesUnitExternal>? {
    return purposeSalesUnits?.map { it ->
          PurposeSalesUnitExternal(
              id = it.id,
              label = it.label,
              description = it.description,
              externalID = it.externalID,
              vatType = it.vatType.let { it.mapToVatTypeExternal() },
              prices = mapToPrice1External(it.prices)
          )
    }
}

fun mapToRedeemingExternal(redeeming: CreateCouponMutation.Redeeming) : RedeemingExternal {
    return RedeemingExternal(
        externalID =  redeeming.externalID,
        label = redeeming.label
    )
}

/**
 * Maps each price one to one and keeps the order. An empty input gives an empty list.
 */
fun mapToPriceExternal(prices: List<CreateCouponMutation.Price>) : List<PriceExternal> {
    return prices.map {price ->
        PriceExternal(price.unitPrice, mapToCurrencyExternal(price.currency))
    }
}

fun mapToCurrencyExternal(currency: CreateCouponMutation.Currency) : CurrencyExternal {
    return CurrencyExternal(label = currency.label, internalCode = currency.internalCode, abbreviation = currency.abbreviation)
}

/**
 * Mirrors mapToPriceExternal for the Price1 type. The mapping rules are the same.
 */
fun mapToPrice1External(prices: List<CreateCouponMutation.Price1>) : List<Price1External> {
    return prices.map {price ->
        Price1External(price.unitPrice, mapToCurrency1External(price.currency))
    }
}

fun mapToCurrency1External(currency: CreateCouponMutation.Currency1) : Currency1External {
    return Currency1External(label = currency.label, internalCode = currency.internalCode, abbreviation = currency.abbreviation)
}
