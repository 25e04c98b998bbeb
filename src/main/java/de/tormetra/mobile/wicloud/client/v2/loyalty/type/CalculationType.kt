package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.EnumType

/**
 * Two known modes, plus UNKNOWN__ for any raw value outside them.
 */
public enum class CalculationType(
  public val rawValue: String,
) {
  PER_ITEM("PER_ITEM"),
  PER_TOTAL("PER_TOTAL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "CalculationType",
      values = listOf("PER_ITEM", "PER_TOTAL")
    )

    /**
     * The list of all known values.
     *
     * Note: if the server adds a new enum value, it won't be in this list.
     * @see knownEntries
     */
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    public fun knownValues(): Array<CalculationType> = knownEntries.toTypedArray()

    /**
     * The list of all known entries.
     * They don't include the [UNKNOWN__] entry.
     */
    public val knownEntries: List<CalculationType>
      get() = listOf(
        PER_ITEM,
        PER_TOTAL)

    /**
     * Maps the given [rawValue] to an [CalculationType]
     * If [rawValue] doesn't match any of [knownEntries], return [UNKNOWN__]
     */
    public fun safeValueOf(rawValue: String): CalculationType = CalculationType.entries.firstOrNull {
        // The comparison is exact: "PER_TOTAL" gives PER_TOTAL, but "per_total" or "" gives
        // UNKNOWN__.
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
