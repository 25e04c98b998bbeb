/*
 * Converts the coin-calculation query's response between JSON and its model types. Data reads the
 * top-level object and delegates the customercard value to Customercard. The obj() wrapper handles
 * the nested object, and nullable() turns a JSON null into a null customercard. Customercard
 * accepts __typename and coinCalculation in either order and fails through missingField when
 * either one is absent. On each adapter, toJson writes the same names back in RESPONSE_NAMES
 * order.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.loyalty.CoinCalculationQuery

public object CoinCalculationQuery_ResponseAdapter {
  public object Customercard : Adapter<CoinCalculationQuery.Customercard> {
    /**
     * A name's position in this list is the index selectName returns, so keep it aligned with the
     * when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "coinCalculation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CoinCalculationQuery.Customercard {
      var __typename: String? = null
      var coinCalculation: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // For {"__typename":"T","coinCalculation":25}, the loop sets __typename to T, then
          // coinCalculation to 25, and the next selectName result falls to else.
          1 -> coinCalculation = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CoinCalculationQuery.Customercard(
        __typename = __typename ?: missingField(reader, "__typename"),
        coinCalculation = coinCalculation ?: missingField(reader, "coinCalculation"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CoinCalculationQuery.Customercard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("coinCalculation")
      IntAdapter.toJson(writer, customScalarAdapters, value.coinCalculation)
    }
  }

  public object Data : Adapter<CoinCalculationQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("customercard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CoinCalculationQuery.Data {
      var customercard: CoinCalculationQuery.Customercard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customercard =
              Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CoinCalculationQuery.Data(
        customercard = customercard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CoinCalculationQuery.Data,
    ) {
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters,
          value.customercard)
    }
  }
}
