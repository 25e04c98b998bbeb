/*
 * Nullable deviceId and customerId alongside a required error object.
 */
package de.tormetra.mobile.wicloud.client.v2.models.auth

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class RegisterDeviceResponse(
    val deviceId: String?,
    val customerId: String?,
    val error: WicloudError
)
