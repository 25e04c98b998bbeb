/*
 * Defines a GraphQL query that fetches one customer card by customer ID and card ID, plus typed
 * classes that mirror its selection set. Apollo writes the two IDs through the variables adapter,
 * sends the document text, and reads the JSON reply with the Data adapter into nested objects:
 * Data, Customercard, GetCustomerCard, Provider, then a list of CardProviderCustomer. rootField
 * describes the same selection tree rooted at the schema's Query type.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetCustomerCardQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.GetCustomerCardQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.GetCustomerCardQuerySelections
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCardType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender

/**
 * Both values fill the required ID! variables of the document, and as a data class two queries
 * with equal IDs compare equal.
 */
data class GetCustomerCardQuery(
  val customerID: String,
  val cardID: String
) : Query<GetCustomerCardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance so the adapter can read customerID and cardID, and forwards
   * withDefaultValues unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetCustomerCardQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetCustomerCardQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Query.type)
      .selections(GetCustomerCardQuerySelections.__root)
      .build()

  /**
   * customercard is nullable, so a reply without a card still parses into Data.
   */
  data class Data(
    val customercard: Customercard?
  ) : Query.Data

  data class Customercard(
    val __typename: String,
    val getCustomerCard: GetCustomerCard?
  )

  /**
   * yearOfBirth, gender and zip may be null, while every other field is required, and cardType and
   * gender use the generated enum types.
   */
  data class GetCustomerCard(
    val __typename: String,
    val id: String,
    val cardID: String,
    val cardType: CustomerCardType,
    val yearOfBirth: Int?,
    val gender: Gender?,
    val zip: Int?,
    val practisemode: Boolean,
    val availableCoins: Int,
    val provider: Provider
  )

  data class Provider(
    val __typename: String,
    val cardProviderCustomers: List<CardProviderCustomer>
  )

  /**
   * Either coupon template may be null on its own, and the two have the same shape.
   */
  data class CardProviderCustomer(
    val __typename: String,
    val customerID: String,
    val customerCardTypeCouponTemplate: CustomerCardTypeCouponTemplate?,
    val employeeCardTypeCouponTemplate: EmployeeCardTypeCouponTemplate?
  )

  data class CustomerCardTypeCouponTemplate(
    val __typename: String,
    val couponTemplateID: String
  )

  data class EmployeeCardTypeCouponTemplate(
    val __typename: String,
    val couponTemplateID: String
  )

  companion object {
    const val OPERATION_ID: String =
        "755eefe5ad73b15ba328101fb1377a02d241632660fe78c46083138d1d71ef05"

    /**
     * The \$ escapes keep $customerID and $cardID as GraphQL variable references instead of Kotlin
     * string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getCustomerCard(\$customerID: ID!, \$cardID: ID!) { customercard { __typename getCustomerCard(customerID: \$customerID, cardID: \$cardID) { __typename id cardID cardType yearOfBirth gender zip practisemode availableCoins provider { __typename cardProviderCustomers { __typename customerID customerCardTypeCouponTemplate { __typename couponTemplateID } employeeCardTypeCouponTemplate { __typename couponTemplateID } } } } } }"

    const val OPERATION_NAME: String = "getCustomerCard"
  }
}
