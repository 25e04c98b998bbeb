/*
 * Sits in the Apollo interceptor chain. The outgoing line is logged when intercept runs, but the
 * response lines are logged only as the returned flow is collected.
 */
package de.tormetra.mobile.wicloud.client.v2.util

import co.touchlab.kermit.Logger

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Logs each operation by name and, for each response, whether it carries errors or an exception.
 */
class LoggingApolloInterceptor : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> {
        val name = request.operation.name()
        Logger.d(TAG) { "-> $name" }
        // onEach passes every response on unchanged, so logging never alters what callers receive.
        return chain.proceed(request).onEach { response ->
            when {
                // The exception takes precedence over errors: a response with both logs only the
                // exception message, at warning level.
                response.exception != null -> Logger.w(TAG) { "<- $name: ${response.exception?.message}" }
                response.hasErrors() -> Logger.w(TAG) { "<- $name: ${response.errors?.joinToString { it.message }}" }
                else -> Logger.d(TAG) { "<- $name" }
            }
        }
    }

    private companion object {
        const val TAG = "WicloudClient"
    }
}
