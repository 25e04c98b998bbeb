/*
 * Wraps device authentication calls to a GraphQL backend, made through an ApolloClient, behind
 * DeviceAuthApi, with results delivered through a CompletableFuture that the caller passes in.
 * Each networked method returns at once and runs its request in a new coroutine on the IO
 * dispatcher, then completes or fails the future from there. Only hasDeviceSession points the URL
 * interceptor at the licence repository's service URL before it queries. Local methods complete
 * their future synchronously.
 */
package com.tormetra.android.pos.wicloud.service.v1.controller

import com.apollographql.apollo.ApolloClient
import com.tormetra.android.common.util.DatetimeUtils
import com.tormetra.android.log.WiLog
import com.tormetra.android.pos.repository.LicenceRepository
import com.tormetra.android.pos.util.UrlInterceptor
import com.tormetra.android.pos.wicloud.auth.GetDeviceSessionQuery
import com.tormetra.android.pos.wicloud.auth.RegisterDeviceMutation
import com.tormetra.android.pos.wicloud.model.Device
import com.tormetra.android.pos.wicloud.service.DeviceAuthApi
import com.tormetra.android.pos.wicloud.utils.WicloudKeyHelper

import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse
import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey

import java9.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceAuthApiControllerV1Impl(private val authClient: ApolloClient,
                                    private val wicloudKeyHelper: WicloudKeyHelper,
                                    private val urlInterceptor: UrlInterceptor,
                                    private val licenceRepository: LicenceRepository
): DeviceAuthApi {

    /**
     * A response carrying GraphQL errors fails the future with their text, and a thrown exception
     * fails it with only its message. The customer id completes as null when the data or
     * deviceSession is absent.
     */
    override fun getDeviceSessionCustomerId(callback: CompletableFuture<String>) {

        // The timestamp is taken on the calling thread, in seconds, cut to Int, before the
        // coroutine starts.
        val currentTimestampUTC = (DatetimeUtils.currentTimeMillisUTC() / 1000).toInt()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = GetDeviceSessionQuery(timestamp = currentTimestampUTC)
                val mainresponse = authClient.query(query).execute()
                // A transport failure is stored on the response instead of thrown, so it is
                // rethrown here to reach the catch.
                mainresponse.exception?.let { throw it }
                if(!mainresponse.hasErrors()) {
                    val id = mainresponse.data?.deviceSession?.customer
                    callback.complete(id)
                }
                else {
                    callback.completeExceptionally(Throwable(mainresponse.errors?.toString()))
                }

            }
            catch(ex: Exception) {
                WiLog.e(LOGTAG, "Error", ex, true)
                callback.completeExceptionally(Throwable(ex.message))
            }
        }

    }

    /**
     * Completes with null immediately and makes no request.
     */
    override fun getDevice(callback: CompletableFuture<Device>) {

        // Nothing to do
        callback.complete(null)

    }

    /**
     * GraphQL errors complete the future with false rather than failing it. Only thrown exceptions
     * fail it, and they are passed through unwrapped.
     */
    override fun hasDeviceSession(cf: CompletableFuture<Boolean>) {
        val currentTimestampUTC = (DatetimeUtils.currentTimeMillisUTC() / 1000).toInt()
        updateEndpointUrl()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = GetDeviceSessionQuery(timestamp = currentTimestampUTC)
                val response = authClient.query(query).execute()
                response.exception?.let { throw it }
                if(!response.hasErrors()) {
                    cf.complete(true)
                }
                else {
                    cf.complete(false)
                }
            }
            catch (ex: Exception) {
                WiLog.e(LOGTAG, "Error", ex, true)
                cf.completeExceptionally(ex)
            }
        }
    }

    /**
     * The lambda reads wicloudServiceUrl each time it is invoked, not once when it is set.
     */
    private fun updateEndpointUrl() {
        urlInterceptor.setBaseUrlSupplier { licenceRepository.wicloudServiceUrl}
    }

    /**
     * Fails every call with UnsupportedOperationException and ignores all its arguments.
     */
    override fun registerCashdesk(callback: CompletableFuture<RegisterCashdeskResponse>,
                                  customerID: String,
                                  cashdesknumber: String,
                                  cashdeskserial: String) {
        callback.completeExceptionally(UnsupportedOperationException("Kassenmeldung gibt es erst in Wicloud V2"))
    }

    /**
     * The public key is converted into the mutation's input type before the token registration is
     * sent. The boolean result may be null when the response has no data.
     */
    override fun registerDevice(cf: CompletableFuture<Boolean>, token: String, publicKey: JSONWebKey, cashdesknumber: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val jsonWebKeyInput = wicloudKeyHelper.getPublicKeyAsJsonWebKeyInput(publicKey)
                val registerDeviceMutation = RegisterDeviceMutation(token, jsonWebKeyInput)
                val mainresponse = authClient.mutation(registerDeviceMutation).execute()
                mainresponse.exception?.let { throw it }

                if (!mainresponse.hasErrors()) {
                    val result = mainresponse.data?.addDeviceByToken
                    cf.complete(result)
                } else {
                    cf.completeExceptionally(Throwable(mainresponse.errors?.toString()))
                }
            } catch (ex: Exception) {
                WiLog.e(LOGTAG, "Error", ex, true)
                cf.completeExceptionally(Throwable(ex.message))
            }
        }
    }

    companion object {
        /**
         * Uses the fully qualified class name as the log tag.
         */
        private val LOGTAG: String = DeviceAuthApiControllerV1Impl::class.java.getName()
    }

}
