/*
 * Writes the use-coupons mutation's useCouponInputs variable inside a JSON object the caller has
 * already opened.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.UseCouponsMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.UseCouponInput_InputAdapter

public object UseCouponsMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UseCouponsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("useCouponInputs")
    // Each input is written as a JSON object by UseCouponInput_InputAdapter wrapped in obj(), and
    // list() puts them in an array that keeps their order.
    UseCouponInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.useCouponInputs)
  }
}
