/*
 * Writes the coupon-templates query's variables as a single customerID entry inside a JSON object
 * the caller has already opened.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.coupon.CouponTemplatesQuery

public object CouponTemplatesQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CouponTemplatesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key must match the variable name that the couponTemplates selection reads through
    // CompiledVariable("customerID").
    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerID)
  }
}
