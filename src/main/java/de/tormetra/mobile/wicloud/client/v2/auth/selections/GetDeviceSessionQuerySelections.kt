/*
 * Describes, as a tree of compiled field selections, what a device-session query reads. The path
 * runs from auth to device to deviceSession, which selects its id, its app and the id of its
 * customer. Each private list is handed to its parent field through selections(), so a field added
 * to a child list shows up under every parent that embeds it.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.auth.type.AuthQuery
import de.tormetra.mobile.wicloud.client.v2.auth.type.Customer
import de.tormetra.mobile.wicloud.client.v2.auth.type.Device
import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceQuery
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLString

public object GetDeviceSessionQuerySelections {
  /**
   * The customer is read only for __typename and id, both non-null, which is enough to identify
   * it.
   */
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
   * The session selects id and app as scalars and nests the customer, and __typename is requested
   * at this level as at every object level in the tree.
   */
  private val __deviceSession: List<CompiledSelection> = listOf(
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
    ).selections(__customer).build(),
    CompiledField.Builder(
      name = "app",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __device: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviceSession",
      type = Device.type.notNull()
    ).selections(__deviceSession).build()
  )

  private val __auth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "device",
      type = DeviceQuery.type.notNull()
    ).selections(__device).build()
  )

  /**
   * __root is the only public list and is where the tree is read from. The auth field is the one
   * nullable level, and every field beneath it is declared non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "auth",
      type = AuthQuery.type
    ).selections(__auth).build()
  )
}
