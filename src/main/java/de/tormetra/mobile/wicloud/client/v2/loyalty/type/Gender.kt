/*
 * Maps the schema enum Gender to Kotlin constants, with UNKNOWN__ as the fallback for unrecognised
 * raw values.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.EnumType

enum class Gender(
  val rawValue: String,
) {
  MALE("MALE"),
  FEMALE("FEMALE"),
  DIVERSE("DIVERSE"),
  /**
   * Auto generated constant for handling new values of this enum
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out here and in knownEntries.
     */
    val type: EnumType = EnumType("Gender", listOf("MALE", "FEMALE", "DIVERSE"))

    /**
     * Matching is exact, so "male" or "OTHER" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Gender = entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__

    val knownEntries: List<Gender>
      get() = listOf(MALE, FEMALE, DIVERSE)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<Gender> = knownEntries.toTypedArray()
  }
}
