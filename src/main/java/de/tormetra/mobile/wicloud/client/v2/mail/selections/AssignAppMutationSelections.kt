/*
 * Describes the field tree that the assign-app mutation selects, as nested CompiledSelection
 * lists. The root selects mail. Under mail, assignApp takes three arguments, each bound to an
 * operation variable. assignApp in turn selects its own fields and a nested mailauth object. Only
 * __root is public, and the private lists exist so that each level can refer to the one below it.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuth
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthApp
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailMutation
import de.tormetra.mobile.wicloud.client.v2.mail.type.Time

object AssignAppMutationSelections {
   /**
    * Declared before the lists that use it, because the object's properties are initialised top to
    * bottom, and a reference to a list declared later would still be null at that point. Every
    * field here is non-null except profileDescription.
    */
   private val __mailauth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "customerID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = MailAuthType.type.notNull()
    ).build()
  )

   /**
    * Nests __mailauth under the non-null mailauth field and adds the fields of the assignment
    * itself, including the createdAt time.
    */
   private val __assignApp: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mailauth",
      type = MailAuth.type.notNull()
    ).selections(__mailauth)
    .build(),
    CompiledField.Builder(
      name = "appname",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "appscope",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build()
  )

   /**
    * Each argument ties a schema argument to a variable by name. The variable is named mailAuthId,
    * while the argument is mailauthID, so the variable name must keep matching the key that
    * AssignAppMutation_VariablesAdapter writes. If it does not, the argument has no value to
    * resolve to.
    */
   private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assignApp",
      type = MailAuthApp.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MailMutation.__assignApp_appname).value(CompiledVariable("appname")).build(),
      CompiledArgument.Builder(MailMutation.__assignApp_appscope).value(CompiledVariable("appscope")).build(),
      CompiledArgument.Builder(MailMutation.__assignApp_mailauthID).value(CompiledVariable("mailAuthId")).build()
    )).selections(__assignApp)
    .build()
  )

   /**
    * The single entry point for the operation: one non-null mail field whose subtree holds
    * everything above.
    */
   val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailMutation.type.notNull()
    ).selections(__mail)
    .build()
  )
}
