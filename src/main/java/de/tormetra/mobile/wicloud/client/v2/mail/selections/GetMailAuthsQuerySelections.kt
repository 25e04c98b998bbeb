/*
 * Describes the response shape of the query that lists mail auths for one customer: mail, then
 * auths called with the variable customerID. Each list element carries only the common mail auth
 * fields. The lists are declared innermost first so each one exists before its parent nests it.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuth
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailQuery

public object GetMailAuthsQuerySelections {
  /**
   * Fields of every listed auth. Only profileDescription lacks notNull().
   */
  private val __auths: List<CompiledSelection> = listOf(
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
   * [MailAuth!]! shape: the list may be empty but holds no nulls. customerID is bound to the
   * MailQuery argument of the same name.
   */
  private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "auths",
      type = MailAuth.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MailQuery.__auths_customerID)
        .value(CompiledVariable("customerID")).build()
    )).selections(__auths).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailQuery.type.notNull()
    ).selections(__mail).build()
  )
}
