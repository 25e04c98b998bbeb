/*
 * Models the GetDeviceSessionWithLicence GraphQL query for the Apollo Kotlin client: the current
 * device session, its customer, and its active modules with their settings. The query takes no
 * variables. The query text is sent, and the JSON response is parsed by the response adapter into
 * the nested data classes below. rootField exposes the same selection tree for Apollo code that
 * walks fields without parsing the text.
 */
package de.tormetra.mobile.wicloud.client.v2.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.auth.adapter.GetDeviceSessionWithLicenceQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.auth.selections.GetDeviceSessionWithLicenceQuerySelections

import kotlin.time.Instant

class GetDeviceSessionWithLicenceQuery : Query<GetDeviceSessionWithLicenceQuery.Data> {
    /**
     * With no variables, every instance describes the same request, so equality and hashCode
     * depend only on the class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == (this::class)

    override fun hashCode() = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * obj() wraps the Data adapter so that it reads the response's JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = GetDeviceSessionWithLicenceQuery_ResponseAdapter.Data.obj()

    /**
     * Roots the selections at the "data" field typed as the schema's Query type; these selections
     * must stay in step with OPERATION_DOCUMENT and the adapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", de.tormetra.mobile.wicloud.client.v2.auth.type.Query.type).selections(GetDeviceSessionWithLicenceQuerySelections.__root).build()

    /**
     * Left empty because the operation declares no variables, so withDefaultValues changes
     * nothing.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) { }

    /**
     * Customer1 and Address1 repeat Customer and Address because each selection path gets its own
     * class, even when the fields are identical.
     */
    data class ActiveModule(
        val __typename: String,
        val id: String,
        val usableFrom: Instant,
        val usableTill: Instant?,
        val customer: Customer1,
        val productModule: ProductModule,
        val settings: List<Setting>,
    )

    data class Address(
        val __typename: String,
        val countryCode: String,
        val id: String,
    )

    data class Address1(
        val __typename: String,
        val countryCode: String,
        val id: String,
    )

    data class Auth(
        val __typename: String,
        val device: Device,
    )

    data class Customer(
        val __typename: String,
        val id: String,
        val name: String,
        val principalID: String?,
        val tag: String?,
        val addresses: List<Address>,
    )

    data class Customer1(
        val __typename: String,
        val id: String,
        val name: String,
        val principalID: String?,
        val tag: String?,
        val addresses: List<Address1>,
    )

    /**
     * auth is nullable, so callers must handle a response without an auth object before reaching
     * the device session.
     */
    data class Data(
        val auth: Auth?,
    ) : Query.Data

    data class Device(
        val __typename: String,
        val deviceSession: DeviceSession,
    )

    data class DeviceSession(
        val __typename: String,
        val id: String,
        val app: String,
        val customer: Customer,
        val activeModules: List<ActiveModule>,
    )

    data class OptionDefinition(
        val __typename: String,
        val id: String,
        val name: String,
        val description: String?,
    )

    data class ProductModule(
        val __typename: String,
        val id: String,
        val name: String,
    )

    data class Setting(
        val __typename: String,
        val value: Any,
        val updatedAt: Instant,
        val optionDefinition: OptionDefinition,
    )

    companion object {
        const val OPERATION_ID: String = "c657b2c40a1be6861900cdf9fe1c8c5c54becb76767f8816f12de6aff54b2069"

        val OPERATION_DOCUMENT: String
            get() = "query GetDeviceSessionWithLicence { auth { __typename device { __typename deviceSession { __typename id app customer { __typename id name principalID tag addresses { __typename countryCode id } } activeModules { __typename id usableFrom usableTill customer { __typename id name principalID tag addresses { __typename countryCode id } } productModule { __typename id name } settings { __typename value updatedAt optionDefinition { __typename id name description } } } } } } }"

        const val OPERATION_NAME: String = "GetDeviceSessionWithLicence"
    }
}
