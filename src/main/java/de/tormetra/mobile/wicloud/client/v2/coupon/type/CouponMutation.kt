/*
 * Lists the GraphQL name of the CouponMutation object type and one argument definition for each
 * argument its fields accept. Selection trees use these definitions when they bind a field
 * argument to a value.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL type: CouponMutation
 */
public class CouponMutation {
  public companion object {
    /**
     * Each definition is named after its field and argument, so it belongs to exactly one mutation
     * field; only the argument name is set.
     */
    public val __createCoupon_locationID: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("locationID")
            .build()

    public val __createCoupon_couponTemplateID: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("couponTemplateID")
            .build()

    public val __createCoupon_customerCard: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("customerCard")
            .build()

    public val __createCoupon_paymentCurrencyID: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("paymentCurrencyID")
            .build()

    public val __reserveCoupons_couponIDs: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("couponIDs")
            .build()

    /**
     * UseCouponsMutationSelections and UnuseCouponsMutationSelections bind their input variables
     * through these two definitions.
     */
    public val __useCoupons_useCouponInputs: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("useCouponInputs")
            .build()

    public val __unuseCoupons_unuseCouponInputs: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("unuseCouponInputs")
            .build()

    public val type: ObjectType = ObjectType.Builder(name = "CouponMutation").build()
  }
}
