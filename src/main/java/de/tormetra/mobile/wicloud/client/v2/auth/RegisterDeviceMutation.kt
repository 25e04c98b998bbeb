/*
 * Registers a device by sending a token, a public key and an optional cash desk number, and reads
 * back the new device id and its customer id. Variables are written by the variables adapter,
 * using this instance as the source, and the reply is parsed by the response adapter. The parsed
 * Data nests Auth, Device, AddByToken and Customer in the same order as the query's selections.
 */
package de.tormetra.mobile.wicloud.client.v2.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.auth.adapter.RegisterDeviceMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.auth.adapter.RegisterDeviceMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.auth.selections.RegisterDeviceMutationSelections
import de.tormetra.mobile.wicloud.client.v2.auth.type.JSONWebKeyInput

/**
 * Defaulting cashdesknumber to Optional.Absent leaves the variable unset, which differs from
 * Optional.Present(null), an explicit null; the document declares the variable as nullable String,
 * so both are valid.
 */
data class RegisterDeviceMutation(
  val token: String,
  val publicKey: JSONWebKeyInput,
  val cashdesknumber: Optional<String?> = Optional.Absent
) : Mutation<RegisterDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    RegisterDeviceMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RegisterDeviceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.auth.type.Mutation.type
  ).selections(RegisterDeviceMutationSelections.__root).build()

  /**
   * auth is nullable, so callers must handle a null result before reaching device, addByToken or
   * customer.
   */
  data class Data(
    val auth: Auth?
  ) : Mutation.Data

  data class Auth(
    val __typename: String,
    val device: Device
  )

  data class Device(
    val __typename: String,
    @Deprecated(message = "Use `add` mutation instead.")
    val addByToken: AddByToken
  )

  data class AddByToken(
    val __typename: String,
    val id: String,
    val customer: Customer
  )

  data class Customer(
    val __typename: String,
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "84ecb0f83a77ad099434eea89817862d742bb78f1b72cf5e5acdac2a1586a49f"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string; the app argument is fixed in the
     * text rather than passed as a variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation registerDevice(${'$'}token: String!, ${'$'}publicKey: JSONWebKeyInput!, ${'$'}cashdesknumber: String) { auth { __typename device { __typename addByToken(app: \"wicash\", token: ${'$'}token, publicKey: ${'$'}publicKey, cashdeskNumber: ${'$'}cashdesknumber) { __typename id customer { __typename id } } } } }"

    const val OPERATION_NAME: String = "registerDevice"
  }
}
