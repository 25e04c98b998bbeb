/*
 * Defines a GraphQL mutation that submits a list of coupon inputs and reads back which coupons
 * were used and which failed, with a reason for each failure. The class supplies the operation id,
 * text and name, and hands variable writing and response parsing to separate adapter objects. The
 * nested data classes mirror the selection set: Data wraps Coupon, then UseCoupons, then Succeeded
 * or Failed entries, each carrying a coupon id and number.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.UseCouponsMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.UseCouponsMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.selections.UseCouponsMutationSelections
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UseCouponInput

data class UseCouponsMutation(
  val useCouponInputs: List<UseCouponInput>,
) : Mutation<UseCouponsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes this instance's useCouponInputs as the $useCouponInputs variable declared in
    // OPERATION_DOCUMENT.
    UseCouponsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UseCouponsMutation_ResponseAdapter.Data.obj()

  /**
   * Root field named "data", typed as the schema's Mutation type, whose nested selections come
   * from UseCouponsMutationSelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = de.tormetra.mobile.wicloud.client.v2.coupon.type.Mutation.type
      )
      .selections(UseCouponsMutationSelections.__root)
      .build()

  data class Data(
    val coupon: Coupon?,
  ) : Mutation.Data

  data class Coupon(
    val __typename: String,
    val useCoupons: UseCoupons,
  )

  /**
   * Both lists are nullable, so null must be handled apart from an empty list.
   */
  data class UseCoupons(
    val __typename: String,
    val succeeded: List<Succeeded>?,
    val failed: List<Failed>?,
  )

  data class Succeeded(
    val __typename: String,
    val coupon: Coupon1,
  )

  data class Coupon1(
    val __typename: String,
    val id: String,
    val couponNumber: Int,
  )

  data class Failed(
    val __typename: String,
    val coupon: Coupon2,
    val reason: String,
  )

  /**
   * Same fields as Coupon1 but a distinct type, one per selection path, so the two are not
   * interchangeable.
   */
  data class Coupon2(
    val __typename: String,
    val id: String,
    val couponNumber: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "284b163a6f55f2762a7a385691ed2f85a0d1fead0299a7b43be0bbc6b426d0b7"

    val OPERATION_DOCUMENT: String
      get() = "mutation useCoupons(\$useCouponInputs: [UseCouponInput!]!) { coupon { __typename useCoupons(useCouponInputs: \$useCouponInputs) { __typename succeeded { __typename coupon { __typename id couponNumber } } failed { __typename coupon { __typename id couponNumber } reason } } } }"

    const val OPERATION_NAME: String = "useCoupons"
  }
}
