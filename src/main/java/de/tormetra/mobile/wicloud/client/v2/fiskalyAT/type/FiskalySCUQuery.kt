/*
 * Holds the FiskalySCUQuery object type and the definitions of the three arguments accepted by its
 * scuConfig field.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class FiskalySCUQuery {
  public companion object {
    public val __scuConfig_locationID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "locationID").build()

    /**
     * These are schema argument names. Selections may bind them to differently named variables, as
     * organisationID is bound to wiuuid.
     */
    public val __scuConfig_organisationID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "organisationID").build()

    public val __scuConfig_cashdeskserial: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "cashdeskserial").build()

    public val type: ObjectType = ObjectType.Builder(name = "FiskalySCUQuery").build()
  }
}
