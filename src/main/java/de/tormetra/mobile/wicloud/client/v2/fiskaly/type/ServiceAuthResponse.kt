/*
 * Names the object type ServiceAuthResponse and defines one argument, forceRefresh, by name only,
 * with nothing here setting its type or default.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class ServiceAuthResponse {
  companion object {
    val __serviceAuth_forceRefresh: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(
          name = "forceRefresh"
    ).build()

    val type: ObjectType = ObjectType.Builder(
      name = "ServiceAuthResponse"
    ).build()
  }
}
