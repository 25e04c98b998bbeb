package de.tormetra.kmp.core.registration.domain

import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.GetDeviceSessionResponse
import kotlinx.coroutines.flow.Flow

/**
 * Registration of this device with wicloud: the device sends its public key and waits until a user
 * authorises it.
 */
interface RegistrationManager {
    suspend fun checkRegistration(appName: String?, machineName: String?): Flow<AuthenticateDeviceResponse>

    fun checkRegistrationWithCallback(
        appName: String,
        callbackURL: String?,
        onMessage: (AuthenticateDeviceResponse) -> Unit
    )

    suspend fun getDeviceSession(): GetDeviceSessionResponse

    suspend fun getDeviceSessionWithLicence(): DeviceSessionWithLicenseQueryResponse

    suspend fun clearCache()
}
