/*
 * Describes the response shape of the query for one basic mail auth as a tree of Apollo compiled
 * fields. The tree runs from mail, to basic called with the variable mailauthID, to the connection
 * settings and the nested common mail auth fields. The lists are built innermost first and nested
 * through selections(). __root is the only public member, and it is the one the Apollo runtime
 * starts from.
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
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailProtocol
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.Time

public object GetBasicMailAuthQuerySelections {
  /**
   * Common mail auth fields, repeated in this object rather than shared with the other selection
   * objects. Of these fields, only profileDescription may be null.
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
   * Connection settings of the basic auth, nesting __mailauth under mailauth. port is a GraphQL
   * Int, which maps to a 32-bit value. Every field here is non-null except deletedAt. As a result,
   * a response where updatedAt or createdAt is null does not fit this shape.
   */
  private val __basic: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mailauth",
      type = MailAuth.type.notNull()
    ).selections(__mailauth).build(),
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
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Time.type
    ).build()
  )

  /**
   * The basic field takes one argument, MailQuery's mailauthID definition, filled from the
   * operation variable of the same name. It returns a single non-null BasicMailAuth rather than a
   * list.
   */
  private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "basic",
      type = BasicMailAuth.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MailQuery.__basic_mailauthID)
        .value(CompiledVariable("mailauthID")).build()
    )).selections(__basic).build()
  )

  /**
   * Root entry: mail of non-null MailQuery, carrying the nested selections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailQuery.type.notNull()
    ).selections(__mail).build()
  )
}
