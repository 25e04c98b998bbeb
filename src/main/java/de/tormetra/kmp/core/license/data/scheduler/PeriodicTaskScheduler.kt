/*
 * Enqueues and cancels one periodic WorkManager job, named license_sync, whose runs execute
 * FetchLicenseTaskWorker; both methods use that name, so cancel stops what schedule enqueued.
 */
package de.tormetra.kmp.core.license.data.scheduler

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class PeriodicTaskScheduler(private val context: Context) {
    fun schedule(task: suspend () -> Unit, intervalMinutes: Long) {
        // WorkManager raises periods under 15 minutes to that minimum, so intervalMinutes = 1
        // gives 15.
        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<FetchLicenseTaskWorker>(
                intervalMinutes,
                TimeUnit.MINUTES
            )
                .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "license_sync",
                ExistingPeriodicWorkPolicy.UPDATE,
                periodicWorkRequest
            )
    }

    fun cancel() {
        WorkManager.getInstance(context).cancelUniqueWork("license_sync")
    }
}
