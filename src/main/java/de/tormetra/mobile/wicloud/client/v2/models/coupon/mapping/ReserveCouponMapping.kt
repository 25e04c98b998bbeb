/*
 * Converts a reserve-coupons mutation result into a ReserveCouponsResponse. Each failed entry
 * becomes a FailedCoupon that holds the reason and the coupon's id and number. Each succeeded
 * entry becomes a ReserveCoupon.
 */
package de.tormetra.mobile.wicloud.client.v2.models.coupon.mapping

import de.tormetra.mobile.wicloud.client.v2.coupon.ReserveCouponsMutation
import de.tormetra.mobile.wicloud.client.v2.models.coupon.FailedCoupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.ReserveCoupon
import de.tormetra.mobile.wicloud.client.v2.models.coupon.ReserveCouponData
import de.tormetra.mobile.wicloud.client.v2.models.coupon.ReserveCouponsResponse
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun mapToReserveCouponResponse(data: ReserveCouponsMutation.Data?, error: WicloudError) : ReserveCouponsResponse {

    val failedCoupons = data?.coupon?.reserveCoupons?.failed?.map { failedCoupon ->
        FailedCoupon(
            failedCoupon.reason,
            coupon = failedCoupon.coupon.let { mapToReserveCoupon(it) }
        )
    }

    val reservedCoupons = data?.coupon?.reserveCoupons?.succeeded?.map { succeededCoupon ->
        ReserveCoupon(
            succeededCoupon.id,
            succeededCoupon.couponNumber
        )
    }

    // Both lists must be present. If either one is null, the response gets a default
    // ReserveCouponData and the other list is dropped as well. Copying into ArrayList is needed
    // because ReserveCouponData takes ArrayLists.
    if(failedCoupons != null && reservedCoupons != null){
        return ReserveCouponsResponse(
            reserveCouponsMutationData = ReserveCouponData(
                ArrayList(reservedCoupons),
                ArrayList(failedCoupons)
            ),
            error
        )
    }else{
        return ReserveCouponsResponse(
            reserveCouponsMutationData = ReserveCouponData(),
            error
        )
    }

}

fun mapToReserveCoupon(coupon: ReserveCouponsMutation.Coupon1) : ReserveCoupon {
    return ReserveCoupon(id = coupon.id, couponNumber = coupon.couponNumber)
}
