/*
 * Declares lookups keyed by cashdesk serial: the TSE and SCU configuration, both also scoped by
 * location and, for SCU, by wiuuid, plus service authentication. The two config queries take a
 * forceRefresh flag. Every suspend query has a non-suspending Java twin with the same parameters.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.ServiceAuthResult
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.SCUResponse
import de.tormetra.mobile.wicloud.client.v2.models.fiscal.TSEResponse

interface FiskalyQueryClient {
    suspend fun getTSEConfig(cashDeskSerial: String, locationId: String, forceRefresh: Boolean): TSEResponse
    fun getTSEConfigJava(cashDeskSerial: String, locationId: String, forceRefresh: Boolean): TSEResponse
    suspend fun getSCUConfig(cashDeskSerial: String, locationId: String, wiuuid: String, forceRefresh: Boolean): SCUResponse
    fun getSCUConfigJava(cashDeskSerial: String, locationId: String, wiuuid: String, forceRefresh: Boolean): SCUResponse
    suspend fun getServiceAuth(cashDeskSerial: String): ServiceAuthResult
    fun getServiceAuthJava(cashDeskSerial: String): ServiceAuthResult
}
