package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

/**
 * A service or object responsible for storing and managing cards.
 */
public class CardProvider {
  /**
   * Carries only the schema type name; the class declares no fields.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder(
      name = "CardProvider"
    ).build()
  }
}
