/*
 * Converts the GetBasicMailAuthQuery response between JSON and Kotlin through four nested adapter
 * objects. Data reads the root "mail" key and passes its object to Mail, Mail passes "basic" to
 * Basic, and Basic passes "mailauth" to Mailauth. Every fromJson collects values into nullable
 * locals as keys arrive, in any order, then builds its result and calls missingField for any
 * required value that is still null. Every toJson writes its pairs in RESPONSE_NAMES order, and
 * obj() writes the braces of each nested object.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.GetBasicMailAuthQuery
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailProtocol
import de.tormetra.mobile.wicloud.client.v2.mail.type.adapter.MailAuthType_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.type.adapter.MailProtocol_ResponseAdapter

public object GetBasicMailAuthQuery_ResponseAdapter {
  /**
   * Root adapter for the response data. Neither of its methods calls beginObject or endObject, so
   * both expect the reader or writer to be inside the data object already.
   */
  public object Data : Adapter<GetBasicMailAuthQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("mail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBasicMailAuthQuery.Data {
      var _mail: GetBasicMailAuthQuery.Mail? = null
      // selectName returns the list index of the next recognized key. Any other result, such as -1
      // once the object has no keys left, reaches the else branch and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Mail so the braces of the nested object are consumed around Mail.fromJson.
          // The reader is then left on the next key of this level.
          0 -> _mail = Mail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "mail" never arrived, missingField throws an exception that names the field, and no
      // Data is returned.
      return GetBasicMailAuthQuery.Data(
        mail = _mail ?: missingField(reader, "mail"),
      )
    }

    /**
     * Writes only the "mail" pair, mirroring fromJson, so the braces around the data object come
     * from elsewhere.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBasicMailAuthQuery.Data,
    ) {
      writer.name("mail")
      Mail.obj().toJson(writer, customScalarAdapters, value.mail)
    }
  }

  public object Mail : Adapter<GetBasicMailAuthQuery.Mail> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "basic")

    /**
     * Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
     * local, because each branch only assigns.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBasicMailAuthQuery.Mail {
      var __typename: String? = null
      var _basic: GetBasicMailAuthQuery.Basic? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _basic = Basic.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetBasicMailAuthQuery.Mail(
        __typename = __typename ?: missingField(reader, "__typename"),
        basic = _basic ?: missingField(reader, "basic"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBasicMailAuthQuery.Mail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("basic")
      Basic.obj().toJson(writer, customScalarAdapters, value.basic)
    }
  }

  public object Basic : Adapter<GetBasicMailAuthQuery.Basic> {
    /**
     * Each position here is a branch index in fromJson. For example, "port" sits at 3, so a "port"
     * key with value 993 makes selectName return 3 and IntAdapter stores 993 in _port. If a name
     * is inserted mid-list without renumbering the when, every later value goes to the wrong
     * field. toJson follows this same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "mailauth", "host", "port", "protocol", "tls", "username", "pwd", "fromEmail", "fromAlias", "createdAt", "updatedAt", "deletedAt")

    /**
     * The thirteen locals start null so that, after the loop, null means the key was absent. port
     * is read as an Int, protocol as a MailProtocol and tls as a Boolean, each through its own
     * adapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBasicMailAuthQuery.Basic {
      var __typename: String? = null
      var _mailauth: GetBasicMailAuthQuery.Mailauth? = null
      var _host: String? = null
      var _port: Int? = null
      var _protocol: MailProtocol? = null
      var _tls: Boolean? = null
      var _username: String? = null
      var _pwd: String? = null
      var _fromEmail: String? = null
      var _fromAlias: String? = null
      var _createdAt: String? = null
      var _updatedAt: String? = null
      var _deletedAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mailauth = Mailauth.obj().fromJson(reader, customScalarAdapters)
          2 -> _host = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _port = IntAdapter.fromJson(reader, customScalarAdapters)
          // MailProtocol_ResponseAdapter maps the JSON value to a MailProtocol constant, and
          // toJson uses the same adapter to write it back.
          4 -> _protocol = MailProtocol_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _tls = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _username = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _pwd = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _fromEmail = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _fromAlias = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _updatedAt = StringAdapter.fromJson(reader, customScalarAdapters)
          // deletedAt is the only optional field of Basic. NullableStringAdapter accepts a JSON
          // null, and the constructor below takes _deletedAt unchecked, so an absent key also
          // yields null.
          12 -> _deletedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Kotlin evaluates these arguments in order. When several required keys are missing, the
      // exception names the first one listed here, for example host before port.
      return GetBasicMailAuthQuery.Basic(
        __typename = __typename ?: missingField(reader, "__typename"),
        mailauth = _mailauth ?: missingField(reader, "mailauth"),
        host = _host ?: missingField(reader, "host"),
        port = _port ?: missingField(reader, "port"),
        protocol = _protocol ?: missingField(reader, "protocol"),
        tls = _tls ?: missingField(reader, "tls"),
        username = _username ?: missingField(reader, "username"),
        pwd = _pwd ?: missingField(reader, "pwd"),
        fromEmail = _fromEmail ?: missingField(reader, "fromEmail"),
        fromAlias = _fromAlias ?: missingField(reader, "fromAlias"),
        createdAt = _createdAt ?: missingField(reader, "createdAt"),
        updatedAt = _updatedAt ?: missingField(reader, "updatedAt"),
        deletedAt = _deletedAt,
      )
    }

    /**
     * Writes all thirteen pairs every time. A null deletedAt is still written as JSON null through
     * NullableStringAdapter, so the output always carries every key that fromJson reads.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBasicMailAuthQuery.Basic,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("mailauth")
      Mailauth.obj().toJson(writer, customScalarAdapters, value.mailauth)
      writer.name("host")
      StringAdapter.toJson(writer, customScalarAdapters, value.host)
      writer.name("port")
      IntAdapter.toJson(writer, customScalarAdapters, value.port)
      writer.name("protocol")
      MailProtocol_ResponseAdapter.toJson(writer, customScalarAdapters, value.protocol)
      writer.name("tls")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.tls)
      writer.name("username")
      StringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("pwd")
      StringAdapter.toJson(writer, customScalarAdapters, value.pwd)
      writer.name("fromEmail")
      StringAdapter.toJson(writer, customScalarAdapters, value.fromEmail)
      writer.name("fromAlias")
      StringAdapter.toJson(writer, customScalarAdapters, value.fromAlias)
      writer.name("createdAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }

  /**
   * Reads the auth profile nested in basic. Its fields match the Auth entries of
   * GetMailAuthsQuery, but it builds GetBasicMailAuthQuery.Mailauth.
   */
  public object Mailauth : Adapter<GetBasicMailAuthQuery.Mailauth> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "customerID", "profileName", "profileDescription", "type")

    /**
     * Five of the six fields are required. profileDescription alone stays null when its key is
     * absent or JSON null, and type becomes a MailAuthType through MailAuthType_ResponseAdapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBasicMailAuthQuery.Mailauth {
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

      return GetBasicMailAuthQuery.Mailauth(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        customerID = _customerID ?: missingField(reader, "customerID"),
        profileName = _profileName ?: missingField(reader, "profileName"),
        profileDescription = _profileDescription,
        type = _type ?: missingField(reader, "type"),
      )
    }

    /**
     * Writes the six pairs in RESPONSE_NAMES order, with profileDescription as JSON null when it
     * is unset.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetBasicMailAuthQuery.Mailauth,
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
