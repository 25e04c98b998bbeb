/*
 * Converts the GetAppAssignmentsQuery response between JSON and its model classes: Data holds
 * mail, Mail holds a list of AppAssignment objects, and each AppAssignment holds a Mailauth. Each
 * fromJson collects values from the keys of the current object into nullable locals through
 * selectName. It then builds the model, and any required key that never arrived goes to
 * missingField, which throws. obj() wraps each nested adapter so that it reads or writes the
 * object's braces, list() adds the array around appAssignments, and toJson writes keys in
 * RESPONSE_NAMES order.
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

import de.tormetra.mobile.wicloud.client.v2.mail.GetAppAssignmentsQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.adapter.MailAuthType_ResponseAdapter

public object GetAppAssignmentsQuery_ResponseAdapter {
  public object Data : Adapter<GetAppAssignmentsQuery.Data> {
    /**
     * The single name "mail" is index 0, which matches the only branch in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("mail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppAssignmentsQuery.Data {
      var _mail: GetAppAssignmentsQuery.Mail? = null
      // Any selectName result other than 0 ends the loop, and a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mail = Mail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With an empty object, e.g. {}, _mail stays null and missingField throws.
      return GetAppAssignmentsQuery.Data(
        mail = _mail ?: missingField(reader, "mail"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppAssignmentsQuery.Data,
    ) {
      writer.name("mail")
      Mail.obj().toJson(writer, customScalarAdapters, value.mail)
    }
  }

  public object Mail : Adapter<GetAppAssignmentsQuery.Mail> {
    /**
     * "__typename" is index 0 and "appAssignments" is index 1; the branches below depend on this
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "appAssignments")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppAssignmentsQuery.Mail {
      var __typename: String? = null
      var _appAssignments: List<GetAppAssignmentsQuery.AppAssignment>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj().list() reads a JSON array and passes each element, inside its own braces, to
          // AppAssignment.fromJson, keeping the server's order.
          1 -> _appAssignments = AppAssignment.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty array gives an empty list, which is non-null and passes the ?: check, so only a
      // missing appAssignments key throws.
      return GetAppAssignmentsQuery.Mail(
        __typename = __typename ?: missingField(reader, "__typename"),
        appAssignments = _appAssignments ?: missingField(reader, "appAssignments"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppAssignmentsQuery.Mail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("appAssignments")
      // Writes the list back as an array, and each element goes through the same obj() wrapper
      // used for reading.
      AppAssignment.obj().list().toJson(writer, customScalarAdapters, value.appAssignments)
    }
  }

  public object AppAssignment : Adapter<GetAppAssignmentsQuery.AppAssignment> {
    /**
     * These five keys match the AssignApp adapter in AssignAppMutation_ResponseAdapter, but this
     * adapter builds GetAppAssignmentsQuery's own classes.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "mailauth", "appname", "appscope", "createdAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppAssignmentsQuery.AppAssignment {
      var __typename: String? = null
      var _mailauth: GetAppAssignmentsQuery.Mailauth? = null
      var _appname: String? = null
      var _appscope: String? = null
      var _createdAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mailauth = Mailauth.obj().fromJson(reader, customScalarAdapters)
          2 -> _appname = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _appscope = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing mailauth in any one element throws here, and the whole response then fails
      // instead of that element being dropped.
      return GetAppAssignmentsQuery.AppAssignment(
        __typename = __typename ?: missingField(reader, "__typename"),
        mailauth = _mailauth ?: missingField(reader, "mailauth"),
        appname = _appname ?: missingField(reader, "appname"),
        appscope = _appscope ?: missingField(reader, "appscope"),
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppAssignmentsQuery.AppAssignment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("mailauth")
      Mailauth.obj().toJson(writer, customScalarAdapters, value.mailauth)
      writer.name("appname")
      StringAdapter.toJson(writer, customScalarAdapters, value.appname)
      writer.name("appscope")
      StringAdapter.toJson(writer, customScalarAdapters, value.appscope)
      writer.name("createdAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }

  public object Mailauth : Adapter<GetAppAssignmentsQuery.Mailauth> {
    /**
     * These six keys match the Mailauth adapters in the other two mail adapter files, and this
     * copy builds GetAppAssignmentsQuery.Mailauth.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "customerID", "profileName", "profileDescription", "type")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppAssignmentsQuery.Mailauth {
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
          // profileDescription is the only field in this file read with NullableStringAdapter, so
          // a JSON null is accepted here.
          4 -> _profileDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _type = MailAuthType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // profileDescription skips missingField: an absent key and an explicit null both give null,
      // while a missing id, customerID, profileName or type throws.
      return GetAppAssignmentsQuery.Mailauth(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        customerID = _customerID ?: missingField(reader, "customerID"),
        profileName = _profileName ?: missingField(reader, "profileName"),
        profileDescription = _profileDescription,
        type = _type ?: missingField(reader, "type"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAppAssignmentsQuery.Mailauth,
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
      // A null description is still written as an explicit null after its name, so the key always
      // appears in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileDescription)
      writer.name("type")
      MailAuthType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
