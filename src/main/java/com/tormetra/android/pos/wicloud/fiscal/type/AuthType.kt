/*
 * Mirrors the GraphQL enum AuthType and adds UNKNOWN__ as a catch-all. Both the schema type and
 * knownEntries leave UNKNOWN__ out.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.EnumType

enum class AuthType(val rawValue: String) {
    BEARER("BEARER"),
    JWT("JWT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "AuthType",
            values = listOf("BEARER", "JWT")
        )

        val knownEntries: List<AuthType>
            get() = listOf(
                BEARER,
                JWT
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<AuthType> = knownEntries.toTypedArray()

        /**
         * Matches rawValue exactly and case-sensitively. Any other string, such as "bearer", falls
         * back to UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: String): AuthType = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
