/*
 * Maps in two directions. Unuse-coupons mutation results become UnuseCouponResponse, and the
 * client's UnuseCouponMutationInput items become the mutation's input types. Nullable input fields
 * are wrapped in Apollo's Optional, so a null field is sent as absent.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping

import com.apollographql.apollo.api.Optional

import de.tormetra.mobile.wicloud.client.v2.coupon.UnuseCouponsMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UnuseCouponInput
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UsedCouponItemInput
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType
import de.tormetra.mobile.wicloud.client.v2.models.coupon.FailedUnuseCoupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCoupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponData
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponMutationInput
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UnuseCouponResponse
import de.tormetra.mobile.wicloud.client.v2.models.coupon.UsedCouponMutationInputItem
import de.tormetra.mobile.wicloud.client.v2.models.coupon.VatTypeExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/**
 * Unlike the reserve mapping, each missing list becomes an empty list on its own. The succeeded
 * entries survive even when the failed list is null.
 */
fun mapToUnuseCouponResponse(data: UnuseCouponsMutation.Data?, wicloudError: WicloudError) : UnuseCouponResponse {

    val failedCoupons = data?.coupon?.unuseCoupons?.failed?.map { failedCoupon ->
        FailedUnuseCoupon(
            reason = failedCoupon.reason,
            coupon = failedCoupon.coupon.let { mapToUnuseCoupon(it) }
        )
    } ?: emptyList()

    // Holds the succeeded entries, despite the variable's name.
    val reservedCoupons = data?.coupon?.unuseCoupons?.succeeded?.map { succeededCoupon ->
        UnuseCoupon(
            id = succeededCoupon.id,
            couponNumber = succeededCoupon.couponNumber
        )
    } ?: emptyList()

    return UnuseCouponResponse(
        data = UnuseCouponData(
            failed = ArrayList(failedCoupons),
            succeeded = ArrayList(reservedCoupons)
        ),
        error = wicloudError
    )

}

/**
 * Optional.presentIfNotNull turns a null salesPersonID into Optional.Absent, so the field is left
 * out of the request instead of being sent as null.
 */
fun mapToUnuseCouponInput(unuseCouponInput: List<UnuseCouponMutationInput>): List<UnuseCouponInput> {
    return unuseCouponInput.map { it ->
        UnuseCouponInput(
            couponID = it.couponID,
            locationID = it.locationID,
            salesPersonID = Optional.presentIfNotNull(it.salesPersonID),
            usedCouponItems = it.usedCouponItems.let { mapToUsedCouponItemInput(it) }
        )
    }
}

/**
 * The VAT fields are optional. vatType is converted first, so a null vatType stays null and then
 * becomes Absent.
 */
fun mapToUsedCouponItemInput(items : List<UsedCouponMutationInputItem>): List<UsedCouponItemInput> {
    return items.map {
        UsedCouponItemInput(
            receiptItemNumber = it.receiptItemNumber,
            receiptItemText = it.receiptItemText,
            total = it.total,
            currencyISO = it.currencyISO,
            vatAmount = Optional.presentIfNotNull(it.vatAmount),
            vatValue = Optional.presentIfNotNull(it.vatValue),
            vatType = Optional.presentIfNotNull(mapToVatType(it.vatType)),
            externalID = it.externalID
        )
    }
}

/**
 * Matches enum constants by name. For example, a VatTypeExternal constant is looked up in VatType
 * under the same name. valueOf throws IllegalArgumentException if VatType has no constant of that
 * name. Null input gives null.
 */
fun mapToVatType(vatType: VatTypeExternal?): VatType? {
    return vatType.let { it?.let { VatType.valueOf(it.name) } }
}

/**
 * Converts the coupon nested in each failed entry, keeping only its id and number.
 */
fun mapToUnuseCoupon(coupon: UnuseCouponsMutation.Coupon1) : UnuseCoupon {
    return UnuseCoupon(id = coupon.id, couponNumber = coupon.couponNumber)
}
