/*
 * Converts the JSON response of the collected-coins query into nested `GetCollectedCoinsQuery`
 * objects and writes them back as JSON. The four nested adapters form a chain: `Data` reads the
 * optional `customercard`, `Customercard` reads a list of `GetCollectedCoin` entries, and each
 * entry reads a required `CoinCalculation`, whose `calculationType` is handed to
 * `CalculationType_ResponseAdapter`. Every `fromJson` loops on `reader.selectName` and stores each
 * matched field's value, leaving the loop once a non-listed index comes back. It then builds the
 * model, sending absent required fields through `missingField`. Every `toJson` writes the same
 * fields in `RESPONSE_NAMES` order.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.GetCollectedCoinsQuery
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CalculationType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.CalculationType_ResponseAdapter

object GetCollectedCoinsQuery_ResponseAdapter {
  object Data : Adapter<GetCollectedCoinsQuery.Data> {
    /**
     * The position of each name in this list is the index that `selectName` returns and the `when`
     * branches match, so the list and the branches must be changed together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "customercard"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCollectedCoinsQuery.Data {
      // Stays null when the key is absent or holds JSON null, and `Data` accepts a null
      // `customercard`, so no `missingField` check follows.
      var _customercard: GetCollectedCoinsQuery.Customercard? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `nullable()` turns a JSON null into null without calling `Customercard.fromJson`, and
          // `obj()` reads the surrounding JSON object around the nested fields.
          0 -> _customercard = Customercard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCollectedCoinsQuery.Data(
        customercard = _customercard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCollectedCoinsQuery.Data
    ) {
      writer.name("customercard")
      // Mirrors the read path, so a null `customercard` is written as JSON null rather than as an
      // empty object.
      Customercard.obj().nullable().toJson(
          writer, customScalarAdapters, value.customercard)
    }
  }

  object Customercard : Adapter<GetCollectedCoinsQuery.Customercard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "getCollectedCoins"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCollectedCoinsQuery.Customercard {
      var __typename: String? = null
      // Both locals start null so that, after the loop, a null one shows the field never arrived.
      var _getCollectedCoins: List<GetCollectedCoinsQuery.GetCollectedCoin>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // `list()` reads a JSON array and parses each element with `GetCollectedCoin`, and with
          // no `nullable()` the array itself must be present and non-null.
          1 -> _getCollectedCoins =
              GetCollectedCoin.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `missingField` is reached only for a field still null after the loop, e.g. a response with
      // `__typename` but no `getCollectedCoins` stops here instead of yielding a `Customercard`.
      return GetCollectedCoinsQuery.Customercard(
        __typename = __typename ?: missingField(reader, "__typename"),
        getCollectedCoins = _getCollectedCoins ?: missingField(reader, "getCollectedCoins")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCollectedCoinsQuery.Customercard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("getCollectedCoins")
      // Writes the array in list order, each element as its own object through `obj()`.
      GetCollectedCoin.obj().list().toJson(
          writer, customScalarAdapters, value.getCollectedCoins)
    }
  }

  object GetCollectedCoin : Adapter<GetCollectedCoinsQuery.GetCollectedCoin> {
    /**
     * Ten names map to indices 0 to 9 in the loop below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "receiptDate",
      "cashdeskNumber",
      "receiptNumber",
      "onlineReceiptRef",
      "locationID",
      "receiptItemNumber",
      "receiptItemText",
      "coin",
      "coinCalculation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCollectedCoinsQuery.GetCollectedCoin {
      var __typename: String? = null
      var receiptDate: String? = null
      var cashdeskNumber: Int? = null
      var receiptNumber: Int? = null
      var onlineReceiptRef: String? = null
      var locationID: Int? = null
      var receiptItemNumber: Int? = null
      var receiptItemText: String? = null
      var coin: Int? = null
      var coinCalculation: GetCollectedCoinsQuery.CoinCalculation? = null
      while (true) {
        // Branches 0, 1, 2 and 9 use non-null adapters, while branches 3 to 8 use nullable ones
        // that accept JSON null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> receiptDate = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> cashdeskNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> receiptNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> onlineReceiptRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> locationID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> receiptItemNumber =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> receiptItemText =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> coin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> coinCalculation =
              CoinCalculation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only `__typename`, `receiptDate`, `cashdeskNumber` and `coinCalculation` are required. For
      // example, an entry without `coin` or `locationID` is still built with those fields set to
      // null.
      return GetCollectedCoinsQuery.GetCollectedCoin(
        __typename = __typename ?: missingField(reader, "__typename"),
        receiptDate = receiptDate ?: missingField(reader, "receiptDate"),
        cashdeskNumber = cashdeskNumber ?: missingField(reader, "cashdeskNumber"),
        receiptNumber = receiptNumber,
        onlineReceiptRef = onlineReceiptRef,
        locationID = locationID,
        receiptItemNumber = receiptItemNumber,
        receiptItemText = receiptItemText,
        coin = coin,
        coinCalculation = coinCalculation ?: missingField(reader, "coinCalculation")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCollectedCoinsQuery.GetCollectedCoin
    ) {
      // All ten fields are written even when null, so a null `receiptNumber` comes out as
      // `"receiptNumber": null` rather than being left out.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("receiptDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.receiptDate)
      writer.name("cashdeskNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.cashdeskNumber)
      writer.name("receiptNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.receiptNumber)
      writer.name("onlineReceiptRef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.onlineReceiptRef)
      writer.name("locationID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.locationID)
      writer.name("receiptItemNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.receiptItemNumber)
      writer.name("receiptItemText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.receiptItemText)
      writer.name("coin")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.coin)
      writer.name("coinCalculation")
      // `coinCalculation` is required in the model, so `obj()` is used without `nullable()`,
      // matching the read side.
      CoinCalculation.obj().toJson(writer, customScalarAdapters, value.coinCalculation)
    }
  }

  object CoinCalculation : Adapter<GetCollectedCoinsQuery.CoinCalculation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "calculationType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCollectedCoinsQuery.CoinCalculation {
      var __typename: String? = null
      // `CalculationType` values are produced by a separate generated type adapter, so this
      // adapter only tracks whether one arrived.
      var calculationType: CalculationType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum conversion, including how unknown values are treated, is left to
          // `CalculationType_ResponseAdapter`.
          1 -> calculationType = CalculationType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a `coinCalculation` object missing `calculationType` fails
      // here, and through `GetCollectedCoin` the whole entry fails with it.
      return GetCollectedCoinsQuery.CoinCalculation(
        __typename = __typename ?: missingField(reader, "__typename"),
        calculationType = calculationType ?: missingField(reader, "calculationType")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCollectedCoinsQuery.CoinCalculation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("calculationType")
      // Writes the enum back through the same adapter used for reading, so the JSON form stays the
      // same in both directions.
      CalculationType_ResponseAdapter.toJson(writer, customScalarAdapters, value.calculationType)
    }
  }
}
