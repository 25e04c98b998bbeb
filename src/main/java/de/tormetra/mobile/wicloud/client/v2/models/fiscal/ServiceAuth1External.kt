/*
 * Holds nullable access and refresh tokens; neither has a default value.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class ServiceAuth1External(
    val accessToken: String?,
    val refreshToken: String?
)
