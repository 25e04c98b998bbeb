/*
 * Describes one GraphQL mutation that sends a token and a public key to the addDeviceByToken field
 * and reads back a single Boolean. The Apollo client takes the operation text, name and id from
 * the companion constants. It writes the two properties as JSON variables through
 * serializeVariables and parses the returned data object into Data through adapter(), while
 * rootField supplies the selection tree for that response.
 */
package com.tormetra.android.pos.wicloud.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.auth.adapter.RegisterDeviceMutation_ResponseAdapter
import com.tormetra.android.pos.wicloud.auth.adapter.RegisterDeviceMutation_VariablesAdapter
import com.tormetra.android.pos.wicloud.auth.selections.RegisterDeviceMutationSelections
import com.tormetra.android.pos.wicloud.auth.type.JsonWebKeyInput

/**
 * Each property fills the variable of the same name in the document, and both are non-null to
 * match String! and JsonWebKeyInput!.
 */
data class RegisterDeviceMutation(
  val token: String,
  val publicKey: JsonWebKeyInput
) : Mutation<RegisterDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    RegisterDeviceMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RegisterDeviceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.tormetra.android.pos.wicloud.auth.type.Mutation.type
  ).selections(RegisterDeviceMutationSelections.__root).build()

  data class Data(
    val addDeviceByToken: Boolean
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "2cff5bdccfa4a66c0e91cc5529ae03b6ab0d235ef2125573e17f7baf835764ac"

    /**
     * The backslashes stop Kotlin from interpolating, so the text sent holds literal variable
     * references, and app is fixed to wicash here rather than passed as a variable.
     */
    val OPERATION_DOCUMENT: String =
        "mutation registerDevice(\$token: String!, \$publicKey: JsonWebKeyInput!) { " +
        "addDeviceByToken(token: \$token, app: \"wicash\", publicKey: \$publicKey) }"

    const val OPERATION_NAME: String = "registerDevice"
  }
}
