package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

/**
 * Additional options for a card type
 */
public class CardTypeOptions {
  /**
   * Exposes just the schema type name; the class itself is empty.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
      name = "CardTypeOptions"
    ).build()
  }
}
