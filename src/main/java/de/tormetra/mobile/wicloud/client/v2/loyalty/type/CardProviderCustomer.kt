package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

/**
 * A card service which has information about customers.
 */
public class CardProviderCustomer {
  public companion object {
    /**
     * Only the schema type name is held here; the class has no fields.
     */
    public val type: ObjectType = ObjectType.Builder(
      name = "CardProviderCustomer"
    ).build()
  }
}
