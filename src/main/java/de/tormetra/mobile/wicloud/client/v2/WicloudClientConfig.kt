/*
 * Supplies the server URL, signing key provider and alias, and caching mode that
 * ApolloClientFactory reads.
 */
package de.tormetra.mobile.wicloud.client.v2

import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode
import de.tormetra.mobile.wicloud.client.v2.sign.KeyProvider

interface WicloudClientConfig {
    val baseUrl: String
    val keyProvider: KeyProvider
    val keyAlias: String
    val cachingMode: CachingMode
}
