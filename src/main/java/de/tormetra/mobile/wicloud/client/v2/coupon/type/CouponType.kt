package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.EnumType

/**
 * GraphQL Enum type: CouponType
 */
public enum class CouponType(
  public val rawValue: String,
) {
  SINGLE_PURPOSE("SINGLE_PURPOSE"),
  MULTI_PURPOSE("MULTI_PURPOSE"),
  DISCOUNT("DISCOUNT"),
  /**
   * UNKNOWN__ is absent from type.enumValues and knownEntries, so it is never offered as a schema
   * value.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "CouponType",
      values = listOf(
        "SINGLE_PURPOSE",
        "MULTI_PURPOSE",
        "DISCOUNT"
      )
    )

    /**
     * All known values. The convenience value `UNKNOWN__` is not
     * included as it is not part of the schema description.
     */
    public val knownEntries: List<CouponType>
      get() = listOf(
        SINGLE_PURPOSE,
        MULTI_PURPOSE,
        DISCOUNT
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries", imports = []))
    public fun knownValues(): Array<CouponType> = knownEntries.toTypedArray()

    /**
     * This never throws. Any raw value without a matching entry, such as one added on the server
     * later, becomes UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): CouponType = CouponType.entries.firstOrNull { it.rawValue == rawValue }
      ?: UNKNOWN__
  }
}
