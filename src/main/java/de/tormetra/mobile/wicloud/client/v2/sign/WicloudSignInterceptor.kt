/*
 * Signs each outgoing Apollo GraphQL request. The operation is rebuilt as a JSON body string and
 * signed with the configured key alias. The device id and the Base64URL signature are then added
 * as HTTP headers before the chain proceeds. The device id is derived lazily from the provider's
 * public key. If any step throws, the error is logged and the original unsigned request is sent.
 */
package de.tormetra.mobile.wicloud.client.v2.sign

import co.touchlab.kermit.Logger

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.variablesJson
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain

import de.tormetra.mobile.wicloud.client.v2.models.utils.FullPayload

import kotlinx.coroutines.flow.Flow

open class WicloudSignInterceptor(
    private val signer: Signer,
    private val keyProvider : KeyProvider,
    private val config : KeyConfig
) : ApolloInterceptor {
    /**
     * First read happens inside the try below, so a failing getKeyPair is caught, and lazy retries
     * on the next request.
     */
    private val deviceId: String by lazy {
        keyProvider.getKeyPair(config).publicKey.encodeToDeviceId()
    }

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        try {
            val adapters = CustomScalarAdapters.Empty
            val payloadBytes = FullPayload(
                operationName = request.operation.name(),
                vars = request.operation.variablesJson(adapters),
                query = request.operation.document()
            ).getFullPayloadString().encodeToByteArray()

            // No with(signer) scope is active, so this calls the top-level extension in this
            // package, not the Signer member.
            val signatureBase64 = signer.sign(config.keyAlias, payloadBytes).encodeBase64Url()

            val newRequest = request.newBuilder()
                .addHttpHeader("WICLOUD_DEVICE_ID", deviceId)
                .addHttpHeader("WICLOUD_DEVICE_SIGNATURE", signatureBase64)
                .build()

            return chain.proceed(newRequest)
        } catch (e: Exception) {
            Logger.e("Error", e)
        }
        // Reached only after an exception, sending the request without signature headers.
        return chain.proceed(request)
    }
}
