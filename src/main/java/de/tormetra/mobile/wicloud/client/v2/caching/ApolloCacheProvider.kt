package de.tormetra.mobile.wicloud.client.v2.caching

import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory

/**
 * Creates a normalized cache factory for the given database name.
 */
interface ApolloCacheProvider {
    fun create(dbName: String): NormalizedCacheFactory
}
