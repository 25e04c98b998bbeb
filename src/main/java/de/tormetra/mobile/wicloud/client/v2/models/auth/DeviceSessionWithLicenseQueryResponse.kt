/*
 * Wraps a device session that may be absent; isFromCache defaults to false and cacheAge to null,
 * while error must always be given.
 */
package de.tormetra.mobile.wicloud.client.v2.models.auth

import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceSessionWithLicenceQuery
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

import kotlin.time.Instant

data class DeviceSessionWithLicenseQueryResponse(
    val deviceSession: GetDeviceSessionWithLicenceQuery.DeviceSession? = null,
    val isFromCache: Boolean = false,
    val cacheAge: Instant? = null,
    val error: WicloudError
)
