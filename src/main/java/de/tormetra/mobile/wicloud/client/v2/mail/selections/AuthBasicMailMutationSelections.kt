/*
 * Describes the field tree that the basic mail authentication mutation selects. The root mail
 * field contains authBasic. authBasic takes eleven arguments, each bound to an operation variable
 * of the same name, and returns the stored connection settings together with a nested mailauth
 * record. The private lists are declared innermost first and are referenced by their parents,
 * ending in the public __root. The variable names used here have to stay in step with the keys
 * that AuthBasicMailMutation_VariablesAdapter writes.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.mail.type.BasicMailAuth
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuth
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailMutation
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailProtocol

object AuthBasicMailMutationSelections {
   /**
    * Has the same shape as the mailauth selection of the assign-app mutation. Only
    * profileDescription may be null. It has to be declared before __authBasic, which reads it
    * while the object is being initialised, and moving it below would leave that reference null.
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
    * Selects every setting sent in the variables back from the result, including port as an int,
    * protocol as the enum, tls as a boolean and pwd, all as non-null, alongside the nested
    * mailauth object.
    */
   private val __authBasic: List<CompiledSelection> = listOf(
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
      name = "host",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "port",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "protocol",
      type = MailProtocol.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tls",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "username",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pwd",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fromEmail",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fromAlias",
      type = GraphQLString.type.notNull()
    ).build()
  )

   /**
    * Lists the eleven arguments in alphabetical order of argument name, each bound to the variable
    * of the same name. profileDescription is bound here regardless of its value, although the
    * variables adapter leaves that variable out when its Optional is Absent. Renaming an argument
    * or a variable on only one side breaks the binding.
    */
   private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "authBasic",
      type = BasicMailAuth.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MailMutation.__authBasic_customerID).value(CompiledVariable("customerID")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_fromAlias).value(CompiledVariable("fromAlias")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_fromEmail).value(CompiledVariable("fromEmail")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_host).value(CompiledVariable("host")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_port).value(CompiledVariable("port")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_profileDescription).value(CompiledVariable("profileDescription")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_profileName).value(CompiledVariable("profileName")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_protocol).value(CompiledVariable("protocol")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_pwd).value(CompiledVariable("pwd")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_tls).value(CompiledVariable("tls")).build(),
      CompiledArgument.Builder(MailMutation.__authBasic_username).value(CompiledVariable("username")).build()
    )).selections(__authBasic)
    .build()
  )

   /**
    * The public root selection, a single non-null mail field under which the authBasic subtree
    * hangs.
    */
   val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailMutation.type.notNull()
    ).selections(__mail)
    .build()
  )
}
