/*
 * Converts the used-coins query response between JSON and typed objects: Data reads an optional
 * customercard, whose adapter reads a required list of used-coin entries, each handled by
 * GetUsedCoin. Each fromJson loops over incoming names, stores each known field in a nullable
 * local and then builds the result, calling missingField for a required field left null. Each
 * toJson writes the same fields as name/value pairs in a fixed order, with obj(), list() and
 * nullable() wrapping nested adapters for objects, arrays and JSON null.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.GetUsedCoinsQuery

object GetUsedCoinsQuery_ResponseAdapter {
  object Customercard : Adapter<GetUsedCoinsQuery.Customercard> {
    /**
     * selectName returns an index into this list, so its order must match the 0 and 1 branches
     * below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "getUsedCoins")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUsedCoinsQuery.Customercard {
      var __typename: String? = null
      var _getUsedCoins: List<GetUsedCoinsQuery.GetUsedCoin>? = null
      // Names can arrive in any order because each is matched by index; any result other than 0 or
      // 1 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads the array and obj() reads each element as an object through GetUsedCoin;
          // an empty array gives an empty list, which still passes the null check below.
          1 -> _getUsedCoins = GetUsedCoin.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so if either never appeared, missingField is called with the
      // reader and field name instead of building the object.
      return GetUsedCoinsQuery.Customercard(
          __typename = __typename ?: missingField(reader, "__typename"),
          getUsedCoins = _getUsedCoins ?: missingField(reader, "getUsedCoins")
      )
    }

    /**
     * No enclosing object is begun here; the obj() wrapper used by the caller opens and closes it
     * around these pairs.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUsedCoinsQuery.Customercard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("getUsedCoins")
      GetUsedCoin.obj().list().toJson(writer, customScalarAdapters, value.getUsedCoins)
    }
  }

  object Data : Adapter<GetUsedCoinsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("customercard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUsedCoinsQuery.Data {
      var _customercard: GetUsedCoinsQuery.Customercard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null, and an absent key also leaves the local null,
          // so Data is built either way without missingField.
          0 -> _customercard = Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"customercard": null} yields Data(customercard = null).
      return GetUsedCoinsQuery.Data(
          customercard = _customercard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUsedCoinsQuery.Data) {
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters, value.customercard)
    }
  }

  object GetUsedCoin : Adapter<GetUsedCoinsQuery.GetUsedCoin> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "coin", "usedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUsedCoinsQuery.GetUsedCoin {
      var __typename: String? = null
      var coin: Int? = null
      var usedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> coin = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> usedAt = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"__typename":"T","coin":5,"usedAt":"x"} fills all three locals and yields
      // GetUsedCoin with coin = 5; without "coin", missingField is called instead.
      return GetUsedCoinsQuery.GetUsedCoin(
          __typename = __typename ?: missingField(reader, "__typename"),
          coin = coin ?: missingField(reader, "coin"),
          usedAt = usedAt ?: missingField(reader, "usedAt")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUsedCoinsQuery.GetUsedCoin) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("coin")
      IntAdapter.toJson(writer, customScalarAdapters, value.coin)

      writer.name("usedAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.usedAt)
    }
  }
}
