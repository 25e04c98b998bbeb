/*
 * Names the FiskalyCashRegister object type used for the cashRegister field in selections.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.ObjectType

public class FiskalyCashRegister {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "FiskalyCashRegister").build()
  }
}
