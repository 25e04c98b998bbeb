/*
 * Holds the argument definitions for the fields of the GraphQL object type CustomercardQuery, one
 * per argument, with each property named after its field. The fields are getCollectedCoins,
 * getUsedCoins, getProvider, getCustomerCard and coinCalculation. Each definition is built from
 * the schema argument name alone.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class CustomercardQuery {
  companion object {
    val __getCollectedCoins_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __getUsedCoins_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    val __getProvider_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __getCustomerCard_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __getCustomerCard_cardID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cardID").build()

    /**
     * coinCalculation takes three arguments: customerID, customerCardType and buys.
     */
    val __coinCalculation_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __coinCalculation_customerCardType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerCardType").build()

    val __coinCalculation_buys: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("buys").build()

    val type: ObjectType = ObjectType.Builder("CustomercardQuery").build()
  }
}
