/*
 * Holds the Apollo object-type descriptor that the selections give as addCashdesk's non-null
 * result type.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.type

import com.apollographql.apollo.api.ObjectType

public class CashdeskCustomerSettings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CashdeskCustomerSettings").build()
  }
}
