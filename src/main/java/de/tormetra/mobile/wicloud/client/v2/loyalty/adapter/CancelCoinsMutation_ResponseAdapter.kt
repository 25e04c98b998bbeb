/*
 * Converts the response of the coin-cancelling mutation between JSON and its model types, in both
 * directions. Data reads the top-level object and passes the nested customercard value to
 * Customercard through obj() and nullable(), so a JSON null there yields a null customercard
 * instead of an error. Customercard collects its two fields in any order and requires both before
 * it builds its result. Writing mirrors reading field by field and emits the names in the same
 * order as RESPONSE_NAMES.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.loyalty.CancelCoinsMutation

public object CancelCoinsMutation_ResponseAdapter {
  public object Customercard : Adapter<CancelCoinsMutation.Customercard> {
    /**
     * Each position in this list is the index selectName reports, so the order must match the when
     * branches below: 0 is __typename and 1 is cancelCoins.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "cancelCoins")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancelCoinsMutation.Customercard {
      var __typename: String? = null
      var cancelCoins: Boolean? = null
      // Fields may arrive in any order. For {"cancelCoins":true,"__typename":"T"}, selectName
      // yields 1, then 0, then a result outside both branches, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cancelCoins = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CancelCoinsMutation.Customercard(
        __typename = __typename ?: missingField(reader, "__typename"),
        cancelCoins = cancelCoins ?: missingField(reader, "cancelCoins"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CancelCoinsMutation.Customercard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("cancelCoins")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelCoins)
    }
  }

  public object Data : Adapter<CancelCoinsMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("customercard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancelCoinsMutation.Data {
      var customercard: CancelCoinsMutation.Customercard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customercard =
              Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CancelCoinsMutation.Data(
        customercard = customercard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CancelCoinsMutation.Data,
    ) {
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters,
          value.customercard)
    }
  }
}
