/*
 * GraphQL input object with three optional nullable string fields, each defaulting to Absent so
 * unset ones are omitted.
 */
package com.tormetra.android.pos.wicloud.auth.type

import com.apollographql.apollo.api.Optional

data class RsaOtherPrimesInfoInput(
    val d: Optional<String?> = Optional.Absent,
    val r: Optional<String?> = Optional.Absent,
    val t: Optional<String?> = Optional.Absent
)
