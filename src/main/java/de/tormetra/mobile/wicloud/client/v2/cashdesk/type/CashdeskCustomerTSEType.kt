package de.tormetra.mobile.wicloud.client.v2.cashdesk.type

import com.apollographql.apollo.api.EnumType

/**
 * Possible values:
 *   FISKALYClOUD
 *   HARDWARE
 *   HYBRID
 */
public enum class CashdeskCustomerTSEType(
  public val rawValue: String,
) {
  /**
   * rawValue keeps the server's exact spelling, lowercase l included. Changing it stops
   * safeValueOf from matching.
   */
  FISKALYClOUD("FISKALYClOUD"),
  HARDWARE("HARDWARE"),
  HYBRID("HYBRID"),
  /**
   * An enum value that may have been added in newer versions of the schema.
   * You can inspect the String value via [rawValue].
   * If you want to persist this value in a cache or database, also read [rawValue] and recreate with
   * [CashdeskCustomerTSEType.safeValueOf]
   * if you want to restore this value.
   */
  UNKNOWN__("UNKNOWN__")
  ;

  public companion object {
    /**
     * UNKNOWN__ is not listed here because it is no schema value.
     */
    public val type: EnumType = EnumType("CashdeskCustomerTSEType", listOf(
        "FISKALYClOUD",
        "HARDWARE",
        "HYBRID"
    ))

    public val knownEntries: List<CashdeskCustomerTSEType>
      get() = values().toList() - UNKNOWN__

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public fun knownValues(): Array<CashdeskCustomerTSEType> = knownEntries.toTypedArray()

    public fun safeValueOf(rawValue: String): CashdeskCustomerTSEType {
      // An unmatched string yields UNKNOWN__ instead of throwing, unlike valueOf.
      return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
