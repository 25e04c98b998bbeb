/*
 * Holds the ServiceAuthResponse object type and the forceRefresh argument definition of its
 * serviceAuth field, which selections bind to a variable.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class ServiceAuthResponse {
  public companion object {
    public val __serviceAuth_forceRefresh: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "forceRefresh").build()

    public val type: ObjectType = ObjectType.Builder(name = "ServiceAuthResponse").build()
  }
}
