/*
 * Schema descriptors for the FiskalySubmissionMutation object type and two argument definitions,
 * externalTSS and client; each is built from a name alone, with no default value or other
 * settings.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class FiskalySubmissionMutation {
  companion object {
    val __addTSEUsing_externalTSS: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "externalTSS"
    ).build()

    val __addTSEUsing_client: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "client"
    ).build()

    val type: ObjectType = ObjectType.Builder(
      name = "FiskalySubmissionMutation"
    ).build()
  }
}
