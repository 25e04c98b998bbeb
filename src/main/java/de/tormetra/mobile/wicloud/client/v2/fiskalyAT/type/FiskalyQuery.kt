/*
 * Names the FiskalyQuery object type of the nullable fiskaly field at the selection root.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.ObjectType

public class FiskalyQuery {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "FiskalyQuery").build()
  }
}
