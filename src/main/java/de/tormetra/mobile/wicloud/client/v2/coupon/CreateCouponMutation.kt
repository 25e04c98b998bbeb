/*
 * Describes a single GraphQL mutation that creates a coupon, and the typed shape of its reply, for
 * the Apollo Kotlin runtime. The constructor values are the operation's variables, and
 * serializeVariables passes them to a separate variables adapter. adapter() returns the response
 * adapter that builds Data from the JSON reply. The nested data classes mirror the selection set
 * in OPERATION_DOCUMENT field for field, so the document and these classes must be changed
 * together.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.CreateCouponMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.CreateCouponMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.selections.CreateCouponMutationSelections
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RemoveRedundantQualifierName")
data class CreateCouponMutation(
  val locationID: Int,
  val couponTemplateID: String,
  val customerCard: Optional<String?> = Optional.Absent,
  val paymentCurrencyId: String,
) : Mutation<CreateCouponMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID rather than anything derived from the variables, so
   * equal-looking instances share one id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is delegated wholly to the variables adapter; withDefaultValues is passed through
   * unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    CreateCouponMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated object adapter, so a reply's data object is read into Data.
   */
  override fun adapter(): Adapter<Data> = CreateCouponMutation_ResponseAdapter.Data.obj()

  /**
   * Anchors the selection tree at a field named "data" of the schema's Mutation type, using the
   * precomputed root selections rather than parsing the document string.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.coupon.type.Mutation.type
    ).selections(CreateCouponMutationSelections.__root).build()
  }

  /**
   * coupon is nullable, so callers must handle a reply with no coupon object even when the request
   * succeeds.
   */
  data class Data(
    val coupon: Coupon?,
  ) : Mutation.Data

  data class Coupon(
    val __typename: String,
    val createCoupon: CreateCoupon,
  )

  /**
   * value and validTo may be null, while validFrom is always a String; the dates stay unparsed
   * strings.
   */
  data class CreateCoupon(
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

  data class Redeeming(
    val __typename: String,
    val externalID: String,
    val label: String,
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
   * Price and Price1, and Currency and Currency1, hold identical fields but are separate types
   * because they come from the salesUnit and purposeSalesUnits paths.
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

  companion object {
    const val OPERATION_ID: String =
        "0df4b81fda86a6882c3984379fd7a5f3aef42684dca312fb25c59147fd6cb91c"

    // The variable paymentCurrencyId is sent to the server argument paymentCurrencyID, with a
    // differently cased ending; ${'$'} inserts a literal dollar sign.
    val OPERATION_DOCUMENT: String =
        "mutation createCoupon(${'$'}locationID: Int!, ${'$'}couponTemplateID: ID!, ${'$'}customerCard: ID, ${'$'}paymentCurrencyId: ID!) { coupon { __typename createCoupon(locationID: ${'$'}locationID, couponTemplateID: ${'$'}couponTemplateID, customerCard: ${'$'}customerCard, paymentCurrencyID: ${'$'}paymentCurrencyId) { __typename id label couponNumber couponType discountType value validFrom validTo customerCardID salesUnit { __typename id label description externalID vatType prices { __typename unitPrice currency { __typename isoCode label internalCode abbreviation } } } purposeSalesUnits { __typename id label description externalID vatType prices { __typename unitPrice currency { __typename isoCode label internalCode abbreviation } } } redeeming { __typename externalID label } } } }"

    // Must equal the operation name inside OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "createCoupon"
  }
}
