/*
 * Only status is required; token, the URLs, deviceID and error default to null, so a bare status
 * is a valid instance.
 */
package de.tormetra.mobile.wicloud.client.v2.models.auth

import de.tormetra.mobile.wicloud.client.v2.models.auth.mapping.AuthenticationDeviceStatus
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class AuthenticateDeviceResponse(
    val status: AuthenticationDeviceStatus,
    val token: String? = null,
    val authURL: String? = null,
    val deviceID: String? = null,
    val callbackURL: String? = null,
    val error: WicloudError? = null
)
