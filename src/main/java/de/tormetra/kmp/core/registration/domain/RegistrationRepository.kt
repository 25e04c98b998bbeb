/*
 * Both registration variants send the app name, the device's public key and a callback URL. Events
 * come back as AuthenticateDeviceResponse, either as a Flow or through a callback.
 */
package de.tormetra.kmp.core.registration.domain

import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.GetDeviceSessionResponse
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey
import kotlinx.coroutines.flow.Flow

/**
 * wicloud side of the registration: the AutenticateDevice subscription and the device session queries.
 */
interface RegistrationRepository {
    /**
     * The app name and callback URL may be null here.
     */
    fun register(appName: String?, jwk: JSONWebKey, callbackUrl: String?): Flow<AuthenticateDeviceResponse>

    /**
     * The app name must be given here, unlike register; the call returns immediately and events
     * arrive later on onMessage.
     */
    fun registerWithCallbacks(
        appName: String,
        jwk: JSONWebKey,
        callbackUrl: String?,
        onMessage: (AuthenticateDeviceResponse) -> Unit
    )

    /**
     * Device session without licence data.
     */
    suspend fun getDeviceSession(): GetDeviceSessionResponse

    /**
     * Device session together with its licence.
     */
    suspend fun getDeviceSessionWithLicence(): DeviceSessionWithLicenseQueryResponse

    /**
     * Drops cached GraphQL results, so later reads have to go to the server.
     */
    suspend fun clearCache()
}
