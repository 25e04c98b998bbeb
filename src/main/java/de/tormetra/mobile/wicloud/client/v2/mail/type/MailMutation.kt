/*
 * Holds schema metadata for the MailMutation object type: one named argument definition for each
 * argument of its fields, plus the ObjectType itself. In each property name, the part between the
 * underscores names the field (authBasic, send, assignApp or unassignApp) and the rest names the
 * argument. Each definition is built once, when the companion object initializes, and carries only
 * a name. The values are immutable, so there is no shared state and no required call order.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class MailMutation {
  companion object {
    /**
     * The eleven authBasic definitions run from customerID to fromAlias; each is built
     * independently.
     */
    val __authBasic_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __authBasic_profileName: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("profileName").build()

    val __authBasic_profileDescription: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("profileDescription").build()

    val __authBasic_host: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("host").build()

    val __authBasic_port: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("port").build()

    val __authBasic_protocol: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("protocol").build()

    val __authBasic_tls: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("tls").build()

    val __authBasic_username: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("username").build()

    val __authBasic_pwd: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("pwd").build()

    val __authBasic_fromEmail: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("fromEmail").build()

    val __authBasic_fromAlias: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("fromAlias").build()

    /**
     * The send field takes two arguments. Its mailauthID is a separate object from the same-named
     * definitions under assignApp and unassignApp, so changing one leaves the others unchanged.
     */
    val __send_mailauthID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("mailauthID").build()

    val __send_mail: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("mail").build()

    /**
     * The assignApp and unassignApp fields use the same three argument names, but each field keeps
     * its own definitions.
     */
    val __assignApp_mailauthID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("mailauthID").build()

    val __assignApp_appname: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("appname").build()

    val __assignApp_appscope: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("appscope").build()

    val __unassignApp_mailauthID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("mailauthID").build()

    val __unassignApp_appname: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("appname").build()

    val __unassignApp_appscope: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("appscope").build()

    /**
     * The string must match the schema type name exactly, because the name is all this ObjectType
     * carries.
     */
    val type: ObjectType = ObjectType.Builder("MailMutation").build()
  }
}
