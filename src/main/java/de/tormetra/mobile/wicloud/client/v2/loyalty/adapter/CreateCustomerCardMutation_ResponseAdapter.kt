/*
 * Converts the JSON response of the customer-card creation mutation into typed objects and back
 * again. It uses one adapter per nesting level: Data holds an optional customercard, and
 * customercard holds the created card. Each fromJson walks one JSON object and matches keys
 * against its RESPONSE_NAMES by position. It keeps values in local nullable variables and builds
 * the result only once the object has no more listed keys, so the order of keys in the JSON does
 * not matter. Nested objects go to the next adapter through obj(). Each toJson mirrors its
 * fromJson and writes fields in RESPONSE_NAMES order.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.CreateCustomerCardMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.adapter.Gender_ResponseAdapter

public object CreateCustomerCardMutation_ResponseAdapter {
  public object Data : Adapter<CreateCustomerCardMutation.Data> {
    /**
     * The position of each name in this list is the index selectName returns and the value the
     * when branches switch on, so reordering the list without renumbering the branches would put
     * values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("customercard")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CreateCustomerCardMutation.Data {
      // This stays null if the key never appears, and no missingField check follows, so {} and
      // {"customercard": null} both give Data(customercard = null).
      var customercard: CreateCustomerCardMutation.Customercard? = null

      // The loop runs until selectName returns an index outside the listed branches, which falls
      // to else and ends the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object with the Customercard adapter, and nullable() lets
          // an explicit JSON null through as null.
          0 -> customercard = Customercard.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreateCustomerCardMutation.Data(
        customercard = customercard
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateCustomerCardMutation.Data,
    ) {
      // The key is written even when customercard is null, so the output has an explicit JSON null
      // rather than a missing key.
      writer.name("customercard")
      Customercard.obj().nullable().toJson(writer, customScalarAdapters,
          value.customercard)
    }
  }

  public object Customercard : Adapter<CreateCustomerCardMutation.Customercard> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "createCustomerCard")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CreateCustomerCardMutation.Customercard {
      var __typename: String? = null
      var createCustomerCard: CreateCustomerCardMutation.CreateCustomerCard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike customercard above, this object is read without nullable(), so the result
          // always carries a createCustomerCard value.
          1 -> createCustomerCard = CreateCustomerCard.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both fields are non-null in the result, so if the response lacks either key, missingField
      // raises an error naming it instead of producing a partial object.
      __typename = __typename ?: missingField(reader, "__typename")
      createCustomerCard = createCustomerCard ?: missingField(reader, "createCustomerCard")
      return CreateCustomerCardMutation.Customercard(
        __typename = __typename,
        createCustomerCard = createCustomerCard
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateCustomerCardMutation.Customercard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("createCustomerCard")
      CreateCustomerCard.obj().toJson(writer, customScalarAdapters,
          value.createCustomerCard)
    }
  }

  public object CreateCustomerCard : Adapter<CreateCustomerCardMutation.CreateCustomerCard> {
    /**
     * Positions 0 to 7 match the fromJson branches; for example, the key "zip" yields index 5 and
     * is read as a nullable Int.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "cardID", "yearOfBirth",
        "gender", "zip", "availableCoins", "practisemode")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CreateCustomerCardMutation.CreateCustomerCard {
      var __typename: String? = null
      var id: String? = null
      var cardID: String? = null
      var yearOfBirth: Int? = null
      var gender: Gender? = null
      var zip: Int? = null
      var availableCoins: Int? = null
      var practisemode: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> cardID = StringAdapter.fromJson(reader, customScalarAdapters)
          // yearOfBirth, gender and zip use nullable adapters and are not checked below, so an
          // absent or null value just stays null in the result.
          3 -> yearOfBirth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> gender = Gender_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          5 -> zip = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> availableCoins = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> practisemode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Exactly five fields are required here: __typename, id, cardID, availableCoins and
      // practisemode. Any one of them missing ends parsing with an error naming that key.
      __typename = __typename ?: missingField(reader, "__typename")
      id = id ?: missingField(reader, "id")
      cardID = cardID ?: missingField(reader, "cardID")
      availableCoins = availableCoins ?: missingField(reader, "availableCoins")
      practisemode = practisemode ?: missingField(reader, "practisemode")
      return CreateCustomerCardMutation.CreateCustomerCard(
        __typename = __typename,
        id = id,
        cardID = cardID,
        yearOfBirth = yearOfBirth,
        gender = gender,
        zip = zip,
        availableCoins = availableCoins,
        practisemode = practisemode
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateCustomerCardMutation.CreateCustomerCard,
    ) {
      // All eight fields are written, with nullable ones as explicit nulls, so fromJson above can
      // read the output back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cardID")
      StringAdapter.toJson(writer, customScalarAdapters, value.cardID)
      writer.name("yearOfBirth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.yearOfBirth)
      writer.name("gender")
      Gender_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
      writer.name("zip")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.zip)
      writer.name("availableCoins")
      IntAdapter.toJson(writer, customScalarAdapters, value.availableCoins)
      writer.name("practisemode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.practisemode)
    }
  }
}
