/*
 * Maps the mail body format strings TEXT and HTML to enum constants, falling back to UNKNOWN__ for
 * anything else.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.type

import com.apollographql.apollo.api.EnumType

/**
 * MailContentType
 *
 */
public enum class MailContentType(public val `rawValue`: String) {
  TEXT("TEXT"),
  HTML("HTML"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Lists only the two schema values; UNKNOWN__ is left out here and from knownEntries.
     */
    public val type: EnumType = EnumType(
      name = "MailContentType",
      values = listOf(
        "TEXT",
        "HTML"
      )
    )

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<MailContentType> = MailContentType.knownEntries.toTypedArray()

    public val knownEntries: List<MailContentType>
      get() = listOf(
        TEXT,
        HTML,
      )

    /**
     * Example: "HTML" returns HTML, while "MARKDOWN" or lowercase "html" returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): MailContentType = MailContentType.entries.firstOrNull {
          it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
