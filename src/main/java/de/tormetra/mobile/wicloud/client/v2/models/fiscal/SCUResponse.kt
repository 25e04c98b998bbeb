/*
 * Wraps a required FiskalySCU with an error flag that defaults to false.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class SCUResponse (
    val scuConfig: FiskalySCU,
    val hasError: Boolean = false
)
