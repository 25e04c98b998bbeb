package de.tormetra.kmp.core.license.data.scheduler

import de.tormetra.kmp.core.data.logging.KermitLogger
import de.tormetra.kmp.core.license.domain.LicenseRepository

class LicenseSyncScheduler(
    private val licenseRepository: LicenseRepository,
    private val scheduler: PeriodicTaskScheduler
) {
    // Startet den periodischen Sync
    fun start() {
        // The lambda is handed over, but each periodic run executes FetchLicenseTaskWorker, which
        // calls performSync on the Koin instance.
        scheduler.schedule(task = { performSync() }, intervalMinutes = 1L)
    }

    // Führt den Synchronisationsprozess aus
    suspend fun performSync() {
        KermitLogger.info("Performing license sync...")
        licenseRepository.fetchLicence() // Holt die Lizenz
    }

    // Stoppt den Sync
    fun stop() {
        // Cancels by the unique work name, so it also stops work enqueued in an earlier app
        // process.
        scheduler.cancel()
    }
}
