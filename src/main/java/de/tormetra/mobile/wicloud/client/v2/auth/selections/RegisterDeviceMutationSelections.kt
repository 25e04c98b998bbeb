/*
 * Describes the field tree of a device-registration mutation. The path runs from auth to device to
 * addByToken, which returns the new device's id and the id of its customer. addByToken takes four
 * arguments: one is a fixed literal and three are bound by name to operation variables.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.auth.type.AuthMutation
import de.tormetra.mobile.wicloud.client.v2.auth.type.Customer
import de.tormetra.mobile.wicloud.client.v2.auth.type.Device
import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceMutation
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLString

public object RegisterDeviceMutationSelections {
  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The result selects only identifiers: the device id and, through __customer, the customer id.
   */
  private val __addByToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "customer",
      type = Customer.type.notNull()
    ).selections(__customer).build()
  )

  /**
   * The app argument is the literal "wicash", so every registration sent with this tree names that
   * app. The other three arguments read the variables token, publicKey and cashdesknumber.
   * CompiledVariable refers to a variable by its string, so each name here, including the
   * all-lower-case cashdesknumber, must match the variable names the operation declares.
   */
  private val __device: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "addByToken",
      type = Device.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(DeviceMutation.__addByToken_app).value("wicash").build(),
      CompiledArgument.Builder(DeviceMutation.__addByToken_token).value(CompiledVariable("token")).build(),
      CompiledArgument.Builder(DeviceMutation.__addByToken_publicKey).value(CompiledVariable("publicKey")).build(),
      CompiledArgument.Builder(DeviceMutation.__addByToken_cashdeskNumber).value(CompiledVariable("cashdesknumber")).build()
    )).selections(__addByToken).build()
  )

  private val __auth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "device",
      type = DeviceMutation.type.notNull()
    ).selections(__device).build()
  )

  /**
   * This is the public entry point. auth is typed AuthMutation and is the only nullable field in
   * the tree.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "auth",
      type = AuthMutation.type
    ).selections(__auth).build()
  )
}
