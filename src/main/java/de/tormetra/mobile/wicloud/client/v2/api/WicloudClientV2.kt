/*
 * Aggregates all feature clients into one interface and adds clearing the cache and replacing the
 * Apollo client together with its signing interceptor.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import com.apollographql.apollo.ApolloClient

import de.tormetra.mobile.wicloud.client.v2.sign.WicloudSignInterceptor

interface WicloudClientV2 : AuthClient, CouponClient, CustomerCardClient, CashdeskClient, FiskalyClient, MailClient {
    fun clearCache()
    fun setApolloClient(client: ApolloClient, signInterceptor: WicloudSignInterceptor)
}
