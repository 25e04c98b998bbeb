/*
 * Writes the variables of a CreateCouponMutation as JSON name/value pairs for the request.
 * serializeVariables emits locationID as an integer, then couponTemplateID, then customerCard when
 * it is set, then paymentCurrencyId, in that fixed order. It writes no object braces, so the
 * caller must already have opened the variables object on the writer and must close it afterwards.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

import de.tormetra.mobile.wicloud.client.v2.coupon.CreateCouponMutation

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
        "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "DEPRECATION")

public object CreateCouponMutation_VariablesAdapter {
   public fun serializeVariables(
      writer: JsonWriter,
      value: CreateCouponMutation,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
   ) {
    writer.name("locationID")
    IntAdapter.toJson(writer,
          customScalarAdapters,
          value.locationID)

    writer.name("couponTemplateID")
    StringAdapter.toJson(writer,
          customScalarAdapters,
          value.couponTemplateID)

    // Only written when the caller explicitly set a value
    if (value.customerCard is Optional.Present) {
      writer.name("customerCard")
      // present() unwraps the Optional.Present and hands its inner value to NullableStringAdapter,
      // so a value that is present but null is written as JSON null rather than being left out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customerCard)
    }

    writer.name("paymentCurrencyId")
    StringAdapter.toJson(writer,
          customScalarAdapters,
          value.paymentCurrencyId)
   }
}
