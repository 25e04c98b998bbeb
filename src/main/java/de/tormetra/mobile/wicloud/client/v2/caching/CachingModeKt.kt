/*
 * Turns a CachingMode into an Apollo cache factory. None yields null, meaning no cache; InMemory
 * passes its limits directly; Persistent delegates to the supplied provider.
 */
@file:JvmName("CachingModeKt")

package de.tormetra.mobile.wicloud.client.v2.caching

import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory

fun CachingMode.toApolloCacheFactory(cacheProvider: ApolloCacheProvider): NormalizedCacheFactory? {
    return when (this) {
        is CachingMode.None -> null
        is CachingMode.InMemory -> MemoryCacheFactory(maxSizeBytes, expireAfterMillis)
        is CachingMode.Persistent -> cacheProvider.create(dbName)
    }
}
