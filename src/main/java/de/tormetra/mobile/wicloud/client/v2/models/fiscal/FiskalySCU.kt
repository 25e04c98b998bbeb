/*
 * Groups optional cash register, SCU and service auth parts, each defaulting to null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class FiskalySCU(
    val cashRegister: CashRegisterExternal? = null,
    val scu: Scu1External? = null,
    val serviceAuth: ServiceAuthExternal? = null
)
