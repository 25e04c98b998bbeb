/*
 * Registers a cashdesk by customer, serial number and cashdesk number, either as a suspend call or
 * through a non-suspending Java variant.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse

interface CashdeskMutationApi {
    suspend fun registerCashdesk(customerId: String, serialNumber: String, cashdeskNumber: String): RegisterCashdeskResponse
    fun registerCashdeskJava(customerId: String, serialNumber: String, cashdeskNumber: String): RegisterCashdeskResponse
}
