/*
 * Holds the CashdeskMutation object type and the three addCashdesk argument definitions. The
 * selections bind each definition to a variable of the same name.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class CashdeskMutation {
  public companion object {
    /**
     * Each definition carries only a name. The order in which arguments are sent follows the
     * selections list, not the declaration order here.
     */
    public val __addCashdesk_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    public val __addCashdesk_cashdeskNumber: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cashdeskNumber").build()

    public val __addCashdesk_serialNumber: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("serialNumber").build()

    public val type: ObjectType = ObjectType.Builder("CashdeskMutation").build()
  }
}
