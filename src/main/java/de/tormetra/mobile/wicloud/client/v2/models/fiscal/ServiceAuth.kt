/*
 * Pairs an optional endpoint with a required ServiceAuth1 token holder.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class ServiceAuth(
    val serviceEndpoint: String? = null,
    val serviceAuth: ServiceAuth1
)
