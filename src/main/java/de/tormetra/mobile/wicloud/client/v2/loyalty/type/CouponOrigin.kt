package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.EnumType

/**
 * The origin of a coupon.
 */
public enum class CouponOrigin(
  public val rawValue: String,
) {
  /**
   * When the coupon was created by the coupon service
   */
  COUPON_SERVICE("COUPON_SERVICE"),
  /**
   * When the coupon is created manually
   */
  WICASH_MANUAL("WICASH_MANUAL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * UNKNOWN__ is excluded from type.values and knownEntries, unlike the two documented origins.
   */
  ;

  public companion object {
    /**
     * This values list must name the same constants as knownEntries.
     */
    public val type: EnumType = EnumType(
      name = "CouponOrigin",
      values = listOf("COUPON_SERVICE", "WICASH_MANUAL")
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
    /**
     * Deprecated wrapper that returns a new array copy of knownEntries on every call.
     */
    public fun knownValues(): Array<CouponOrigin> = knownEntries.toTypedArray()

    /**
     * The list of all known entries.
     * They don't include the [UNKNOWN__] entry.
     */
    public val knownEntries: List<CouponOrigin>
      get() = listOf(
        COUPON_SERVICE,
        WICASH_MANUAL)

    /**
     * Maps the given [rawValue] to an [CouponOrigin]
     * If [rawValue] doesn't match any of [knownEntries], return [UNKNOWN__]
     */
    public fun safeValueOf(rawValue: String): CouponOrigin = CouponOrigin.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
