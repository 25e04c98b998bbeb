/*
 * Key fields kty, n and e are required; use and alg default to null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.signing

data class JSONWebKey(
    val kty: String,
    val n: String,
    val e: String,
    val use: String? = null,
    val alg: String? = null
)
