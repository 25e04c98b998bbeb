package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.EnumType

/**
 * rawValue is the exact string sent over the wire. Matching is case-sensitive.
 */
enum class MailProtocol(
  val rawValue: String,
) {
  SMTP("SMTP"),
  SMTPS("SMTPS"),
  /**
   * An enum value that may have been added in a newer version of the GraphQL schema, and is not
   * known to this codegen version.
   * This can happen if the server is newer than the client and the GraphQL schema has been extended
   * with new values.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * safeValueOf never throws, unlike valueOf. For example, "smtp" or any new server value yields
   * UNKNOWN__.
   */
  companion object {
    /**
     * UNKNOWN__ is left out of the schema values, so it is never sent as a real value.
     */
    val type: EnumType = EnumType(
          name = "MailProtocol",
          values = listOf(
            "SMTP",
            "SMTPS"
          )
        )

    /**
     * All the known entries, excluding [UNKNOWN__]
     */
    val knownEntries: List<MailProtocol>
      get() = listOf(
        SMTP,
        SMTPS
      )

    /**
     * All the known values, excluding [UNKNOWN__]
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Returns the matching enum entry or [UNKNOWN__] if it has not been found
     */
    fun safeValueOf(rawValue: String): MailProtocol = entries.find { it.rawValue == rawValue }
        ?: MailProtocol.UNKNOWN__
  }
}
