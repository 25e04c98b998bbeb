/*
 * Names the FiskalySCU object type that types the scu field of scuConfig.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.ObjectType

public class FiskalySCU {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "FiskalySCU").build()
  }
}
