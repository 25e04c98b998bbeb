/*
 * Writes the unuse-coupons mutation's unuseCouponInputs variable inside a JSON object the caller
 * has already opened.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.UnuseCouponsMutation
import de.tormetra.mobile.wicloud.client.v2.coupon.type.adapter.UnuseCouponInput_InputAdapter

public object UnuseCouponsMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UnuseCouponsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("unuseCouponInputs")
    // Each input is written as a JSON object by UnuseCouponInput_InputAdapter wrapped in obj(),
    // and list() puts them in an array that keeps their order.
    UnuseCouponInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.unuseCouponInputs)
  }
}
