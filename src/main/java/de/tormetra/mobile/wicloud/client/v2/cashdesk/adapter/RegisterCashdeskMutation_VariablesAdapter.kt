/*
 * Writes the three RegisterCashdeskMutation variables as JSON name/value pairs, each string going
 * through StringAdapter. The order is fixed: customerID, cashdeskNumber, serialNumber.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import de.tormetra.mobile.wicloud.client.v2.cashdesk.RegisterCashdeskMutation

@Suppress(
    "NAME_SHADOWING",
    "UNUSED_ANONYMOUS_PARAMETER",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RedundantSamConstructor",
    "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "CAST_NEVER_SUCCEEDS",
)
object RegisterCashdeskMutation_VariablesAdapter {
  /**
   * Only names and values are written here, with no beginObject or endObject, so the caller must
   * already have opened the enclosing JSON object and must close it afterwards. Each writer.name
   * call has to be followed by exactly one value before the next name.
   */
  fun serializeVariables(
    writer: JsonWriter,
    `value`: RegisterCashdeskMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("customerID")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.customerID)
    writer.name("cashdeskNumber")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.cashdeskNumber)
    writer.name("serialNumber")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.serialNumber)
  }
}
