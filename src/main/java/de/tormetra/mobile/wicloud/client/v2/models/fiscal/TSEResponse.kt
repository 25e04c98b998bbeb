/*
 * hasError defaults to false; serviceAuth may be null, tseConfig may not.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class TSEResponse(
    val tseConfig: FiskalyTSE,
    val serviceAuth: ServiceAuth?,
    val hasError: Boolean = false
)
