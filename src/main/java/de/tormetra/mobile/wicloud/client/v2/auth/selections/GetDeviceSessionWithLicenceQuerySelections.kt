/*
 * Describes the field tree of a device-session query that also returns licence data. The path runs
 * from auth to device to deviceSession, and the session then nests its customer and a list of
 * active modules. Each active module carries its own customer, a product module and a list of
 * settings, and each setting nests its option definition. Child lists are attached to their parent
 * field through selections(), and only __root is public. Compared with the plain session query,
 * each customer here brings name, principalID, tag and addresses as well as its id.
 */
package de.tormetra.mobile.wicloud.client.v2.auth.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.auth.type.Address
import de.tormetra.mobile.wicloud.client.v2.auth.type.Any
import de.tormetra.mobile.wicloud.client.v2.auth.type.AuthQuery
import de.tormetra.mobile.wicloud.client.v2.auth.type.Customer
import de.tormetra.mobile.wicloud.client.v2.auth.type.CustomerProductModule
import de.tormetra.mobile.wicloud.client.v2.auth.type.DateTime
import de.tormetra.mobile.wicloud.client.v2.auth.type.Device
import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceQuery
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.auth.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.auth.type.LicenceSetting
import de.tormetra.mobile.wicloud.client.v2.auth.type.OptionDefinition
import de.tormetra.mobile.wicloud.client.v2.auth.type.ProductModule

public object GetDeviceSessionWithLicenceQuerySelections {
  /**
   * countryCode and id are both required, and the addresses field is a non-null list of non-null
   * items, so a customer with no addresses yields an empty list rather than null.
   */
  private val __addresses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countryCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The session-level customer: principalID and tag are its only nullable fields, while id and
   * name must be present.
   */
  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "principalID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "addresses",
      type = Address.type.notNull().list().notNull()
    ).selections(__addresses).build()
  )

  /**
   * Same three fields as __addresses, but this is a separate list used under the module customer,
   * so editing one address shape does not change the other.
   */
  private val __addresses1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "countryCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Mirrors __customer for the customer under each active module and embeds __addresses1 instead
   * of __addresses. If both customers should keep one shape, both lists have to be edited
   * together.
   */
  private val __customer1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "principalID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "addresses",
      type = Address.type.notNull().list().notNull()
    ).selections(__addresses1).build()
  )

  /**
   * The product module is read only for its id and name.
   */
  private val __productModule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * description is the only optional field of an option definition, while id and name are
   * required.
   */
  private val __optionDefinition: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  /**
   * value is typed with the schema's Any scalar and updatedAt with DateTime, and both are
   * required. Each setting also names its option definition.
   */
  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = Any.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "optionDefinition",
      type = OptionDefinition.type.notNull()
    ).selections(__optionDefinition).build()
  )

  /**
   * usableFrom is required but usableTill is nullable, so a module without an end gives null
   * there. customer, productModule and settings are all non-null, and settings is a non-null list
   * of non-null LicenceSetting entries.
   */
  private val __activeModules: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usableFrom",
      type = DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usableTill",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "customer",
      type = Customer.type.notNull()
    ).selections(__customer1).build(),
    CompiledField.Builder(
      name = "productModule",
      type = ProductModule.type.notNull()
    ).selections(__productModule).build(),
    CompiledField.Builder(
      name = "settings",
      type = LicenceSetting.type.notNull().list().notNull()
    ).selections(__settings).build()
  )

  /**
   * Besides id, app and the customer, the session adds activeModules as a non-null list of
   * non-null CustomerProductModule entries. An unlicensed session therefore gives an empty list
   * rather than null.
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
      name = "app",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "customer",
      type = Customer.type.notNull()
    ).selections(__customer).build(),
    CompiledField.Builder(
      name = "activeModules",
      type = CustomerProductModule.type.notNull().list().notNull()
    ).selections(__activeModules).build()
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
   * The auth root field is the only nullable level of this tree, and every field below it is
   * declared non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "auth",
      type = AuthQuery.type
    ).selections(__auth).build()
  )
}
