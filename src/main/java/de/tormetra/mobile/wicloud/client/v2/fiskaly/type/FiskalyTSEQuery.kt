/*
 * Holds a schema descriptor for the object type FiskalyTSEQuery plus two argument definitions,
 * locationID and cashdeskserial, which are built from their names alone with no type or default
 * value set here.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FiskalyTSEQuery {
  companion object {
    val __tseConfig_locationID: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
        name = "locationID"
    ).build()

    val __tseConfig_cashdeskserial: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(
          name = "cashdeskserial"
    ).build()

    val type: ObjectType = ObjectType.Builder(
      name = "FiskalyTSEQuery"
    ).build()
  }
}
