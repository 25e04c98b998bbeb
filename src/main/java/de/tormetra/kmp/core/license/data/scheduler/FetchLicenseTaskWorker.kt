/*
 * WorkManager worker for the license_sync job: each run takes LicenseSyncScheduler from the global
 * Koin container, awaits performSync, then reports success, so Koin must be started before the job
 * runs.
 */
package de.tormetra.kmp.core.license.data.scheduler

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import org.koin.mp.KoinPlatform

class FetchLicenseTaskWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result {
        // Hole den LicenseSyncScheduler aus Koin und führe die Sync durch
        val scheduler: LicenseSyncScheduler = KoinPlatform.getKoin().get<LicenseSyncScheduler>()
        scheduler.performSync()
        return ListenableWorker.Result.success()
    }
}
