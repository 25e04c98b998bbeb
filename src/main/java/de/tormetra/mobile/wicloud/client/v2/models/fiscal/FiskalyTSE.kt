/*
 * Carries nullable TSE fields, all defaulting to null; only manufacturer is var, so it can be
 * reassigned.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class FiskalyTSE (
    var manufacturer: String? = null,
    val certificate: String? = null,
    val serialNumber: String? = null,
    val sigAlgo: String? = null,
    val sigTimestampAlgo: String? = null,
    val publicKey: String? = null,
    val tssId: String? = null,
    val clientId: String? = null
)
