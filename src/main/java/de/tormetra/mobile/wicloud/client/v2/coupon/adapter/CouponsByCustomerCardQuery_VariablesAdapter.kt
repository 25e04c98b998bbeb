/*
 * Writes the variables of the coupons-by-customer-card query as a single customerCardID string
 * entry inside a JSON object the caller has already opened.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.coupon.CouponsByCustomerCardQuery

public object CouponsByCustomerCardQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CouponsByCustomerCardQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key is the variable name and has to match what the query declares.
    writer.name("customerCardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerCardID)
  }
}
