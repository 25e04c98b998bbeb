/*
 * Maps the GraphQL enum FiskalySubmissionClientType onto Kotlin constants, keeping each wire
 * string in rawValue; unknown strings fall back to UNKNOWN__.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.type

import com.apollographql.apollo.api.EnumType

enum class FiskalySubmissionClientType(val rawValue: String) {
  cashRegister("cashRegister"),

  tablet("tablet"),

  other("other"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "FiskalySubmissionClientType",
      values = listOf(
          "cashRegister",
          "tablet",
          "other")
    )

    /**
     * Leaves out UNKNOWN__, unlike entries.
     */
    val knownEntries: List<FiskalySubmissionClientType>
      get() = listOf(
          cashRegister,
          tablet,
          other)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<FiskalySubmissionClientType> = knownEntries.toTypedArray()

    /**
     * Matches rawValue exactly, so "Tablet" gives UNKNOWN__ instead of throwing; "UNKNOWN__" maps
     * to itself because entries includes it.
     */
    fun safeValueOf(rawValue: String): FiskalySubmissionClientType =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
