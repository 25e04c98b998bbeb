/*
 * Describes the MailQuery object type and the named arguments of its fields auths, basic,
 * msoauth2code and appAssignments, each built once with only a name.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class MailQuery {
  companion object {
    val __auths_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __basic_mailauthID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("mailauthID").build()

    val __msoauth2code_mailauthID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("mailauthID").build()

    /**
     * appAssignments is the only field here with two arguments; customerID is also declared for
     * auths, as a separate definition.
     */
    val __appAssignments_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __appAssignments_appname: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("appname").build()

    val type: ObjectType = ObjectType.Builder("MailQuery").build()
  }
}
