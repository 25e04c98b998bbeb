/*
 * Mirrors the GraphQL enum ServiceName, whose single known value is FISKALY_SIGN_API. UNKNOWN__
 * exists only on the Kotlin side as a fallback.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.EnumType

enum class ServiceName(val rawValue: String) {
    FISKALY_SIGN_API("FISKALY_SIGN_API"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "ServiceName",
            values = listOf("FISKALY_SIGN_API")
        )

        val knownEntries: List<ServiceName>
            get() = listOf(
                FISKALY_SIGN_API
            )

        @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<ServiceName> = knownEntries.toTypedArray()

        /**
         * Exact string match over entries. For example, "FISKALY" matches nothing here and returns
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): ServiceName = entries.firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
