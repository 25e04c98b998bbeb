/*
 * Converts the coin-collecting mutation's response between JSON and model types across three
 * nested levels. Data reads customercard, Customercard reads __typename plus the collectCoins
 * array, and CollectCoin reads each element of that array. __typename is required at both inner
 * levels and collectCoins must be present, but each coin value may be missing or null and is then
 * kept as null. Reading and writing visit the names in the same order.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import de.tormetra.mobile.wicloud.client.v2.loyalty.CollectCoinsMutation

public object CollectCoinsMutation_ResponseAdapter {
  public object CollectCoin : Adapter<CollectCoinsMutation.CollectCoin> {
    /**
     * coin has no missingField check below, so an element such as {"__typename":"T"} still builds
     * a CollectCoin with coin = null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "coin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectCoinsMutation.CollectCoin {
      var __typename: String? = null
      var coin: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null, which leaves coin null just as an absent field
          // does.
          1 -> coin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectCoinsMutation.CollectCoin(
        __typename = __typename ?: missingField(reader, "__typename"),
        coin = coin,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectCoinsMutation.CollectCoin,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("coin")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.coin)
    }
  }

  public object Customercard : Adapter<CollectCoinsMutation.Customercard> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "collectCoins")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectCoinsMutation.Customercard {
      var __typename: String? = null
      var collectCoins: List<CollectCoinsMutation.CollectCoin>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads each array element as a nested object, and list() collects the elements in
          // array order. For [{"__typename":"T","coin":5},{"__typename":"T","coin":null}], the
          // result holds two coins, 5 and null.
          1 -> collectCoins = CollectCoin.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CollectCoinsMutation.Customercard(
        __typename = __typename ?: missingField(reader, "__typename"),
        collectCoins = collectCoins ?: missingField(reader, "collectCoins"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectCoinsMutation.Customercard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("collectCoins")
      CollectCoin.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.collectCoins)
    }
  }

  public object Data : Adapter<CollectCoinsMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("customercard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectCoinsMutation.Data {
      var customercard: CollectCoinsMutation.Customercard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null customercard into a null field of Data instead of an
          // exception.
          0 -> customercard =
              Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectCoinsMutation.Data(
        customercard = customercard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectCoinsMutation.Data,
    ) {
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters,
          value.customercard)
    }
  }
}
