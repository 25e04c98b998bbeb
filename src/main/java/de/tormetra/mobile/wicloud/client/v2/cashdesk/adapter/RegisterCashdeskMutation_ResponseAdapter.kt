/*
 * Parses and writes the register-cashdesk mutation result as three nested objects: Data holds
 * cashdesk, cashdesk holds addCashdesk, and addCashdesk holds the new cashdesk's fields. Each
 * fromJson matches names with selectName against its RESPONSE_NAMES, stores each value in a
 * nullable local, and then builds the object. It calls missingField for any required field still
 * null, which throws instead of returning a partial result. Nested objects go through obj(), which
 * wraps the inner adapter so that it runs inside that object's braces. Each toJson writes the same
 * fields in a fixed order.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.adapter

import com.apollographql.adapter.core.KotlinInstantAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.cashdesk.RegisterCashdeskMutation
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.CashdeskCustomerTSEType
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.adapter.CashdeskCustomerTSEType_ResponseAdapter

import kotlin.time.Instant

public object RegisterCashdeskMutation_ResponseAdapter {
  public object Data : Adapter<RegisterCashdeskMutation.Data> {
    /**
     * selectName returns a position in this list, so the list's entries and the when branches must
     * stay in the same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cashdesk")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterCashdeskMutation.Data {
      var _cashdesk: RegisterCashdeskMutation.Cashdesk? = null
      // The loop ends on the first index without a branch, which is how selectName reports that no
      // more names are left to read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cashdesk = Cashdesk.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If no cashdesk value was read, missingField throws, so Data is never built without a
      // cashdesk.
      return RegisterCashdeskMutation.Data(
        cashdesk = _cashdesk ?: missingField(reader, "cashdesk"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterCashdeskMutation.Data,
    ) {
      // Data writes only cashdesk with no __typename, which matches its one-entry RESPONSE_NAMES.
      writer.name("cashdesk")
      Cashdesk.obj().toJson(writer, customScalarAdapters, value.cashdesk)
    }
  }

  public object Cashdesk : Adapter<RegisterCashdeskMutation.Cashdesk> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "addCashdesk")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterCashdeskMutation.Cashdesk {
      var __typename: String? = null
      var _addCashdesk: RegisterCashdeskMutation.AddCashdesk? = null
      // A name read twice is assigned again, so the last value read wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _addCashdesk = AddCashdesk.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required, and if either is missing missingField throws.
      return RegisterCashdeskMutation.Cashdesk(
        __typename = __typename ?: missingField(reader, "__typename"),
        addCashdesk = _addCashdesk ?: missingField(reader, "addCashdesk"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterCashdeskMutation.Cashdesk,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("addCashdesk")
      AddCashdesk.obj().toJson(writer, customScalarAdapters, value.addCashdesk)
    }
  }

  public object AddCashdesk : Adapter<RegisterCashdeskMutation.AddCashdesk> {
    /**
     * Index 4, deletedAt, is the only field read with a nullable adapter and left unchecked below,
     * so every other index is required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "customerID", "createdAt", "updatedAt", "deletedAt", "customerTSEType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterCashdeskMutation.AddCashdesk {
      var __typename: String? = null
      var _customerID: String? = null
      var _createdAt: Instant? = null
      var _updatedAt: Instant? = null
      var _deletedAt: Instant? = null
      var _customerTSEType: CashdeskCustomerTSEType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _customerID = StringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt are parsed by KotlinInstantAdapter into kotlin.time.Instant
          // values, and both are required.
          2 -> _createdAt = KotlinInstantAdapter.fromJson(reader, customScalarAdapters)
          3 -> _updatedAt = KotlinInstantAdapter.fromJson(reader, customScalarAdapters)
          // nullable() accepts an explicit JSON null. _deletedAt also stays null when the key is
          // absent, so both cases give a null deletedAt.
          4 -> _deletedAt = KotlinInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The TSE type string is handled by CashdeskCustomerTSEType_ResponseAdapter, which
          // rejects a null value through its !!.
          5 -> _customerTSEType = CashdeskCustomerTSEType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // deletedAt is passed through without missingField because it is the one field allowed to
      // stay null.
      return RegisterCashdeskMutation.AddCashdesk(
        __typename = __typename ?: missingField(reader, "__typename"),
        customerID = _customerID ?: missingField(reader, "customerID"),
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
        updatedAt = _updatedAt ?: missingField(reader, "updatedAt"),
        deletedAt = _deletedAt,
        customerTSEType = _customerTSEType ?: missingField(reader, "customerTSEType"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterCashdeskMutation.AddCashdesk,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, starting with __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("customerID")
      StringAdapter.toJson(writer, customScalarAdapters, value.customerID)
      writer.name("createdAt")
      KotlinInstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      KotlinInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      // The nullable wrapper writes a null deletedAt as JSON null instead of handing null to the
      // plain Instant adapter.
      KotlinInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.deletedAt)
      writer.name("customerTSEType")
      CashdeskCustomerTSEType_ResponseAdapter.toJson(writer, customScalarAdapters, value.customerTSEType)
    }
  }
}
