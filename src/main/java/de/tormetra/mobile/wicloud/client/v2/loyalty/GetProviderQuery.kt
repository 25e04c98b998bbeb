/*
 * Defines a GraphQL query on the Apollo Kotlin runtime that fetches one card provider, along with
 * its customers' card-type settings and coupon templates, for a given customer ID. The companion
 * object supplies the query's text, name and id. Variable writing goes to the generated variables
 * adapter, and responses are read through the response adapter into the nested data classes.
 * rootField links the response root to the generated selections, so the nested classes follow the
 * requested field shape.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetProviderQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetProviderQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.GetProviderQuerySelections

data class GetProviderQuery(
  val customerID: String,
) : Query<GetProviderQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes customerID as the $customerID variable and passes withDefaultValues through
    // unchanged.
    GetProviderQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so the top-level JSON object of the response is read
   * into Data.
   */
  override fun  adapter(): Adapter<Data> = GetProviderQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Query.type
    )
    .selections(GetProviderQuerySelections.__root)
    .build()

  /**
   * customercard is the only nullable step on the way down to getProvider, so callers must handle
   * a null card before reaching the provider.
   */
  data class Data(
    val customercard: Customercard?,
  ) : Query.Data

  data class Customercard(
    val __typename: String,
    val getProvider: GetProvider,
  )

  data class GetProvider(
    val __typename: String,
    val id: String,
    val name: String,
    val cardProviderCustomers: List<CardProviderCustomer>,
  )

  /**
   * The two cardProviderCustomers selections in the document merge into this single type. Either
   * coupon template may be null independently.
   */
  data class CardProviderCustomer(
    val __typename: String,
    val customerID: String,
    val settings: Settings,
    val customerCardTypeCouponTemplate: CustomerCardTypeCouponTemplate?,
    val employeeCardTypeCouponTemplate: EmployeeCardTypeCouponTemplate?,
  )

  data class Settings(
    val __typename: String,
    val cardTypeCustomer: CardTypeCustomer,
    val cardTypeEmployee: CardTypeEmployee,
  )

  data class CardTypeCustomer(
    val __typename: String,
    val supported: Boolean,
    val selectable: Boolean,
  )

  data class CardTypeEmployee(
    val __typename: String,
    val supported: Boolean,
    val selectable: Boolean,
  )

  data class CustomerCardTypeCouponTemplate(
    val __typename: String,
    val couponTemplateID: String,
  )

  data class EmployeeCardTypeCouponTemplate(
    val __typename: String,
    val couponTemplateID: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "9282a3cedd6abdecb5c128ecfd287675a6002fc09d72c4bc7507e9bb14582e8f"

    /**
     * ${'$'} puts a literal dollar sign into the text, so Kotlin does not read $customerID as a
     * string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getProvider(${'$'}customerID: ID!) { customercard { __typename getProvider(customerID: ${'$'}customerID) { __typename id name cardProviderCustomers { __typename customerID settings { __typename cardTypeCustomer { __typename supported selectable } cardTypeEmployee { __typename supported selectable } } } cardProviderCustomers { __typename customerID settings { __typename cardTypeCustomer { __typename supported selectable } cardTypeEmployee { __typename supported selectable } } customerCardTypeCouponTemplate { __typename couponTemplateID } employeeCardTypeCouponTemplate { __typename couponTemplateID } } } } }"

    const val OPERATION_NAME: String = "getProvider"
  }
}
