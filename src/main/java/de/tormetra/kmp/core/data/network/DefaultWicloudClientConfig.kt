/*
 * Holds the base URL, key alias, key provider and caching mode that a Wicloud client reads through
 * WicloudClientConfig, as immutable values.
 */
package de.tormetra.kmp.core.data.network

import de.tormetra.kmp.core.data.DefaultKeyProvider
import de.tormetra.mobile.wicloud.client.v2.WicloudClientConfig
import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode

class DefaultWicloudClientConfig(
    override val baseUrl: String,
    override val keyAlias: String,
    override val keyProvider: DefaultKeyProvider,
    override val cachingMode: CachingMode,
) : WicloudClientConfig
