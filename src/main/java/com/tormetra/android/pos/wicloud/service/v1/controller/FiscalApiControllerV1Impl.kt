/*
 * Fetches fiscal configuration from a GraphQL backend through Apollo and hands results back
 * through caller-supplied CompletableFuture objects. getTSEConfig and getServiceAuth each launch a
 * coroutine on the IO dispatcher, run one query, fail the future on GraphQL errors or a response
 * exception, and otherwise map the generated response types to model types. addTSEUsing and
 * getSCUConfig run no query and fail their futures at once. getServiceAuth reads the wiuuid from
 * the preferences repository, while getTSEConfig takes it as an argument.
 */
package com.tormetra.android.pos.wicloud.service.v1.controller

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.tormetra.android.log.WiLog
import com.tormetra.android.pos.repository.WicashPreferencesRepository
import com.tormetra.android.pos.wicloud.fiscal.GetServiceAuthQuery
import com.tormetra.android.pos.wicloud.fiscal.GetTSEQuery
import com.tormetra.android.pos.wicloud.fiscal.type.AuthType
import com.tormetra.android.pos.wicloud.model.FiskalyTSE
import com.tormetra.android.pos.wicloud.model.SCUConfig
import com.tormetra.android.pos.wicloud.model.ServiceAuth
import com.tormetra.android.pos.wicloud.model.TSEConfig
import com.tormetra.android.pos.wicloud.service.FiscalApi

import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput

import java9.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FiscalApiControllerV1Impl(
    private val fiscalClient: ApolloClient,
    private val preferencesRepository: WicashPreferencesRepository
): FiscalApi {

    companion object {
        private val LOGTAG = FiscalApiControllerV1Impl::class.java.name
    }

    /**
     * Returns immediately; the result arrives later on cf, completed from an IO dispatcher thread.
     */
    override fun getTSEConfig(cf :CompletableFuture<TSEConfig>, locationId:String, wiuuid:String, cashdeskserial:String) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val getTSEQuery =
                    GetTSEQuery(Optional.presentIfNotNull(locationId), wiuuid, cashdeskserial)
                val response = fiscalClient.query(getTSEQuery).execute()
                // Either GraphQL errors or a response exception fails the future, so partial data
                // is never mapped.
                if (response.hasErrors() || response.exception != null) {
                    // Prefers the exception message and falls back to the error list text; the
                    // original exception is not kept as the cause.
                    cf.completeExceptionally(Throwable(response.exception?.message ?: response.errors?.toString()))
                    return@launch
                }
                // If data or the fragment is missing, result is null and the mapper still builds a
                // config of empty strings.
                val result = response.data?.getTSEConfig?.onTSEConfig
                cf.complete(mapToTSEConfig(result))
            } catch (e: Exception){
                // Only this method logs failures; getServiceAuth passes them on without logging.
                WiLog.e(LOGTAG, "Error", e, true)
                cf.completeExceptionally(Throwable(e.message))
            }
        }
    }

    /**
     * Every absent field becomes an empty string, so a null input yields an all-empty TSEConfig
     * with auth type JWT.
     */
    private fun mapToTSEConfig(result: GetTSEQuery.OnTSEConfig?): TSEConfig {
        val fiskalyTSEDTO = result?.tse?.onFiskalyTSE
        val fiskalyTSE = FiskalyTSE(
            fiskalyTSEDTO?.manufacturer?.rawValue ?: "",
            fiskalyTSEDTO?.certificate ?: "",
            fiskalyTSEDTO?.serialNumber ?: "",
            fiskalyTSEDTO?.sigAlgo ?: "",
            fiskalyTSEDTO?.sigTimestampFormat ?: "",
            fiskalyTSEDTO?.publicKey ?: "",
            fiskalyTSEDTO?.tssId ?: "",
            fiskalyTSEDTO?.clientId ?: ""
        )

        val serviceAuth = result?.serviceAuth
        // Any auth type other than BEARER, including a null serviceAuth, maps to JWT.
        val authType = if(serviceAuth?.authType == AuthType.BEARER ) com.tormetra.android.pos.wicloud.model.AuthType.BEARER else com.tormetra.android.pos.wicloud.model.AuthType.JWT
        return TSEConfig(
            fiskalyTSE,
            ServiceAuth(
                serviceAuth?.name?.rawValue ?: "",
                serviceAuth?.serviceendpoint ?: "",
                authType,
                serviceAuth?.serviceAuth?.onBearerServiceAuth?.accessToken ?: "",
                serviceAuth?.serviceAuth?.onBearerServiceAuth?.refreshToken ?: ""
            )
        )
    }

    override fun addTSEUsing(
        callback: CompletableFuture<AddTSEUsingResponse>?,
        externalTSSInput: ExternalTSSInput?,
        externalSubmissionClientInput: ExternalSubmissionClientInput?
    ) {
        // The callback is nullable; when it is null this call does nothing.
        callback?.completeExceptionally(UnsupportedOperationException("addTSEUsing gibt es erst in Wicloud V2"))
    }

    override fun getServiceAuth(cf: CompletableFuture<ServiceAuth>) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                // The wiuuid is read inside the coroutine, so the repository is accessed on the IO
                // thread.
                val wiuuid = preferencesRepository.getWiuuid()
                val getServiceAuthQuery = GetServiceAuthQuery(wiuuid)
                val response = fiscalClient.query(getServiceAuthQuery).execute()
                if (response.hasErrors() || response.exception != null) {
                    // The error list text becomes the message and the response exception is kept
                    // as the cause.
                    cf.completeExceptionally(Throwable(response.errors?.toString(), response.exception))
                    return@launch
                }
                // data may be null; then mapToServiceAuth receives null and returns a ServiceAuth
                // with an empty name and JWT auth type.
                response.data.let {
                    cf.complete(mapToServiceAuth(it?.getServiceAuth))
                }
            } catch (e: Exception) {
                // The caught exception is passed to the future unchanged, not wrapped.
                cf.completeExceptionally(e)
            }
        }
    }

    /**
     * Unlike mapToTSEConfig, only the name defaults to an empty string; endpoint and tokens stay
     * null when absent.
     */
    private fun mapToServiceAuth(response: GetServiceAuthQuery.GetServiceAuth?) : ServiceAuth {
        return ServiceAuth(
            response?.name?.rawValue ?: "",
            response?.serviceendpoint,
            if(response?.authType == AuthType.BEARER ) com.tormetra.android.pos.wicloud.model.AuthType.BEARER else com.tormetra.android.pos.wicloud.model.AuthType.JWT,
            response?.serviceAuth?.onBearerServiceAuth?.accessToken,
            response?.serviceAuth?.onBearerServiceAuth?.refreshToken
        )
    }

    override fun getSCUConfig(
        callback: CompletableFuture<SCUConfig>,
        locationId: String,
        wiuuid: String,
        cashdeskserial: String
    ) {
        // Runs no query and fails the future synchronously on the calling thread.
        callback.completeExceptionally(UnsupportedOperationException("SCU-Konfiguration gibt es erst in Wicloud V2"))
    }
}
