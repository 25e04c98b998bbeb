/*
 * Describes the field tree that the authenticateDevice subscription requests, as compiled
 * selection lists with the same shape as the response adapter. The leaf lists are declared before
 * the lists that use them, because an object's private vals initialize from top to bottom, and a
 * list declared later would still be null when referenced. __root attaches three arguments that
 * take their values from the operation variables app, key and callbackURL.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.auth.type.Device
import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceAuthProcess
import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceAuthStatus
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.auth.type.Subscription
import de.tormetra.mobile.wicloud.client.v2.auth.type.User

public object AutenticateDeviceSubscriptionSelections {
  /**
   * Fields selected on the device: all three are non-null scalars.
   */
  private val __device: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "authorized",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Fields selected on the granting user: only __typename and id.
   */
  private val __grantedBy: List<CompiledSelection> = listOf(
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
   * device and grantedBy lack notNull, so either may be null in the response. This matches the
   * nullable() adapters used when parsing.
   */
  private val __authenticateDevice: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "device",
      type = Device.type
    ).selections(__device).build(),
    CompiledField.Builder(
      name = "grantedBy",
      type = User.type
    ).selections(__grantedBy).build(),
    CompiledField.Builder(
      name = "status",
      type = DeviceAuthStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "callbackURL",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "authURL",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The publicKey argument is bound to the variable named key, not publicKey. Renaming either side
   * breaks the binding.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "authenticateDevice",
      type = DeviceAuthProcess.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Subscription.__authenticateDevice_app).value(CompiledVariable("app")).build(),
      CompiledArgument.Builder(Subscription.__authenticateDevice_publicKey).value(CompiledVariable("key")).build(),
      CompiledArgument.Builder(Subscription.__authenticateDevice_callbackURL).value(CompiledVariable("callbackURL")).build()
    )).selections(__authenticateDevice).build()
  )
}
