/*
 * Converts the GetMailAuthsQuery response between JSON and Kotlin. Data reads the root "mail" key,
 * Mail reads __typename and the "auths" array, and Auth reads each profile in that array. Each
 * fromJson collects keys in any order and throws through missingField when a required key is
 * absent. Each toJson writes its pairs in RESPONSE_NAMES order, with obj() and list() writing the
 * surrounding braces and brackets.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.GetMailAuthsQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.adapter.MailAuthType_ResponseAdapter

public object GetMailAuthsQuery_ResponseAdapter {
  /**
   * Root adapter. It opens no object itself, so the reader and writer must already be inside the
   * data object when it is called.
   */
  public object Data : Adapter<GetMailAuthsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("mail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMailAuthsQuery.Data {
      var _mail: GetMailAuthsQuery.Mail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0, "mail", is handled. Any other selectName result ends the loop, including
          // -1 when the object has no keys left.
          0 -> _mail = Mail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetMailAuthsQuery.Data(
        mail = _mail ?: missingField(reader, "mail"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMailAuthsQuery.Data,
    ) {
      writer.name("mail")
      Mail.obj().toJson(writer, customScalarAdapters, value.mail)
    }
  }

  public object Mail : Adapter<GetMailAuthsQuery.Mail> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "auths")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMailAuthsQuery.Mail {
      var __typename: String? = null
      var _auths: List<GetMailAuthsQuery.Auth>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() consumes the array brackets and obj() consumes the braces of each element, so
          // Auth.fromJson runs once per entry. An empty array gives an empty list, which passes
          // the check below, because only null fails it.
          1 -> _auths = Auth.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both keys are required, so a missing auths array throws rather than becoming an empty
      // list.
      return GetMailAuthsQuery.Mail(
        __typename = __typename ?: missingField(reader, "__typename"),
        auths = _auths ?: missingField(reader, "auths"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMailAuthsQuery.Mail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("auths")
      Auth.obj().list().toJson(writer, customScalarAdapters, value.auths)
    }
  }

  public object Auth : Adapter<GetMailAuthsQuery.Auth> {
    /**
     * Positions here are the branch numbers in fromJson, for example "profileDescription" at 4, so
     * this list and the when must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "customerID", "profileName", "profileDescription", "type")

    /**
     * Five fields are required. profileDescription goes through NullableStringAdapter and stays
     * null when absent, and type is mapped to a MailAuthType by its own adapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMailAuthsQuery.Auth {
      var __typename: String? = null
      var _id: String? = null
      var _customerID: String? = null
      var _profileName: String? = null
      var _profileDescription: String? = null
      var _type: MailAuthType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _customerID = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _profileDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _type = MailAuthType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Arguments are evaluated in order, so when several keys are missing the error names the
      // first one listed, for example id before type.
      return GetMailAuthsQuery.Auth(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        customerID = _customerID ?: missingField(reader, "customerID"),
        profileName = _profileName ?: missingField(reader, "profileName"),
        profileDescription = _profileDescription,
        type = _type ?: missingField(reader, "type"),
      )
    }

    /**
     * Writes all six pairs, and a null profileDescription still appears as JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMailAuthsQuery.Auth,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("customerID")
      StringAdapter.toJson(writer, customScalarAdapters, value.customerID)
      writer.name("profileName")
      StringAdapter.toJson(writer, customScalarAdapters, value.profileName)
      writer.name("profileDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileDescription)
      writer.name("type")
      MailAuthType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
