package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.ObjectType

/**
 * A collected coin jsut represents the current amount of coins of one coin type.
 * 
 * This is used to prepresent the current coin amounts of a customer card. 
 */
public class CollectedCoin {
  public companion object {
    /**
     * Only the schema type name lives here; the class declares no fields of its own.
     */
    public val type: ObjectType = ObjectType.Builder(
      name = "CollectedCoin"
    ).build()
  }
}
