/*
 * Mirrors the GraphQL enum TSEManufacturer, with the single value FISKALY, plus a Kotlin-only
 * UNKNOWN__ kept out of type and knownEntries.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.EnumType

enum class TSEManufacturer(val rawValue: String) {
    FISKALY("FISKALY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "TSEManufacturer",
            values = listOf("FISKALY")
        )

        val knownEntries: List<TSEManufacturer>
            get() = listOf(
                FISKALY
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<TSEManufacturer> = knownEntries.toTypedArray()

        /**
         * Case-sensitive lookup: "fiskaly" returns UNKNOWN__, so unexpected server values never
         * throw.
         */
        fun safeValueOf(rawValue: String): TSEManufacturer = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
