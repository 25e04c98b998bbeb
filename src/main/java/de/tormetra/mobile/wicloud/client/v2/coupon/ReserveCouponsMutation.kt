/*
 * Defines the GraphQL mutation that reserves the coupons whose IDs are given and describes its
 * typed result. The variables adapter writes `couponIDs` into the request JSON. The response
 * adapter reads the reply into `Data`, `Coupon` and `ReserveCoupons`, which splits the outcome
 * into `succeeded` and `failed` entries. The companion object holds the operation text, name and
 * hash id that the overrides return.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.ReserveCouponsMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.ReserveCouponsMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.selections.ReserveCouponsMutationSelections

/**
 * `couponIDs` fills `$couponIDs: [ID!]!`, so neither the list nor its elements may be null.
 */
data class ReserveCouponsMutation(
  val couponIDs: List<String>
) : Mutation<ReserveCouponsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes `couponIDs` into the JSON variables object.
    ReserveCouponsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ReserveCouponsMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", typed as the schema's Mutation type, and carries the generated
   * selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.coupon.type.Mutation.type
  ).selections(ReserveCouponsMutationSelections.__root).build()

  data class Data(
    val coupon: Coupon?
  ) : Mutation.Data

  data class Coupon(
    val `__typename`: String,
    val reserveCoupons: ReserveCoupons
  )

  /**
   * Both lists are nullable and can each hold entries in the same reply.
   */
  data class ReserveCoupons(
    val `__typename`: String,
    val succeeded: List<Succeeded>?,
    val failed: List<Failed>?
  )

  data class Succeeded(
    val `__typename`: String,
    val id: String,
    val couponNumber: Int
  )

  data class Failed(
    val `__typename`: String,
    val coupon: Coupon1,
    val reason: String
  )

  /**
   * `Coupon1` is a separate class from `Coupon` because `failed.coupon` selects `id` and
   * `couponNumber` rather than `reserveCoupons`.
   */
  data class Coupon1(
    val `__typename`: String,
    val id: String,
    val couponNumber: Int
  )

  companion
      object {
    const val OPERATION_ID: String =
        "3f154ece67855badd42c58ff0c31e916a3ec0f823d018fbf805f970150167c83"

    /**
     * `${'$'}` produces a literal dollar sign, so Kotlin does not treat `$couponIDs` as string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation reserveCoupons(${'$'}couponIDs: [ID!]!) { coupon { __typename reserveCoupons(couponIDs: ${'$'}couponIDs) { __typename succeeded { __typename id couponNumber } failed { __typename coupon { __typename id couponNumber } reason } } } }"

    const val OPERATION_NAME: String = "reserveCoupons"
  }
}
