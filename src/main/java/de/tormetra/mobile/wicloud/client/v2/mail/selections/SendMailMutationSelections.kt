/*
 * Describes the response shape of the send-mail mutation: mail, then send, which is called with
 * the variables mail and mailauthID. send yields only a non-null Boolean, so the tree is just two
 * levels deep.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailMutation

public object SendMailMutationSelections {
  /**
   * send is a scalar leaf, so it takes arguments but no selections(). Both arguments are bound by
   * name to MailMutation argument definitions.
   */
  private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "send",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MailMutation.__send_mail)
        .value(CompiledVariable("mail")).build(),
      CompiledArgument.Builder(MailMutation.__send_mailauthID)
        .value(CompiledVariable("mailauthID")).build()
    )).build()
  )

  /**
   * The root is typed MailMutation, not MailQuery, because this tree describes a mutation.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailMutation.type.notNull()
    ).selections(__mail).build()
  )
}
