/*
 * Holds the schema metadata for the CustomerCard GraphQL object type as a name-only ObjectType.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

/**
 * A customer card.
 */
public class CustomerCard {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
      name = "CustomerCard"
    ).build()
  }
}
