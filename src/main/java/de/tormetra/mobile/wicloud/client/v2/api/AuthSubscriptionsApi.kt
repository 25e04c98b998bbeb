package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Two ways to consume authenticateDevice. One delivers each event to callbacks within the caller's
 * scope. The other returns a Flow that the caller collects.
 */
interface AuthSubscriptionsApi {

    /**
     * Subscribe to authenticateDevice subscription and deliver all events via callback
     */
    fun authenticateDeviceWithCallback(scope: CoroutineScope, app: String, publicKey: JSONWebKey, callbackUrl: String, onEvent: (AuthenticateDeviceResponse) -> Unit, onError: (Throwable) -> Unit)

    /**
     * Subscribe to authenticateDevice subscription return events as Flow
     */
    fun authenticateDeviceFlow(app: String, key: JSONWebKey, callbackUrl: String): Flow<AuthenticateDeviceResponse>
}
