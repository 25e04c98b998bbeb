/*
 * Names the SCUConfig object type returned by the non-null scuConfig field.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.ObjectType

public class SCUConfig {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SCUConfig").build()
  }
}
