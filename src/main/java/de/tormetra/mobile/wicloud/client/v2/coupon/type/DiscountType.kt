package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.EnumType

enum class DiscountType(
  val rawValue: String,
) {
  PERCENTAGE("PERCENTAGE"),
  ABSOLUTE("ABSOLUTE"),
  PRODUCT("PRODUCT"),
  /**
   * Used as a default, when the return type of the query or mutation has an enum that this library doesn't know about.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list because it is a local fallback, not a value the schema
     * defines.
     */
    val type: EnumType = EnumType("DiscountType", listOf("PERCENTAGE", "ABSOLUTE", "PRODUCT"))

    /**
     * Knows about all the values _at the time this library was generated_.
     */
    val knownEntries: List<DiscountType>
      get() = listOf(PERCENTAGE, ABSOLUTE, PRODUCT)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<DiscountType> = knownEntries.toTypedArray()

    /**
     * Returns the [DiscountType] instance matching the provided [rawValue].<br>
     * If no match is found, returns [UNKNOWN__].
     */
    fun safeValueOf(rawValue: String): DiscountType {
      // The match is exact and case-sensitive, so "percentage" gives UNKNOWN__. The literal
      // "UNKNOWN__" also maps to UNKNOWN__, since entries includes it.
      return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
