/*
 * Builds, once at construction, the two Apollo clients the library uses. A base client sends
 * operations over HTTP and subscriptions over a WebSocket with GraphQLWsProtocol to the configured
 * base URL, adds a LoggingApolloInterceptor and maps the DateTime scalar. The signing client is
 * derived from it and adds the signing interceptor, plus a normalized cache when the caching mode
 * yields a cache factory. Both getters return these same instances on every access.
 */
package de.tormetra.mobile.wicloud.client.v2

import com.apollographql.adapter.datetime.KotlinxLocalDateTimeAdapter
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.doNotStore
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.ws.GraphQLWsProtocol
import com.apollographql.apollo.network.ws.WebSocketNetworkTransport

import de.tormetra.mobile.wicloud.client.v2.auth.type.DateTime
import de.tormetra.mobile.wicloud.client.v2.caching.ApolloCacheProvider
import de.tormetra.mobile.wicloud.client.v2.caching.toApolloCacheFactory
import de.tormetra.mobile.wicloud.client.v2.sign.KeyConfig
import de.tormetra.mobile.wicloud.client.v2.sign.RequestSignerFactory
import de.tormetra.mobile.wicloud.client.v2.sign.WicloudSignInterceptor
import de.tormetra.mobile.wicloud.client.v2.util.LoggingApolloInterceptor

/**
 * Every config property is read during construction, so later changes to what the config returns
 * never reach the clients.
 */
class ApolloClientFactory (private val cacheProvider: ApolloCacheProvider, private val config: WicloudClientConfig)  {

    /**
     * The signer and the interceptor get the same key provider and each its own KeyConfig built
     * from the same alias.
     */
    private val signInterceptor = WicloudSignInterceptor(signer = RequestSignerFactory.create(keyProvider = config.keyProvider, config = KeyConfig(config.keyAlias)), keyProvider = config.keyProvider, config = KeyConfig(config.keyAlias))

    private val apolloClientWithoutSigning = ApolloClient.Builder().serverUrl(config.baseUrl)
        .addInterceptor(LoggingApolloInterceptor())
        .subscriptionNetworkTransport(
            WebSocketNetworkTransport.Builder().serverUrl(config.baseUrl).protocol(GraphQLWsProtocol.Factory()).build()
        )
        .addCustomScalarAdapter(DateTime.type, KotlinxLocalDateTimeAdapter)
        .build()

    /**
     * newBuilder carries over the base client's URL, logging interceptor, WebSocket transport and
     * scalar adapter, so the signing interceptor is appended after the logging one.
     */
    private val apolloClientWithSigning = apolloClientWithoutSigning.newBuilder()
        .addInterceptor(signInterceptor)
        .apply {
            // A null cache factory leaves the signing client without a normalized cache, and the
            // unsigned client never gets one; these cache settings are client-wide defaults that a
            // single call can override.
            config.cachingMode.toApolloCacheFactory(cacheProvider)?.let {
                cacheFactory ->
                    normalizedCache(cacheFactory)
                    // results are not written to the cache
                    doNotStore(true)
                    // try the network first, then the normalized cache
                    fetchPolicy(FetchPolicy.NetworkFirst)
            }
        }
        .build()

    val clientWithoutSigning: ApolloClient
        get() = apolloClientWithoutSigning

    val clientWithSigning: ApolloClient
        get() = apolloClientWithSigning
}
