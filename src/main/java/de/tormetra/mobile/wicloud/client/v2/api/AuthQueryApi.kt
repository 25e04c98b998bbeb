/*
 * Declares the device status and device session queries. Each suspend query has a non-suspending
 * twin with a Java suffix that returns the same response type directly. The session-with-licence
 * pair takes a FetchPolicy, so each caller chooses between the network and the normalized cache.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import com.apollographql.apollo.cache.normalized.FetchPolicy

import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceStatusResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.GetDeviceSessionResponse

interface AuthQueryApi {
    suspend fun getDeviceStatus(): DeviceStatusResponse
    fun getDeviceStatusJava(): DeviceStatusResponse

    suspend fun getDeviceSession(): GetDeviceSessionResponse
    fun getDeviceSessionJava(): GetDeviceSessionResponse

    suspend fun getDeviceSessionWithLicenceQuery(fetchPolicy: FetchPolicy): DeviceSessionWithLicenseQueryResponse
    fun getDeviceSessionWithLicenceQueryJava(fetchPolicy: FetchPolicy): DeviceSessionWithLicenseQueryResponse
}
