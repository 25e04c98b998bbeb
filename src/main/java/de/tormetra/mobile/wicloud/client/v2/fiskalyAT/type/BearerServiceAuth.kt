/*
 * Names the schema object type BearerServiceAuth, which types the non-null token field in
 * selections.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.ObjectType

public class BearerServiceAuth {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "BearerServiceAuth").build()
  }
}
