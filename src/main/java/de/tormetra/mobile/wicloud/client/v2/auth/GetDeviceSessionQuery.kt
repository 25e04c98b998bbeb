/*
 * Defines a GraphQL query with no variables that reads a narrower part of the same
 * auth.device.deviceSession path: only the session id, the customer id and the app. The companion
 * constants supply id(), document() and name(). adapter() maps the response into the nested Data
 * to DeviceSession classes. rootField() gives the matching selection tree, rooted at the Query
 * type under data. Data.auth may be null, so callers must check it before they reach the session.
 */
package de.tormetra.mobile.wicloud.client.v2.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.auth.adapter.GetDeviceSessionQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.auth.selections.GetDeviceSessionQuerySelections

class GetDeviceSessionQuery : Query<GetDeviceSessionQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "055756d3b8468c4b4211ce11526e29e4c5daf2f7aa9506223089ae74321a5547"

        const val OPERATION_NAME: String = "GetDeviceSession"

        val OPERATION_DOCUMENT: String
            get() = "query GetDeviceSession { auth { __typename device { __typename deviceSession { __typename id customer { __typename id } app } } } }"

    }

    /**
     * Any two instances are equal because the query carries no variables, and hashCode uses only
     * the class so that it matches that rule.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = GetDeviceSessionQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = de.tormetra.mobile.wicloud.client.v2.auth.type.Query.type
        ).selections(GetDeviceSessionQuerySelections.__root).build()
    }

    /**
     * This operation has no variables, so nothing is written.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {}

    data class Auth(
        val __typename: String,
        val device: Device,
    )

    /**
     * Holds only the customer id. GetDeviceQuery.Customer also selects the name.
     */
    data class Customer(
        val __typename: String,
        val id: String,
    )

    data class Data(
        val auth: Auth?,
    ) : Query.Data

    data class Device(
        val __typename: String,
        val deviceSession: DeviceSession,
    )

    /**
     * The fields follow the selection order in OPERATION_DOCUMENT, where customer comes before
     * app. Unlike GetDeviceQuery.DeviceSession, this class holds no authorized flag and no
     * cashdeskNumber.
     */
    data class DeviceSession(
        val __typename: String,
        val id: String,
        val customer: Customer,
        val app: String,
    )
}
