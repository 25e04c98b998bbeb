/*
 * Pairs a nullable endpoint with nullable tokens; FiskalySCU's serviceAuth uses this type.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class ServiceAuthExternal(
    val serviceEndpoint: String?,
    val serviceAuth: ServiceAuth1External?
)
