package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.auth.RegisterDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey

/**
 * Results arrive through onSuccess and onError rather than return values. The ...Java variants do
 * not suspend, so Java can call them. The deprecated overloads still require cashDeskSerial and
 * give onSuccess no value. The newer ones drop it and hand back a RegisterDeviceResponse.
 */
interface AuthMutationApi {

    /**
     * Register the device by sending the JSON Web Key
     */
    @Deprecated("Wurde durch Schnittstelle ohne cashdeskSerial ersetzt", ReplaceWith("registerDevice(token, publicKey, onSuccess, onError)"))
    suspend fun registerDevice(token: String, publicKey: JSONWebKey, cashDeskSerial: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    /**
     * Register the device by sending the JSON Web Key
     */
    suspend fun registerDevice(token: String, publicKey: JSONWebKey, onSuccess: (RegisterDeviceResponse) -> Unit, onError: (Throwable) -> Unit)

    /**
     * Register the device by sending the JSON Web Key
     */

    @Deprecated("Wurde durch Schnittstelle ohne cashdeskSerial ersetzt", ReplaceWith("registerDeviceJava(token, publicKey, onSuccess, onError)"))
    fun registerDeviceJava(token: String, publicKey: JSONWebKey, cashDeskSerial: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    /**
     * Register the device by sending the JSON Web Key
     */
    fun registerDeviceJava(token: String, publicKey: JSONWebKey, onSuccess: (RegisterDeviceResponse) -> Unit, onError: (Throwable) -> Unit)
}
