/*
 * Passes registration calls straight through to WicloudClientV2. register hands back the client's
 * authentication Flow, and registerWithCallbacks starts the same subscription in this class's own
 * scope and only logs failures. The session queries and clearCache add nothing but a fixed fetch
 * policy for the licence query.
 */
package de.tormetra.kmp.core.registration.data

import com.apollographql.apollo.cache.normalized.FetchPolicy
import de.tormetra.kmp.core.data.logging.KermitLogger
import de.tormetra.kmp.core.registration.domain.RegistrationRepository
import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2
import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.GetDeviceSessionResponse
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow

/**
 * Registration over the wicloud client. The client wants an app name and a callback URL; a missing
 * one goes out empty.
 */
class RegistrationRepositoryImpl(private val wicloudClient: WicloudClientV2) : RegistrationRepository {

    // registerWithCallbacks does not suspend, so its subscription runs in this scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Null appName or callbackUrl becomes "" via orEmpty. Nothing is sent until the returned Flow
     * is collected, and each collection opens its own subscription.
     */
    override fun register(appName: String?, jwk: JSONWebKey, callbackUrl: String?): Flow<AuthenticateDeviceResponse> =
        wicloudClient.authenticateDeviceFlow(appName.orEmpty(), jwk, callbackUrl.orEmpty())

    /**
     * Returns at once. Events reach onMessage on a Dispatchers.Default thread, so callers that
     * touch UI state must switch threads themselves.
     */
    override fun registerWithCallbacks(
        appName: String,
        jwk: JSONWebKey,
        callbackUrl: String?,
        onMessage: (AuthenticateDeviceResponse) -> Unit
    ) {
        // The SupervisorJob keeps one failed subscription from cancelling other registrations
        // launched in the same scope.
        wicloudClient.authenticateDeviceWithCallback(scope, appName, jwk, callbackUrl.orEmpty(), onMessage) {
            // Only transport failures thrown by the flow land here. Server errors arrive through
            // onMessage as responses whose error is set.
            KermitLogger.error("Geräteregistrierung fehlgeschlagen", it)
        }
    }

    /**
     * Uses the client's default fetch policy, unlike getDeviceSessionWithLicence below.
     */
    override suspend fun getDeviceSession(): GetDeviceSessionResponse = wicloudClient.getDeviceSession()

    /**
     * NetworkFirst asks the server first and only answers from the normalized cache when the
     * network request fails. The result's isFromCache tells which one happened.
     */
    override suspend fun getDeviceSessionWithLicence(): DeviceSessionWithLicenseQueryResponse =
        wicloudClient.getDeviceSessionWithLicenceQuery(FetchPolicy.NetworkFirst)

    /**
     * Clears the store of the client that WicloudClientV2 currently holds, so a following
     * NetworkFirst read can no longer fall back to older cached data.
     */
    override suspend fun clearCache() {
        wicloudClient.clearCache()
    }
}
