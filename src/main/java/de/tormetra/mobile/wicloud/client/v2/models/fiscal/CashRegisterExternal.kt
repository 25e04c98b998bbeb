/*
 * Holds a cash register id that may be null and is referenced optionally by FiskalySCU.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class CashRegisterExternal(
    val id: String?
)
