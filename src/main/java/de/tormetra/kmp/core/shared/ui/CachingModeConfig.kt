package de.tormetra.kmp.core.shared.ui

/**
 * Each case is translated one to one by mapToCachingMode, so a new case needs a matching branch
 * there before it compiles.
 */
sealed class CachingModeConfig {
    /**
     * Kein Caching von Antworten.
     */
    object None : CachingModeConfig()

    /**
     * Speichert Antworten persistent in einer lokalen Datenbank.
     * 
     * @param dbName Der Name der Datenbank für das Caching.
     */
    data class Persistent(val dbName: String) : CachingModeConfig()

    /**
     * Speichert Antworten im Arbeitsspeicher.
     * 
     * @param maxSizeBytes Maximale Größe des Caches in Bytes.
     * @param expireAfterMillis Zeit in Millisekunden, nach der ein Eintrag ungültig wird.
     */
    data class InMemory(val maxSizeBytes: Int, val expireAfterMillis: Long) : CachingModeConfig()
}
