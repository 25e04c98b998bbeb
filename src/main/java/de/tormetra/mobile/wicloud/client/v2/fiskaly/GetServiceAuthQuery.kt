/*
 * Defines a GraphQL query that takes a cash desk serial and fetches the fiskaly TSE service
 * endpoint with an access token and a refresh token. The id, text and name come from companion
 * constants. Variable writing goes to the generated variables adapter, and the response is read by
 * the response adapter into the nested Data classes. The root field's selections describe the
 * shape those classes expect. Because fiskaly, tse and the outer serviceAuth are nullable, a
 * result can stop at any of those levels.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter.GetServiceAuthQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskaly.adapter.GetServiceAuthQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.fiskaly.selections.GetServiceAuthQuerySelections

data class GetServiceAuthQuery(
        val cashdeskserial: String,
) : Query<GetServiceAuthQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean,
    ) {
        // Passes this query so the adapter can read cashdeskserial, and forwards withDefaultValues
        // unchanged.
        GetServiceAuthQuery_VariablesAdapter.serializeVariables(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = GetServiceAuthQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", de.tormetra.mobile.wicloud.client.v2.fiskaly.type.Query.type)
            .selections(GetServiceAuthQuerySelections.__root)
            .build()

    data class Data(
            val fiskaly: Fiskaly?,
    ) : Query.Data

    data class Fiskaly(
            val __typename: String,
            val tse: Tse?,
    )

    data class Tse(
            val __typename: String,
            val tseConfig: TseConfig,
    )

    data class TseConfig(
            val __typename: String,
            val serviceAuth: ServiceAuth?,
    )

    data class ServiceAuth(
            val __typename: String,
            val serviceEndpoint: String,
            val serviceAuth: ServiceAuth1,
    )

    /**
     * Holds the inner serviceAuth selection, which carries the tokens.
     */
    data class ServiceAuth1(
            val __typename: String,
            val accessToken: String,
            val refreshToken: String,
    )

    companion object {
        const val OPERATION_ID: String =
                "4088663b5043220e1f8c28c9f608e17b571d1b83d36e35d2732f32e3e6710c6e"

        /**
         * The ${'$'} template writes a literal dollar sign for the variable. forceRefresh: true
         * asks for a fresh token on every execution.
         */
        val OPERATION_DOCUMENT: String =
                "query getServiceAuth(${'$'}cashdeskserial: String!) { fiskaly { __typename tse { __typename tseConfig(cashdeskserial: ${'$'}cashdeskserial) { __typename serviceAuth { __typename serviceEndpoint serviceAuth(forceRefresh: true) { __typename accessToken refreshToken } } } } } }"

        const val OPERATION_NAME: String = "getServiceAuth"
    }
}
