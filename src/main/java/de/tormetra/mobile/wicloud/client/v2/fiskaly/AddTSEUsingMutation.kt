/*
 * Defines a GraphQL mutation for the Apollo client that sends an external TSS input and a
 * submission client input, and reads back one Boolean nested under
 * fiskaly.fiskalySubmission.addTSEUsing. Apollo calls id, document and name to identify the
 * operation, and serializeVariables to write the two inputs. It then parses the reply with the
 * response adapter into the nested Data, Fiskaly and FiskalySubmission classes.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter.AddTSEUsingMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter.AddTSEUsingMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskaly.selections.AddTSEUsingMutationSelections
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalyExternalTSSInput
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionClientInput

/**
 * These two properties are written as the $externalTSS and $client variables, which the document
 * declares as non-null.
 */
data class AddTSEUsingMutation(
  val externalTSS: FiskalyExternalTSSInput,
  val client: FiskalySubmissionClientInput
) : Mutation<AddTSEUsingMutation.Data> {

  companion object {
    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation addTSEUsing(\$externalTSS: FiskalyExternalTSSInput!, \$client: FiskalySubmissionClientInput!) { fiskaly { __typename fiskalySubmission { __typename addTSEUsing(externalTSS: \$externalTSS, client: \$client) } } }"

    /** The unique identifier for this operation. */
    const val OPERATION_ID: String =
        "d2bd140895b798754e3c1bf769ce1f4b52a61192a33347a4379c9e4f9502cae9"

    /**
     * This name must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "addTSEUsing"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passing withDefaultValues on lets the variables adapter decide how input fields with default
    // values are written.
    AddTSEUsingMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AddTSEUsingMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under the root "data" field, typed as the schema's Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.fiskaly.type.Mutation.type
  ).selections(AddTSEUsingMutationSelections.__root).build()

  /**
   * fiskaly is nullable, so Data can hold no result at all, even though the fields nested inside
   * it are non-null.
   */
  data class Data(
    val fiskaly: Fiskaly?
  ) : Mutation.Data

  data class Fiskaly(
    val __typename: String,
    val fiskalySubmission: FiskalySubmission
  )

  /**
   * addTSEUsing is the only scalar the mutation returns.
   */
  data class FiskalySubmission(
    val __typename: String,
    val addTSEUsing: Boolean
  )
}
