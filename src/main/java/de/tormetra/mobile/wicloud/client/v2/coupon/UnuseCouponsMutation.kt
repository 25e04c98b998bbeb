/*
 * Defines a GraphQL mutation that sends a list of coupon inputs to mark coupons as unused, and
 * models the reply. The client reads the document, id and name to build the request. It calls
 * serializeVariables to write the input list, then uses adapter() to parse the reply into Data,
 * then Coupon, then UnuseCoupons, which holds separate succeeded and failed lists.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.UnuseCouponsMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.adapter.UnuseCouponsMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.coupon.selections.UnuseCouponsMutationSelections
import de.tormetra.mobile.wicloud.client.v2.coupon.type.UnuseCouponInput

/**
 * Equality and hashing come from the input list alone, so two mutations built with equal lists
 * compare equal.
 */
data class UnuseCouponsMutation(
  val unuseCouponInputs: List<UnuseCouponInput>
) : Mutation<UnuseCouponsMutation.Data> {
  /**
   * Returns a fixed identifier that can be sent in place of the full document text.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The withDefaultValues flag is passed through unchanged to the variables adapter.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    UnuseCouponsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = UnuseCouponsMutation_ResponseAdapter.Data.obj()

  /**
   * The selections here must describe the same fields as OPERATION_DOCUMENT, rooted at the
   * schema's Mutation type.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = de.tormetra.mobile.wicloud.client.v2.coupon.type.Mutation.type
  )
    .selections(UnuseCouponsMutationSelections.__root)
    .build()

  public data class Data(
    public val coupon: Coupon?
  ) : Mutation.Data

  public data class Coupon(
    public val __typename: String,
    public val unuseCoupons: UnuseCoupons
  )

  /**
   * Both lists are nullable, so a reply may carry either one, both or neither.
   */
  public data class UnuseCoupons(
    public val __typename: String,
    public val succeeded: List<Succeeded>?,
    public val failed: List<Failed>?
  )

  public data class Succeeded(
    public val __typename: String,
    public val id: String,
    public val couponNumber: Int
  )

  /**
   * The nested coupon uses Coupon1 because the name Coupon is already taken by the outer field's
   * type.
   */
  public data class Failed(
    public val __typename: String,
    public val coupon: Coupon1,
    public val reason: String
  )

  public data class Coupon1(
    public val __typename: String,
    public val id: String,
    public val couponNumber: Int
  )

  public companion object {
    public const val OPERATION_ID: String =
        "0447f55da80f324688d985b6cf98282dd9b1ee8c42cc25219b635e2ec7d7b581"

    /**
     * The ${'$'} template writes a literal dollar sign, and the variable's type is a non-null list
     * of non-null items.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation unuseCoupons(${'$'}unuseCouponInputs: [UnuseCouponInput!]!) { coupon { __typename unuseCoupons(unuseCouponInputs: ${'$'}unuseCouponInputs) { __typename succeeded { __typename id couponNumber } failed { __typename coupon { __typename id couponNumber } reason } } } }"

    public const val OPERATION_NAME: String = "unuseCoupons"
  }
}
