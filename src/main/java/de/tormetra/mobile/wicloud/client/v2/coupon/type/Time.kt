/*
 * Maps the custom GraphQL scalar Time to kotlin.String, so times are held as strings.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.CustomScalarType

class Time {
  companion object {
    val type: CustomScalarType = CustomScalarType("Time", "kotlin.String")
  }
}
