/*
 * Defines a GraphQL subscription that sends an app name, a public key and an optional callback
 * URL, and receives device-authentication updates. The client calls serializeVariables to write
 * these properties through the variables adapter, and uses adapter() to read each response into
 * Data. The nested classes mirror the selection set in OPERATION_DOCUMENT. id, document and name
 * return the companion constants.
 */
package de.tormetra.mobile.wicloud.client.v2.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.auth.adapter.AutenticateDeviceSubscription_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.auth.adapter.AutenticateDeviceSubscription_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.auth.selections.AutenticateDeviceSubscriptionSelections
import de.tormetra.mobile.wicloud.client.v2.auth.type.DeviceAuthStatus
import de.tormetra.mobile.wicloud.client.v2.auth.type.JSONWebKeyInput

data class AutenticateDeviceSubscription(
  val app: String,
  val key: JSONWebKeyInput,
  val callbackURL: Optional<String?> = Optional.absent()
) : Subscription<AutenticateDeviceSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    AutenticateDeviceSubscription_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AutenticateDeviceSubscription_ResponseAdapter.Data.obj()

  /**
   * The fully qualified schema Subscription type avoids a clash with the imported Apollo
   * Subscription interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.auth.type.Subscription.type
  ).selections(AutenticateDeviceSubscriptionSelections.__root).build()

  data class Data(
    val authenticateDevice: AuthenticateDevice
  ) : Subscription.Data

  /**
   * Only device, grantedBy and callbackURL may be null; status, token and authURL are always
   * non-null in a parsed response.
   */
  data class AuthenticateDevice(
    val __typename: String,
    val device: Device?,
    val grantedBy: GrantedBy?,
    val status: DeviceAuthStatus,
    val token: String,
    val callbackURL: String?,
    val authURL: String
  )

  data class Device(
    val __typename: String,
    val id: String,
    val authorized: Boolean
  )

  data class GrantedBy(
    val __typename: String,
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "cda806581a30e3a6186e7df6e296a3fb54a5a8bdd074133b2cb618a9530286df"

    /**
     * ${'$'} puts a literal dollar sign into the string, and the $key variable is passed as the
     * publicKey argument.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription AutenticateDevice(${'$'}app: String!, ${'$'}key: JSONWebKeyInput!, ${'$'}callbackURL: String) { authenticateDevice(app: ${'$'}app, publicKey: ${'$'}key, callbackURL: ${'$'}callbackURL) { __typename device { __typename id authorized } grantedBy { __typename id } status token callbackURL authURL } }"

    const val OPERATION_NAME: String = "AutenticateDevice"
  }
}
