/*
 * Describes a GraphQL mutation that sends an email, a customer id and a public key to the
 * addDeviceRemotely field and reads back one string. It follows the same path as the token-based
 * registration. The client takes the text, name and id from the companion constants, writes the
 * three properties as variables and decodes the response into Data through the response adapter.
 */
package com.tormetra.android.pos.wicloud.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.auth.adapter.RequestDeviceAuthMutation_ResponseAdapter
import com.tormetra.android.pos.wicloud.auth.adapter.RequestDeviceAuthMutation_VariablesAdapter
import com.tormetra.android.pos.wicloud.auth.selections.RequestDeviceAuthMutationSelections
import com.tormetra.android.pos.wicloud.auth.type.JsonWebKeyInput

/**
 * customerId is held as a String but is declared ID! in the document, where it feeds the customer
 * argument.
 */
data class RequestDeviceAuthMutation(
  val email: String,
  val customerId: String,
  val publicKey: JsonWebKeyInput
) : Mutation<RequestDeviceAuthMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    RequestDeviceAuthMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RequestDeviceAuthMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.tormetra.android.pos.wicloud.auth.type.Mutation.type
  ).selections(RequestDeviceAuthMutationSelections.__root).build()

  /**
   * The field returns a bare String, so Data has no nested objects to select.
   */
  data class Data(
    val addDeviceRemotely: String
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "793c15a93b3c119c84a059e0b201c50f123a1ccd8245bf1d3df0a7c34ce9ae57"

    /**
     * As in the token mutation, app is the literal wicash in the text, and the escaped dollar
     * signs reach the server as variable references.
     */
    val OPERATION_DOCUMENT: String =
        "mutation requestDeviceAuth(\$email: String!, \$customerId: ID!, \$publicKey: JsonWebKeyInput!) { " +
        "addDeviceRemotely(email: \$email, app: \"wicash\", customer: \$customerId, publicKey: \$publicKey) }"

    const val OPERATION_NAME: String = "requestDeviceAuth"
  }
}
