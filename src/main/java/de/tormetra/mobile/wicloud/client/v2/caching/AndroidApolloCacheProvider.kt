/*
 * Builds SQL-backed Apollo caches whose database file lives in the app's standard database
 * directory, resolved from dbName.
 */
package de.tormetra.mobile.wicloud.client.v2.caching

import android.content.Context

import com.apollographql.apollo.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory

class AndroidApolloCacheProvider(private val context: Context) : ApolloCacheProvider {
    override fun create(dbName: String): NormalizedCacheFactory {
        return SqlNormalizedCacheFactory(dbName, context.applicationContext.getDatabasePath(dbName).parent)
    }
}
