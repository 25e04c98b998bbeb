package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.EnumType

/**
 * Only CUSTOMER and EMPLOYEE are known; any other raw value maps to UNKNOWN__.
 */
public enum class CustomerCardType(
  public val rawValue: String,
) {
  CUSTOMER("CUSTOMER"),
  EMPLOYEE("EMPLOYEE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "CustomerCardType",
      values = listOf("CUSTOMER", "EMPLOYEE")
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
    public fun knownValues(): Array<CustomerCardType> = knownEntries.toTypedArray()

    /**
     * The list of all known entries.
     * They don't include the [UNKNOWN__] entry.
     */
    public val knownEntries: List<CustomerCardType>
      get() = listOf(
        CUSTOMER,
        EMPLOYEE)

    /**
     * Maps the given [rawValue] to an [CustomerCardType]
     * If [rawValue] doesn't match any of [knownEntries], return [UNKNOWN__]
     */
    public fun safeValueOf(rawValue: String): CustomerCardType = CustomerCardType.entries.firstOrNull {
        // Matching is exact: "EMPLOYEE" gives EMPLOYEE, while "Employee" gives UNKNOWN__.
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
