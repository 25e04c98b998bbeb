/*
 * Declares the DateTime custom scalar, mapped to kotlin.time.Instant, which createdAt, updatedAt
 * and deletedAt use.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.type

import com.apollographql.apollo.api.CustomScalarType

public class DateTime {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.time.Instant")
  }
}
