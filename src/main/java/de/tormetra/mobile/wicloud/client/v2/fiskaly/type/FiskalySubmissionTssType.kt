/*
 * Maps the GraphQL enum FiskalySubmissionTssType onto Kotlin constants that each keep the exact
 * string used on the wire, with UNKNOWN__ catching any value outside the four known ones.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.EnumType

enum class FiskalySubmissionTssType(val rawValue: String) {
  sdCard("sdCard"),

  usbStick("usbStick"),

  cloud("cloud"),

  other("other"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FiskalySubmissionTssType",
      values = listOf(
          "sdCard",
          "usbStick",
          "cloud",
          "other")
    )

    val knownEntries: List<FiskalySubmissionTssType>
      get() = listOf(
          sdCard,
          usbStick,
          cloud,
          other)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FiskalySubmissionTssType> = knownEntries.toTypedArray()

    /**
     * Matches the raw string exactly and case-sensitively, so a value such as "SDCARD" yields
     * UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): FiskalySubmissionTssType =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
