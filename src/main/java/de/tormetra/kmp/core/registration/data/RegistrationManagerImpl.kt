/*
 * Decides whether the device must register and, if so, sends its RSA public key as a JSON Web Key
 * to the registration repository. There are two entry points, one returning a Flow and one
 * reporting through a callback. Both check isRegistered first, then reuse the key pair stored for
 * keyConfig or create one through CryptoManager. The session, licence and cache calls pass
 * straight through to the repository.
 */
package de.tormetra.kmp.core.registration.data

import de.tormetra.kmp.core.domain.crypto.CryptoManager
import de.tormetra.kmp.core.domain.crypto.KeyConfig
import de.tormetra.kmp.core.domain.crypto.RsaKeyInfo
import de.tormetra.kmp.core.domain.crypto.toJsonWebKey
import de.tormetra.kmp.core.registration.domain.RegistrationManager
import de.tormetra.kmp.core.registration.domain.RegistrationRepository
import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.GetDeviceSessionResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.mapping.AuthenticationDeviceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegistrationManagerImpl(
    private val registrationRepository: RegistrationRepository,
    private val keyConfig: KeyConfig
):RegistrationManager {

    /**
     * When registered, this returns a one-element flow holding AUTHORIZED, so callers get the same
     * shape as a repository result; otherwise the repository's flow is returned unchanged.
     */
    override suspend fun checkRegistration(appName: String?, callbackURL: String?): Flow<AuthenticateDeviceResponse> {
        return if(isRegistered()) {
            flow {
                emit(AuthenticateDeviceResponse(AuthenticationDeviceStatus.AUTHORIZED))
            }
        } else {
            registrationRepository.register(appName, getPublicKey().toJsonWebKey(), callbackURL)
        }
    }

    /**
     * The lookup runs before generation so an existing key pair is reused rather than replaced; a
     * new pair is generated only when getKeyPair returns null.
     */
    private fun getPublicKey():RsaKeyInfo {
        val keyPair = CryptoManager.getKeyPair(keyConfig)
        if(keyPair != null) return keyPair
        return CryptoManager.generateKeyPair(keyConfig)
    }

    /**
     * Makes the same decision as checkRegistration, but results arrive through onMessage, and each
     * repository status is forwarded as is.
     */
    override fun checkRegistrationWithCallback(
        appName:String,
        callbackURL: String?,
        onMessage:(AuthenticateDeviceResponse) -> Unit) {

        if (isRegistered()) {
            onMessage(AuthenticateDeviceResponse(AuthenticationDeviceStatus.AUTHORIZED))
        } else {
            registrationRepository.registerWithCallbacks(
                appName = appName,
                jwk = getPublicKey().toJsonWebKey(),
                callbackUrl = callbackURL
            ) { status ->
                onMessage(status)
            }
        }
    }

    override suspend fun getDeviceSession(): GetDeviceSessionResponse {
        return registrationRepository.getDeviceSession()
    }

    override suspend fun getDeviceSessionWithLicence(): DeviceSessionWithLicenseQueryResponse {
        return registrationRepository.getDeviceSessionWithLicence()
    }

    override suspend fun clearCache() {
        registrationRepository.clearCache()
    }

    fun isRegistered(): Boolean {
        return false
    }
}
