/*
 * Defines the Apollo Kotlin GraphQL mutation that registers a cash desk for a customer from a
 * customer ID, a cash desk number and a serial number. The constructor values are written as
 * request variables by a separate variables adapter. The response JSON is read through Data,
 * Cashdesk and AddCashdesk by the response adapter. rootField pairs the Mutation root type with
 * the generated selections so the client knows which response fields to expect.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.cashdesk.adapter.RegisterCashdeskMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.cashdesk.adapter.RegisterCashdeskMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.cashdesk.selections.RegisterCashdeskMutationSelections
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.CashdeskCustomerTSEType

import kotlin.time.Instant

data class RegisterCashdeskMutation(
    val customerID: String,
    val cashdeskNumber: String,
    val serialNumber: String,
) : Mutation<RegisterCashdeskMutation.Data> {
    companion object {
        const val OPERATION_ID: String =
            "167eabc1a2c6a631cf0bb01242bcec2258c55e23045525cdcb399926099d23a4"

        /**
         * The getter rebuilds the text on each read; ${'$'} yields a literal dollar sign, so the
         * GraphQL variables are not taken as Kotlin string templates.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "mutation registerCashdesk(${'$'}customerID: ID!, ${'$'}cashdeskNumber: String!, ${'$'}serialNumber: String!) { cashdesk { __typename addCashdesk(customerID: ${'$'}customerID, cashdeskNumber: ${'$'}cashdeskNumber, serialNumber: ${'$'}serialNumber) { __typename customerID createdAt updatedAt deletedAt customerTSEType } } }"

        const val OPERATION_NAME: String = "registerCashdesk"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Passes this instance to the variables adapter, so customerID, cashdeskNumber and
     * serialNumber become the JSON variables; withDefaultValues is forwarded unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean): Unit =
            RegisterCashdeskMutation_VariablesAdapter.serializeVariables(writer, this,
            customScalarAdapters, withDefaultValues)

    /**
     * obj() wraps the response adapter for Data as an object adapter.
     */
    override fun adapter(): Adapter<Data> = RegisterCashdeskMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
            CompiledField.Builder("data", de.tormetra.mobile.wicloud.client.v2.cashdesk.type.Mutation.type)
                .selections(RegisterCashdeskMutationSelections.__root).build()

    data class Data(
        val cashdesk: Cashdesk,
    ) : Mutation.Data

    data class Cashdesk(
        val __typename: String,
        val addCashdesk: AddCashdesk,
    )

    /**
     * deletedAt is the only nullable field here; createdAt and updatedAt are declared non-null.
     */
    data class AddCashdesk(
        val __typename: String,
        val customerID: String,
        val createdAt: Instant,
        val updatedAt: Instant,
        val deletedAt: Instant?,
        val customerTSEType: CashdeskCustomerTSEType,
    )
}
