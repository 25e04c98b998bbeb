/*
 * Writes the reserve-coupons mutation's couponIDs variable inside a JSON object the caller has
 * already opened.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

import de.tormetra.mobile.wicloud.client.v2.coupon.ReserveCouponsMutation

public object ReserveCouponsMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: ReserveCouponsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("couponIDs")
    // StringAdapter.list() writes the IDs as a JSON array of strings in list order, so an empty
    // list gives [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.couponIDs)
  }
}
