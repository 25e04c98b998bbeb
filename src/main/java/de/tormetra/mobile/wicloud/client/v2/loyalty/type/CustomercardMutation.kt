/*
 * Holds the argument definitions for the fields of the GraphQL object type CustomercardMutation.
 * There is one definition per argument, and each property name starts with the field it belongs
 * to: createCustomerCard, collectCoins, useCoins or cancelCoins. Each definition is built once,
 * from the argument's schema name alone, with no other builder options. Names such as customerID
 * appear under several fields, yet each field gets its own instance, so pick the property with the
 * right field prefix rather than matching on the name string.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class CustomercardMutation {
  companion object {
    /**
     * The string given to the Builder, not the property name, is the argument's name in the
     * schema, so it must keep the schema's exact spelling and case.
     */
    val __createCustomerCard_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __createCustomerCard_customerCardType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerCardType").build()

    val __createCustomerCard_cardID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cardID").build()

    val __createCustomerCard_yearOfBirth: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("yearOfBirth").build()

    val __createCustomerCard_gender: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("gender").build()

    val __createCustomerCard_zip: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("zip").build()

    /**
     * The string is all lower case, unlike its neighbours, and must stay as written to match the
     * schema.
     */
    val __createCustomerCard_practisemode: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("practisemode").build()

    /**
     * collectCoins takes eight arguments, running from card and customer IDs through cash desk and
     * receipt data to buys.
     */
    val __collectCoins_customerCardID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerCardID").build()

    val __collectCoins_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __collectCoins_cashdeskNumber: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cashdeskNumber").build()

    val __collectCoins_receiptNumber: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("receiptNumber").build()

    val __collectCoins_receiptDate: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("receiptDate").build()

    val __collectCoins_onlineReceiptRef: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("onlineReceiptRef").build()

    val __collectCoins_locationID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("locationID").build()

    val __collectCoins_buys: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("buys").build()

    /**
     * useCoins takes three arguments: the card, the customer and an amount.
     */
    val __useCoins_customerCardID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerCardID").build()

    val __useCoins_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __useCoins_amount: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("amount").build()

    /**
     * cancelCoins takes four arguments, a subset of the collectCoins arguments that ends at
     * receiptNumber.
     */
    val __cancelCoins_customerCardID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerCardID").build()

    val __cancelCoins_customerID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("customerID").build()

    val __cancelCoins_cashdeskNumber: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("cashdeskNumber").build()

    val __cancelCoins_receiptNumber: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("receiptNumber").build()

    /**
     * The type carries only the name CustomercardMutation, with no interfaces or keys set.
     */
    val type: ObjectType = ObjectType.Builder("CustomercardMutation").build()
  }
}
