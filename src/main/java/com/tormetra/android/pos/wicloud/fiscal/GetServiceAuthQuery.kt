/*
 * Defines a GraphQL query that fetches, for one organisation, a service's name, auth type,
 * endpoint and bearer tokens. Apollo sends the operation using id(), document() and name(), and
 * writes orgaId with serializeVariables(). It then parses the JSON reply through adapter() into
 * the nested Data classes, while rootField() describes the same selections for the normalized
 * cache.
 */
package com.tormetra.android.pos.wicloud.fiscal

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.fiscal.adapter.GetServiceAuthQuery_ResponseAdapter
import com.tormetra.android.pos.wicloud.fiscal.adapter.GetServiceAuthQuery_VariablesAdapter
import com.tormetra.android.pos.wicloud.fiscal.selections.GetServiceAuthQuerySelections
import com.tormetra.android.pos.wicloud.fiscal.type.AuthType
import com.tormetra.android.pos.wicloud.fiscal.type.ServiceName

data class GetServiceAuthQuery(val orgaId: String) : Query<GetServiceAuthQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "61b2158141e04bd7f078d86cfe2e70d267a9d08aa1d5d51c5d73c90ae1ba38a6"

        /**
         * The service argument is fixed in the text, so orgaId is the only variable; ${'$'} puts a
         * literal dollar sign into the Kotlin string for the GraphQL variable syntax.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetServiceAuth(${'$'}orgaId: String!) { getServiceAuth(organisationId: ${'$'}orgaId, service: FISKALY_SIGN_API) { name authType serviceendpoint serviceAuth { __typename ... on BearerServiceAuth { accessToken refreshToken } } } }"

        const val OPERATION_NAME: String = "GetServiceAuth"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Delegates writing orgaId into the variables JSON, passing withDefaultValues through
        // unchanged.
        GetServiceAuthQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    /**
     * The returned adapter reads the reply's data object into Data, then GetServiceAuth, then
     * ServiceAuth, in that nesting.
     */
    override fun adapter(): Adapter<Data> = GetServiceAuthQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.tormetra.android.pos.wicloud.fiscal.type.Query.type
        ).selections(GetServiceAuthQuerySelections.__root).build()

    data class Data(
        val getServiceAuth: GetServiceAuth
    ) : Query.Data

    data class GetServiceAuth(
        val name: ServiceName,
        val authType: AuthType,
        val serviceendpoint: String,
        val serviceAuth: ServiceAuth
    )

    /**
     * onBearerServiceAuth is filled only when __typename matches the BearerServiceAuth fragment
     * and is null otherwise, so callers must check it before reading tokens.
     */
    data class ServiceAuth(
        val __typename: String,
        val onBearerServiceAuth: OnBearerServiceAuth?
    )

    data class OnBearerServiceAuth(
        val accessToken: String,
        val refreshToken: String
    )
}
