/*
 * Describes the response shape of the query for one Microsoft OAuth2 code mail auth as a tree of
 * Apollo compiled fields. The tree runs from mail, to msoauth2code called with the variable
 * mailauthID, to the OAuth2 settings and the nested common mail auth fields. The innermost list
 * comes first in the object, and each parent nests its child through selections(). __root is the
 * only exposed member.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.mail.type.MSOAuth2CodeMailAuth
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuth
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.Time

public object GetMsOAuth2CodeQuerySelections {
  /**
   * Common mail auth fields, the same set used under mailauth in the other selection objects. Only
   * profileDescription may be null.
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
   * OAuth2 settings of the auth, nesting __mailauth under mailauth. Every field is non-null except
   * deletedAt, so tenantID, clientID, clientSecret and redirectURI must each be present in a
   * matching response.
   */
  private val __msoauth2code: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mailauth",
      type = MailAuth.type.notNull()
    ).selections(__mailauth).build(),
    CompiledField.Builder(
      name = "tenantID",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "clientID",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "clientSecret",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "redirectURI",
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
   * msoauth2code returns one non-null MSOAuth2CodeMailAuth. Its mailauthID argument comes from the
   * operation variable with that exact name.
   */
  private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "msoauth2code",
      type = MSOAuth2CodeMailAuth.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MailQuery.__msoauth2code_mailauthID)
        .value(CompiledVariable("mailauthID")).build()
    )).selections(__msoauth2code).build()
  )

  /**
   * Root entry: the non-null mail field typed as MailQuery.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailQuery.type.notNull()
    ).selections(__mail).build()
  )
}
