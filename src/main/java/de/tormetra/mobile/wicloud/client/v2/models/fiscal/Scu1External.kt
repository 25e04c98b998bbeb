/*
 * Holds a nullable SCU id with no default, referenced from FiskalySCU.
 */
package de.tormetra.mobile.wicloud.client.v2.models.fiscal

data class Scu1External(
    val scuID: String?
)
