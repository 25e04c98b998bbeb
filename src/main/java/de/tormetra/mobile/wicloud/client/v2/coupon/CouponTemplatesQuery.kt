/*
 * Describes a GraphQL query that fetches coupon templates for one customer and maps the response
 * into nested immutable data classes. The companion object supplies the operation ID, document
 * text and name. serializeVariables hands customerID to the generated variables adapter. adapter()
 * returns the response adapter that builds Data, and rootField attaches the root selection set to
 * the schema's Query type.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.CouponTemplatesQuery_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.CouponTemplatesQuery_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.selections.CouponTemplatesQuerySelections
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType

/**
 * customerID is sent as the non-null ID variable $customerID in the operation document.
 */
data class CouponTemplatesQuery(
  val customerID: String
) : Query<CouponTemplatesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The withDefaultValues flag is passed through unchanged, so this class adds no defaults of
    // its own.
    CouponTemplatesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so the whole response is read as one JSON object.
   */
  override fun adapter(): Adapter<Data> = CouponTemplatesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.coupon.type.Query.type
  ).selections(CouponTemplatesQuerySelections.__root).build()

  /**
   * coupon is nullable, so a null coupon field in the response gives Data(coupon = null) rather
   * than failing.
   */
  data class Data(
    val coupon: Coupon?,
  ) : Query.Data

  data class Coupon(
    val __typename: String,
    val couponTemplates: List<CouponTemplate>,
  )

  /**
   * Only templates the server returns for pointsOnly: true and validOnly: true reach this list.
   * validTo and purposeSalesUnits may be null.
   */
  data class CouponTemplate(
    val __typename: String,
    val id: String,
    val label: String,
    val couponType: CouponType,
    val discountType: DiscountType,
    val validFrom: String,
    val validTo: String?,
    val salesUnit: SalesUnit,
    val purposeSalesUnits: List<PurposeSalesUnit>?,
    val redeeming: Redeeming,
  )

  data class SalesUnit(
    val __typename: String,
    val id: String,
    val label: String,
    val description: String,
    val vatType: VatType,
    val externalID: String,
    val prices: List<Price>,
  )

  data class PurposeSalesUnit(
    val __typename: String,
    val id: String,
    val label: String,
    val description: String,
    val vatType: VatType,
    val externalID: String,
    val prices: List<Price1>,
  )

  data class Redeeming(
    val __typename: String,
    val externalID: String,
    val label: String,
  )

  data class Price(
    val __typename: String,
    val unitPrice: Double,
    val currency: Currency,
  )

  data class Currency(
    val __typename: String,
    val label: String,
    val abbreviation: String,
    val internalCode: String,
  )

  /**
   * Price1 and Currency1 repeat Price and Currency field for field because each selection path
   * gets its own class. They are distinct types and cannot be assigned to each other.
   */
  data class Price1(
    val __typename: String,
    val unitPrice: Double,
    val currency: Currency1,
  )

  data class Currency1(
    val __typename: String,
    val label: String,
    val abbreviation: String,
    val internalCode: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "986294cd1e15c3525048ed41633ef1a705477703e70c62aa6427663b43c3fae7"

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not treat $customerID as string
     * interpolation. The getter rebuilds the string on each access, and its fields must stay in
     * line with the data classes above.
     */
    val OPERATION_DOCUMENT: String
      get() = "query couponTemplates(${'$'}customerID: ID!) { coupon { __typename couponTemplates(customerID: ${'$'}customerID, pointsOnly: true, validOnly: true) { __typename id label couponType discountType validFrom validTo salesUnit { __typename id label description vatType externalID prices { __typename unitPrice currency { __typename label abbreviation internalCode } } } purposeSalesUnits { __typename id label description vatType externalID prices { __typename unitPrice currency { __typename label abbreviation internalCode } } } redeeming { __typename externalID label } } } }"

    const val OPERATION_NAME: String = "couponTemplates"
  }
}
