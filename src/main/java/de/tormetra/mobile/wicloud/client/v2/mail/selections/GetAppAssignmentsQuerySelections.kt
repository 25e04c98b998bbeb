/*
 * Describes the response shape of the app-assignments query as a tree of Apollo compiled fields,
 * running from mail to appAssignments to each assignment and its nested mailauth. Each private
 * list is nested into its parent through selections(), and __root is the only public entry. Kotlin
 * runs an object's initializers in declaration order, so each list is declared after the lists it
 * nests.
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
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthApp
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.Time

public object GetAppAssignmentsQuerySelections {
  /**
   * Fields of the mail auth linked to each assignment. profileDescription is the only field here
   * without notNull(), so it may come back null. __typename names the concrete object type.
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
   * Fields of each appAssignments element. The mailauth entry nests __mailauth, so that object is
   * read inline with every assignment.
   */
  private val __appAssignments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mailauth",
      type = MailAuth.type.notNull()
    ).selections(__mailauth).build(),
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
   * MailAuthApp.type.notNull().list().notNull() reads inside-out as [MailAuthApp!]!: the list may
   * be empty, but neither it nor any element may be null. Each argument binds a MailQuery argument
   * definition to an operation variable by name, here appname and customerId. These strings must
   * match the operation's declared variables exactly, case included.
   */
  private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "appAssignments",
      type = MailAuthApp.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(MailQuery.__appAssignments_appname)
        .value(CompiledVariable("appname")).build(),
      CompiledArgument.Builder(MailQuery.__appAssignments_customerID)
        .value(CompiledVariable("customerId")).build()
    )).selections(__appAssignments).build()
  )

  /**
   * The single public root: field mail, a non-null MailQuery, from which the lists above hang.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailQuery.type.notNull()
    ).selections(__mail).build()
  )
}
