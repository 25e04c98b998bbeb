/*
 * Reads and writes the CashdeskCustomerTSEType enum as a plain JSON string. fromJson hands the raw
 * string to safeValueOf, and toJson writes the enum's rawValue.
 * RegisterCashdeskMutation_ResponseAdapter uses it for the customerTSEType field.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.CashdeskCustomerTSEType

public object CashdeskCustomerTSEType_ResponseAdapter : Adapter<CashdeskCustomerTSEType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CashdeskCustomerTSEType {
    // The !! rejects a null string, so a JSON null cannot become a CashdeskCustomerTSEType here.
    val rawValue = reader.nextString()!!
    return CashdeskCustomerTSEType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CashdeskCustomerTSEType,
  ) {
    writer.value(value.rawValue)
  }
}
