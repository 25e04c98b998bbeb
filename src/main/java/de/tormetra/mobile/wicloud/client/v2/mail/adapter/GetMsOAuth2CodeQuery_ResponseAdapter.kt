/*
 * Converts the GetMsOAuth2CodeQuery response between JSON and Kotlin through nested adapter
 * objects. Data reads the root "mail" key and Mail reads "msoauth2code". Msoauth2code reads the
 * tenant, client and redirect strings plus its own "mailauth" object, which Mailauth reads. Each
 * fromJson gathers keys into nullable locals in any order and calls missingField for required ones
 * still null. Each toJson writes its pairs in RESPONSE_NAMES order, with obj() supplying the
 * nested braces.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.GetMsOAuth2CodeQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.adapter.MailAuthType_ResponseAdapter

public object GetMsOAuth2CodeQuery_ResponseAdapter {
  /**
   * Root adapter. Neither method opens or closes an object, so both run with the reader or writer
   * already inside the data object.
   */
  public object Data : Adapter<GetMsOAuth2CodeQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("mail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMsOAuth2CodeQuery.Data {
      var _mail: GetMsOAuth2CodeQuery.Mail? = null
      while (true) {
        // selectName returns 0 for "mail". Every other result, including -1 at the end of the
        // object, takes the else branch and leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mail = Mail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent "mail" key makes missingField throw instead of returning a Data.
      return GetMsOAuth2CodeQuery.Data(
        mail = _mail ?: missingField(reader, "mail"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMsOAuth2CodeQuery.Data,
    ) {
      writer.name("mail")
      Mail.obj().toJson(writer, customScalarAdapters, value.mail)
    }
  }

  public object Mail : Adapter<GetMsOAuth2CodeQuery.Mail> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "msoauth2code")

    /**
     * Both keys may arrive in either order. A repeated key overwrites the earlier local, because
     * each branch only assigns.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMsOAuth2CodeQuery.Mail {
      var __typename: String? = null
      var _msoauth2code: GetMsOAuth2CodeQuery.Msoauth2code? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() consumes the braces of the nested object around Msoauth2code.fromJson.
          1 -> _msoauth2code = Msoauth2code.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetMsOAuth2CodeQuery.Mail(
        __typename = __typename ?: missingField(reader, "__typename"),
        msoauth2code = _msoauth2code ?: missingField(reader, "msoauth2code"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMsOAuth2CodeQuery.Mail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("msoauth2code")
      Msoauth2code.obj().toJson(writer, customScalarAdapters, value.msoauth2code)
    }
  }

  public object Msoauth2code : Adapter<GetMsOAuth2CodeQuery.Msoauth2code> {
    /**
     * Index positions drive the when in fromJson. For example, "clientSecret" is at 4, so that key
     * makes selectName return 4 and its value lands in _clientSecret. Adding a name mid-list means
     * renumbering every later branch, and toJson writes in this same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "mailauth", "tenantID", "clientID", "clientSecret", "redirectURI", "createdAt", "updatedAt", "deletedAt")

    /**
     * Nine locals start null so that null after the loop means the key never arrived. All of them
     * except mailauth are strings.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMsOAuth2CodeQuery.Msoauth2code {
      var __typename: String? = null
      var _mailauth: GetMsOAuth2CodeQuery.Mailauth? = null
      var _tenantID: String? = null
      var _clientID: String? = null
      var _clientSecret: String? = null
      var _redirectURI: String? = null
      var _createdAt: String? = null
      var _updatedAt: String? = null
      var _deletedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mailauth = Mailauth.obj().fromJson(reader, customScalarAdapters)
          2 -> _tenantID = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _clientID = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _clientSecret = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _redirectURI = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _updatedAt = StringAdapter.fromJson(reader, customScalarAdapters)
          // deletedAt is the only optional field here. NullableStringAdapter accepts JSON null,
          // and the constructor takes _deletedAt unchecked, so an absent key also yields null.
          8 -> _deletedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Arguments are evaluated top to bottom, so if tenantID and clientID are both missing, the
      // exception names tenantID.
      return GetMsOAuth2CodeQuery.Msoauth2code(
        __typename = __typename ?: missingField(reader, "__typename"),
        mailauth = _mailauth ?: missingField(reader, "mailauth"),
        tenantID = _tenantID ?: missingField(reader, "tenantID"),
        clientID = _clientID ?: missingField(reader, "clientID"),
        clientSecret = _clientSecret ?: missingField(reader, "clientSecret"),
        redirectURI = _redirectURI ?: missingField(reader, "redirectURI"),
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
        updatedAt = _updatedAt ?: missingField(reader, "updatedAt"),
        deletedAt = _deletedAt,
      )
    }

    /**
     * Writes all nine pairs every time, with deletedAt as JSON null when it is null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMsOAuth2CodeQuery.Msoauth2code,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("mailauth")
      // obj() gives the nested profile its own braces, which is the shape Mailauth.fromJson reads.
      Mailauth.obj().toJson(writer, customScalarAdapters, value.mailauth)
      writer.name("tenantID")
      StringAdapter.toJson(writer, customScalarAdapters, value.tenantID)
      writer.name("clientID")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientID)
      writer.name("clientSecret")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientSecret)
      writer.name("redirectURI")
      StringAdapter.toJson(writer, customScalarAdapters, value.redirectURI)
      writer.name("createdAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }

  /**
   * Has the same fields as the Mailauth adapter of GetBasicMailAuthQuery, but builds
   * GetMsOAuth2CodeQuery.Mailauth.
   */
  public object Mailauth : Adapter<GetMsOAuth2CodeQuery.Mailauth> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "customerID", "profileName", "profileDescription", "type")

    /**
     * profileDescription is the only optional field and is null when absent or JSON null. type is
     * converted to a MailAuthType by MailAuthType_ResponseAdapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMsOAuth2CodeQuery.Mailauth {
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

      // Any missing required key throws here, and the exception names the first such key in
      // argument order.
      return GetMsOAuth2CodeQuery.Mailauth(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        customerID = _customerID ?: missingField(reader, "customerID"),
        profileName = _profileName ?: missingField(reader, "profileName"),
        profileDescription = _profileDescription,
        type = _type ?: missingField(reader, "type"),
      )
    }

    /**
     * Writes all six pairs in RESPONSE_NAMES order.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMsOAuth2CodeQuery.Mailauth,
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
