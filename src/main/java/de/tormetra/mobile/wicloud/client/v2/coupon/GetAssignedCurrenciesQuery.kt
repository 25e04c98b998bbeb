/*
 * Describes one GraphQL query that fetches the currencies assigned to a customer ID, for Apollo's
 * runtime to send and decode. Apollo writes the customer ID, the query's only variable, through
 * the variables adapter and sends the operation text or its hash. It parses the reply with the
 * response adapter into the nested Data, Coupon and GetAssignedCurrency classes, whose fields
 * mirror the operation's selection set.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.GetAssignedCurrenciesQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.GetAssignedCurrenciesQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.selections.GetAssignedCurrenciesQuerySelections

data class GetAssignedCurrenciesQuery(val customerID: String) : Query<GetAssignedCurrenciesQuery.Data> {
    /**
     * Returns the same hash literal as OPERATION_ID, so the two must be changed together.
     */
    override fun id(): String {
        return "763b7b6f078d2f7d227999bad9e3de3b1a53247c1b00860b343eb0bba3418219"
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name() = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ): Unit = GetAssignedCurrenciesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

    override fun adapter(): Adapter<Data> = GetAssignedCurrenciesQuery_ResponseAdapter.Data.obj()

    // The schema's root query type lives in the generated "type" package and shares its name with Apollo's Query.
    override fun rootField(): CompiledField = CompiledField.Builder("data", de.tormetra.mobile.wicloud.client.v2.coupon.type.Query.type).selections(GetAssignedCurrenciesQuerySelections.__root).build()

    companion object {
        const val OPERATION_ID: String = "763b7b6f078d2f7d227999bad9e3de3b1a53247c1b00860b343eb0bba3418219"
        // The dollar signs are escaped so the text keeps GraphQL variable syntax instead of being
        // read as Kotlin string templates.
        val OPERATION_DOCUMENT: String
            get() = "query getAssignedCurrencies(\$customerID: ID!) { coupon { __typename getAssignedCurrencies(customerID: \$customerID) { __typename id label isoCode internalCode abbreviation } } }"
        const val OPERATION_NAME: String = "getAssignedCurrencies"
    }

    /**
     * coupon is nullable, so a reply whose coupon is null still decodes into Data.
     */
    data class Data(
        val coupon: Coupon?,
    ) : Query.Data

    data class Coupon(
        val __typename: String,
        val getAssignedCurrencies: List<GetAssignedCurrency>,
    )

    /**
     * isoCode is the only nullable field here; every other field is non-null in each entry.
     */
    data class GetAssignedCurrency(
        val __typename: String,
        val id: String,
        val label: String,
        val isoCode: String?,
        val internalCode: String,
        val abbreviation: String,
    )
}
