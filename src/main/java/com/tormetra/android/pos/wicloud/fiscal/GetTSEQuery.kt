/*
 * Defines the GraphQL query that fetches a cash desk's TSE setup and service credentials through
 * Apollo. An instance carries the three variables, which serializeVariables writes out. Apollo
 * sends OPERATION_ID or OPERATION_DOCUMENT and parses the reply with adapter() into the nested
 * Data classes. Each on* field stands for an inline fragment and is filled when the returned
 * __typename matches that fragment, so callers should check those fields rather than assume a
 * TSEConfig.
 */
package com.tormetra.android.pos.wicloud.fiscal

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.fiscal.adapter.GetTSEQuery_ResponseAdapter
import com.tormetra.android.pos.wicloud.fiscal.adapter.GetTSEQuery_VariablesAdapter
import com.tormetra.android.pos.wicloud.fiscal.selections.GetTSEQuerySelections
import com.tormetra.android.pos.wicloud.fiscal.type.AuthType
import com.tormetra.android.pos.wicloud.fiscal.type.ServiceName
import com.tormetra.android.pos.wicloud.fiscal.type.TSEManufacturer

/**
 * locationId defaults to Optional.Absent, so it is left out of the request unless the caller sets
 * it. In the document it is bound to location, and wiuuid is bound to organisationId.
 */
data class GetTSEQuery(
    val locationId: Optional<String?> = Optional.Absent,
    val wiuuid: String,
    val cashdeskserial: String
) : Query<GetTSEQuery.Data> {

    companion object {
        const val OPERATION_ID: String =
            "6fe04797bc2ec8c9627ce48e7ada7837dffd2c20d9f644e522a349114daa906d"

        /**
         * ${'$'} produces a literal dollar sign, so the GraphQL variable names are not taken as
         * Kotlin string templates. The getter builds the string again on every access.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query getTSE(${'$'}locationId: String, ${'$'}wiuuid: String!, ${'$'}cashdeskserial: String!) { getTSEConfig(location: ${'$'}locationId, organisationId: ${'$'}wiuuid, cashdeskserial: ${'$'}cashdeskserial) { __typename ... on InternalServerError { message } ... on Error { message } ... on TSEConfig { tse { __typename ... on FiskalyTSE { manufacturer certificate serialNumber sigAlgo sigTimestampFormat publicKey tssId clientId } } serviceAuth { name serviceendpoint authType serviceAuth { __typename ... on BearerServiceAuth { accessToken refreshToken } } } } } }"

        const val OPERATION_NAME: String = "getTSE"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // withDefaultValues is passed on unchanged to the variables adapter.
        GetTSEQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
            withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = GetTSEQuery_ResponseAdapter.Data.obj()

    /**
     * Ties the response root "data" to the schema's Query type and the selection set, so Apollo
     * knows which fields to expect under it.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data",
            type = com.tormetra.android.pos.wicloud.fiscal.type.Query.type)
        .selections(GetTSEQuerySelections.__root)
        .build()

    data class Data(
        val getTSEConfig: GetTSEConfig
    ) : Query.Data

    /**
     * getTSEConfig returns an error or a config, and __typename tells which one. A caller should
     * read onTSEConfig only after finding it non-null.
     */
    data class GetTSEConfig(
        val __typename: String,
        val onInternalServerError: OnInternalServerError?,
        val onError: OnError?,
        val onTSEConfig: OnTSEConfig?
    )

    data class OnInternalServerError(
        val message: String
    )

    data class OnError(
        val message: String
    )

    data class OnTSEConfig(
        val tse: Tse?,
        val serviceAuth: ServiceAuth?
    )

    data class Tse(
        val __typename: String,
        val onFiskalyTSE: OnFiskalyTSE?
    )

    /**
     * tssId and clientId are nullable, so code using them must handle null.
     */
    data class OnFiskalyTSE(
        val manufacturer: TSEManufacturer,
        val certificate: String,
        val serialNumber: String,
        val sigAlgo: String,
        val sigTimestampFormat: String,
        val publicKey: String,
        val tssId: String?,
        val clientId: String?
    )

    data class ServiceAuth(
        val name: ServiceName,
        val serviceendpoint: String,
        val authType: AuthType,
        val serviceAuth: ServiceAuth1
    )

    /**
     * Named ServiceAuth1 because the nested field has the same name as the enclosing ServiceAuth
     * class.
     */
    data class ServiceAuth1(
        val __typename: String,
        val onBearerServiceAuth: OnBearerServiceAuth?
    )

    data class OnBearerServiceAuth(
        val accessToken: String,
        val refreshToken: String
    )
}
