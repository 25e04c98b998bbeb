/*
 * Holds access and refresh tokens, both optional and defaulting to null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class ServiceAuth1(
    val accessToken: String? = null,
    val refreshToken: String? = null
)
