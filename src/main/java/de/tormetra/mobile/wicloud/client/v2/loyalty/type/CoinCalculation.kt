package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

/**
 * All information about a single coin type.
 */
public class CoinCalculation {
  /**
   * Holds the schema type name only; no fields are declared on this class.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
      name = "CoinCalculation"
    ).build()
  }
}
