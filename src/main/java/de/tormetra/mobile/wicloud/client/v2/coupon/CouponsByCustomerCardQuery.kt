/*
 * Describes one GraphQL query that fetches the coupons attached to a customer card, for the Apollo
 * Kotlin runtime. The query object holds the card ID and passes it to the variables adapter when
 * the request is written. Its response adapter turns the reply JSON into the nested Data, Coupon
 * and CouponsByCustomerCard classes. The operation text, name and ID are fixed companion
 * constants, so callers choose only the card.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.CouponsByCustomerCardQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.CouponsByCustomerCardQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.selections.CouponsByCustomerCardQuerySelections
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType

/**
 * As a data class, two queries for the same card ID are equal; the ID is the only input and fills
 * the non-null ID! variable.
 */
data class CouponsByCustomerCardQuery(
  val customerCardID: String,
) : Query<CouponsByCustomerCardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Writing the customerCardID variable is left to the variables adapter, with withDefaultValues
    // passed through unchanged.
    CouponsByCustomerCardQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CouponsByCustomerCardQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named data of the schema's Query type, whose selections
   * mirror the fields in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.coupon.type.Query.type
  )
    .selections(CouponsByCustomerCardQuerySelections.__root)
    .build()

  /**
   * coupon may be null, so callers must check it before reading the list, whose items may also be
   * null.
   */
  data class Data(
    val coupon: Coupon?,
  ) : Query.Data

  data class Coupon(
    val __typename: String,
    val couponsByCustomerCard: List<CouponsByCustomerCard?>,
  )

  /**
   * value, validTo, customerCardID and purposeSalesUnits may be null, while salesUnit and
   * redeeming are always present in a parsed item.
   */
  data class CouponsByCustomerCard(
    val __typename: String,
    val id: String,
    val label: String,
    val couponNumber: Int,
    val couponType: CouponType,
    val discountType: DiscountType,
    val `value`: Double?,
    val validFrom: String,
    val validTo: String?,
    val customerCardID: String?,
    val salesUnit: SalesUnit,
    val purposeSalesUnits: List<PurposeSalesUnit>?,
    val redeeming: Redeeming,
  )

  data class SalesUnit(
    val __typename: String,
    val id: String,
    val label: String,
    val description: String,
    val externalID: String,
    val vatType: VatType,
    val prices: List<Price>,
  )

  data class PurposeSalesUnit(
    val __typename: String,
    val id: String,
    val label: String,
    val description: String,
    val externalID: String,
    val vatType: VatType,
    val prices: List<Price1>,
  )

  /**
   * Price and Price1, like Currency and Currency1, have the same fields but are separate types:
   * SalesUnit holds Price and PurposeSalesUnit holds Price1.
   */
  data class Price(
    val __typename: String,
    val unitPrice: Double,
    val currency: Currency,
  )

  data class Price1(
    val __typename: String,
    val unitPrice: Double,
    val currency: Currency1,
  )

  data class Currency(
    val __typename: String,
    val isoCode: String?,
    val label: String,
    val internalCode: String,
    val abbreviation: String,
  )

  data class Currency1(
    val __typename: String,
    val isoCode: String?,
    val label: String,
    val internalCode: String,
    val abbreviation: String,
  )

  data class Redeeming(
    val __typename: String,
    val externalID: String,
    val label: String,
  )

  companion object {
    // id() returns this fixed value, which stays the same whatever card ID is queried.
    const val OPERATION_ID: String =
        "181335683f79d90ad1fa2094a03c9d366cff2d482a94e4149b6d8a0d07674c42"

    const val OPERATION_NAME: String = "couponsByCustomerCard"

    // ${'$'} puts a literal dollar sign into the text, since a bare $ would start a Kotlin string
    // template. validOnly and unusedOnly are fixed to true, so only valid, unused coupons are ever
    // requested.
    val OPERATION_DOCUMENT: String
      get() = "query couponsByCustomerCard(${'$'}customerCardID: ID!) { coupon { __typename couponsByCustomerCard(customerCardID: ${'$'}customerCardID, validOnly: true, unusedOnly: true) { __typename id label couponNumber couponType discountType value validFrom validTo customerCardID salesUnit { __typename id label description externalID vatType prices { __typename unitPrice currency { __typename isoCode label internalCode abbreviation } } } purposeSalesUnits { __typename id label description externalID vatType prices { __typename unitPrice currency { __typename isoCode label internalCode abbreviation } } } redeeming { __typename externalID label } } } }"
  }
}
