/*
 * Converts the use-coins mutation response between JSON and typed objects: Data reads an optional
 * customercard, whose adapter reads a single required useCoins object handled by UseCoins. Each
 * fromJson matches names by their index in RESPONSE_NAMES in whatever order they arrive, stores
 * each value in a nullable local, and calls missingField for any required field still null at the
 * end. Each toJson writes the fields in a fixed order, and obj() and nullable() wrap the nested
 * adapters so that nested objects and JSON null are handled around those pairs.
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

import de.tormetra.mobile.wicloud.client.v2.loyalty.UseCoinsMutation

object UseCoinsMutation_ResponseAdapter {
  object Customercard : Adapter<UseCoinsMutation.Customercard> {
    /**
     * The position of each name here is the index selectName returns, so it must stay aligned with
     * the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "useCoins")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseCoinsMutation.Customercard {
      var __typename: String? = null
      var _useCoins: UseCoinsMutation.UseCoins? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // useCoins is one object, not an array, so only obj() wraps the UseCoins adapter here.
          1 -> _useCoins = UseCoins.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; a response lacking useCoins leads to missingField rather than a
      // partly built Customercard.
      return UseCoinsMutation.Customercard(
          __typename = __typename ?: missingField(reader, "__typename"),
          useCoins = _useCoins ?: missingField(reader, "useCoins")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UseCoinsMutation.Customercard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("useCoins")
      UseCoins.obj().toJson(writer, customScalarAdapters, value.useCoins)
    }
  }

  object Data : Adapter<UseCoinsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("customercard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseCoinsMutation.Data {
      var _customercard: UseCoinsMutation.Customercard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent key leaves customercard null, and Data accepts that without
          // calling missingField.
          0 -> _customercard = Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UseCoinsMutation.Data(
          customercard = _customercard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UseCoinsMutation.Data) {
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters, value.customercard)
    }
  }

  object UseCoins : Adapter<UseCoinsMutation.UseCoins> {
    /**
     * Index 0 is __typename, 1 is id and 2 is coin, matching the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "coin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UseCoinsMutation.UseCoins {
      var __typename: String? = null
      var id: String? = null
      var coin: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> coin = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"__typename":"T","id":"a","coin":3} yields UseCoins with id "a" and coin 3;
      // dropping "id" leads to missingField for "id".
      return UseCoinsMutation.UseCoins(
          __typename = __typename ?: missingField(reader, "__typename"),
          id = id ?: missingField(reader, "id"),
          coin = coin ?: missingField(reader, "coin")
      )
    }

    /**
     * Writes the three fields in RESPONSE_NAMES order inside the object opened by the obj()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UseCoinsMutation.UseCoins) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("coin")
      IntAdapter.toJson(writer, customScalarAdapters, value.coin)
    }
  }
}
