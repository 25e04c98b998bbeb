/*
 * Maps the server's raw mail authentication type strings to enum constants, with UNKNOWN__
 * absorbing any value this client does not recognize.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.EnumType

/**
 * MailAuthType (BASIC / OAuth2)
 */
public enum class MailAuthType(public val `rawValue`: String) {
  /**
   * User for Basic Auth
   */
  BASIC("BASIC"),
  /**
   * User for MSOAuth2 / AppToken
   */
  MSOAUTH2CODE("MSOAUTH2CODE"),
  /**
   * Fallback constant only; it is left out of the schema values below and of knownEntries.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
      name = "MailAuthType",
      values = listOf(
        "BASIC",
        "MSOAUTH2CODE"
      )
    )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<MailAuthType> = MailAuthType.knownEntries.toTypedArray()

    public val knownEntries: List<MailAuthType>
      get() = listOf(
        BASIC,
        MSOAUTH2CODE,
      )

    /**
     * Compares raw strings exactly, so "basic" in lowercase yields UNKNOWN__ rather than BASIC;
     * the lookup never throws, and the raw string "UNKNOWN__" maps to UNKNOWN__ itself.
     */
    public fun safeValueOf(rawValue: String): MailAuthType = MailAuthType.entries.firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
