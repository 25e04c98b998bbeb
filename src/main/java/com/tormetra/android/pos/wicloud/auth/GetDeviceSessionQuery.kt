/*
 * Describes the GetDeviceSession GraphQL query for an Apollo client. The timestamp property is
 * written out as the query variable, and document() supplies the text that is sent. The response
 * adapter turns the returned JSON into a Data holding one DeviceSession. rootField ties the
 * selections to the schema's Query type so the library can read the result.
 */
package com.tormetra.android.pos.wicloud.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.auth.adapter.GetDeviceSessionQuery_ResponseAdapter
import com.tormetra.android.pos.wicloud.auth.adapter.GetDeviceSessionQuery_VariablesAdapter
import com.tormetra.android.pos.wicloud.auth.selections.GetDeviceSessionQuerySelections

data class GetDeviceSessionQuery(
  val timestamp: Int
) : Query<GetDeviceSessionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates to the variables adapter, which writes the timestamp property as the $timestamp
    // variable; withDefaultValues is passed through unchanged.
    GetDeviceSessionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetDeviceSessionQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.tormetra.android.pos.wicloud.auth.type.Query.type
  ).selections(GetDeviceSessionQuerySelections.__root).build()

  /**
   * deviceSession and all three DeviceSession fields are declared non-null, so each must be
   * present in a parsed response.
   */
  data class Data(
    val deviceSession: DeviceSession
  ) : Query.Data

  data class DeviceSession(
    val customer: String,
    val app: String,
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "abbaac6829a8e23a81e6a42e13030b64131a8350f48a0136a419c20f138876d2"

    const val OPERATION_NAME: String = "GetDeviceSession"

    /**
     * The ${'$'} template emits a literal dollar sign, so the sent text reads $timestamp; the Int!
     * declaration makes the variable required.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query GetDeviceSession(${'$'}timestamp: Int!) { deviceSession(timestamp: ${'$'}timestamp) { customer app id } }"
  }
}
