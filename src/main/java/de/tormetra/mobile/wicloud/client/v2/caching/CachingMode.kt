package de.tormetra.mobile.wicloud.client.v2.caching

/**
 * Selects whether responses are cached: not at all, in memory, or in a named database.
 */
sealed class CachingMode {
    object None : CachingMode()
    data class InMemory(val maxSizeBytes: Int, val expireAfterMillis: Long) : CachingMode()
    data class Persistent(val dbName: String) : CachingMode()
}
