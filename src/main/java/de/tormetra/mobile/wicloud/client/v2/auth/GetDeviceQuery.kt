/*
 * Defines a GraphQL query with no variables that reads the device session through
 * auth.device.deviceSession: its id, authorization flag, app, cash desk number, and the customer's
 * id and name. The companion constants supply id(), document() and name(). adapter() reads the
 * response into the nested Data, Auth, Device, DeviceSession and Customer classes. rootField()
 * gives the matching selection tree, rooted at the Query type under the name data. With no
 * variables to tell instances apart, any two instances are interchangeable.
 */
package de.tormetra.mobile.wicloud.client.v2.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.auth.adapter.GetDeviceQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.auth.selections.GetDeviceQuerySelections

class GetDeviceQuery : Query<GetDeviceQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "5dbf5f3181964f67742274246ff072af03fe5787feb2b46635020169f16b677f"

        const val OPERATION_NAME: String = "getDevice"

        val OPERATION_DOCUMENT: String
            get() = "query getDevice { auth { __typename device { __typename deviceSession { __typename id authorized app cashdeskNumber customer { __typename id name } } } } }"

    }

    /**
     * Any two instances are equal because the query has no variables, and hashCode uses only the
     * class so that it stays consistent with this equality.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = GetDeviceQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = de.tormetra.mobile.wicloud.client.v2.auth.type.Query.type
        ).selections(GetDeviceQuerySelections.__root).build()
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

    data class Customer(
        val __typename: String,
        val id: String,
        val name: String,
    )

    /**
     * auth is the only nullable link in the chain, so callers must check it before they read the
     * device, its session or its customer.
     */
    data class Data(
        val auth: Auth?,
    ) : Query.Data

    data class Device(
        val __typename: String,
        val deviceSession: DeviceSession,
    )

    /**
     * The fields follow the deviceSession selection in OPERATION_DOCUMENT. cashdeskNumber is the
     * only nullable field here, so code that reads it needs a fallback for a missing cash desk.
     */
    data class DeviceSession(
        val __typename: String,
        val id: String,
        val authorized: Boolean,
        val app: String,
        val cashdeskNumber: String?,
        val customer: Customer,
    )
}
