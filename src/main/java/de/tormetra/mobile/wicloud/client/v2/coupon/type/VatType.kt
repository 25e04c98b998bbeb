/*
 * Maps the GraphQL VatType enum onto Kotlin constants, each carrying its exact wire string as
 * rawValue, plus an UNKNOWN__ fallback for strings the client does not list. The companion's
 * EnumType names the fourteen known values for Apollo. safeValueOf turns a server string into a
 * constant. knownEntries lists the same fourteen without the fallback.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.type

import com.apollographql.apollo.api.EnumType

enum class VatType(val rawValue: String) {
    DE_1_DEFAULT("DE_1_DEFAULT"),
    DE_2_REDUCED("DE_2_REDUCED"),
    DE_3_MEAN("DE_3_MEAN"),
    DE_4_MEAN("DE_4_MEAN"),
    DE_5_NONE("DE_5_NONE"),
    DE_6_FREE("DE_6_FREE"),
    DE_7_UNKNOWN("DE_7_UNKNOWN"),
    DE_8_REDUCED("DE_8_REDUCED"),
    DE_11_HIST_DEFAULT("DE_11_HIST_DEFAULT"),
    DE_12_HIST_REDUCED("DE_12_HIST_REDUCED"),
    DE_13_HIST_MEAN("DE_13_HIST_MEAN"),
    DE_21_HIST_DEFAULT("DE_21_HIST_DEFAULT"),
    DE_22_HIST_REDUCED("DE_22_HIST_REDUCED"),
    DE_23_HIST_MEAN("DE_23_HIST_MEAN"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        /**
         * Keep this list in step with the constants above; it names only the known values, so
         * UNKNOWN__ is not part of the schema type.
         */
        val type: EnumType = EnumType(
          name = "VatType", values = listOf(
            "DE_1_DEFAULT",
            "DE_2_REDUCED",
            "DE_3_MEAN",
            "DE_4_MEAN",
            "DE_5_NONE",
            "DE_6_FREE",
            "DE_7_UNKNOWN",
            "DE_8_REDUCED",
            "DE_11_HIST_DEFAULT",
            "DE_12_HIST_REDUCED",
            "DE_13_HIST_MEAN",
            "DE_21_HIST_DEFAULT",
            "DE_22_HIST_REDUCED",
            "DE_23_HIST_MEAN"
          )
        )

        /**
         * Returns the [VatType] enum for [rawValue].
         * If an unknown [rawValue] is found, [VatType.UNKNOWN__] is returned
         */
        fun safeValueOf(rawValue: String): VatType {
          // Linear scan over all entries, UNKNOWN__ included; the match is exact and
          // case-sensitive, so "DE_2_REDUCED" returns DE_2_REDUCED while "de_2_reduced" matches
          // nothing and falls back to UNKNOWN__.
          return entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }

        /**
         * Returns all the known enum entries. This excludes [UNKNOWN__]
         */
        val knownEntries: List<VatType>
          get() = listOf(
            DE_1_DEFAULT,
            DE_2_REDUCED,
            DE_3_MEAN,
            DE_4_MEAN,
            DE_5_NONE,
            DE_6_FREE,
            DE_7_UNKNOWN,
            DE_8_REDUCED,
            DE_11_HIST_DEFAULT,
            DE_12_HIST_REDUCED,
            DE_13_HIST_MEAN,
            DE_21_HIST_DEFAULT,
            DE_22_HIST_REDUCED,
            DE_23_HIST_MEAN
          )

        /**
         * Returns all the known enum entries. This excludes [UNKNOWN__]
         */
        @Deprecated(
          message = "Use knownEntries instead",
          replaceWith = ReplaceWith("this.knownEntries"),
        )
        /**
         * Builds a new array from a freshly built knownEntries list on each call, so a caller
         * changing it affects nothing else.
         */
        fun knownValues(): Array<VatType> = knownEntries.toTypedArray()
    }
}
