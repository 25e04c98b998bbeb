/*
 * Lists the GraphQL name of the CouponQuery object type and one argument definition for each
 * argument its fields accept, for selection trees to use when they bind query arguments.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL type: CouponQuery
 */
public class CouponQuery {
  public companion object {
    /**
     * The name customerID also appears for getAssignedCurrencies, and validOnly for
     * couponsByCustomerCard; each field keeps its own definition object.
     */
    public val __couponTemplates_customerID: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("customerID")
            .build()

    public val __couponTemplates_validOnly: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("validOnly")
            .build()

    public val __couponTemplates_pointsOnly: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("pointsOnly")
            .build()

    public val __couponsByCustomerCard_customerCardID: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("customerCardID")
            .build()

    public val __couponsByCustomerCard_validOnly: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("validOnly")
            .build()

    public val __couponsByCustomerCard_unusedOnly: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("unusedOnly")
            .build()

    public val __getAssignedCurrencies_customerID: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("customerID")
            .build()

    public val type: ObjectType = ObjectType.Builder(name = "CouponQuery").build()
  }
}
