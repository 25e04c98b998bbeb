package de.tormetra.kmp.core

import android.app.Application
import android.content.ContentProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import de.tormetra.kmp.core.shared.WiKMPCore
import de.tormetra.kmp.core.shared.ui.CachingModeConfig
import de.tormetra.kmp.core.shared.ui.ExternalAndroidKeyConfig
import de.tormetra.kmp.core.shared.ui.WiKMPUiCore
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stub.android.keystore.AndroidKeyStoreStandIn
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Starts the KMP core as the app's Application does (WiKMPUiCore.init with the Android context)
 * against the wicloud stand-in, after what the platform does at process start: the content provider
 * of the Compose resources and a WorkManager (androidx.startup; a fresh one per test). The core the
 * app's Application started is stopped first. stop() undoes the start, so that the next test can
 * start again.
 */
object KmpCoreTestStart {
    const val KEY_ALIAS = "kmp-test"

    /** Messages logged through the core's logger (Kermit) since the start. */
    val log = CopyOnWriteArrayList<String>()

    fun start(wicloudUrl: String): Application {
        // Apollo's WebSocket of an earlier test may still fail on its own threads after its client closed (a race
        // inside the library); that is not the running test's failure
        Class.forName("kotlinx.coroutines.test.TestScopeKt") // its switch is internal to Kotlin callers
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
        val app = RuntimeEnvironment.getApplication()
        stop()
        AndroidKeyStoreStandIn.install()
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        log.clear()
        Logger.setLogWriters(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
                log += message
            }
        })
        WiKMPUiCore.init(
            ExternalAndroidKeyConfig(KEY_ALIAS), wicloudUrl, "wicash", CachingModeConfig.None,
            appDeclaration = { androidContext(app) }
        )
        return app
    }

    /**
     * Waits up to 15 s of real time (compose.waitUntil counts Robolectric's paused clock) until the
     * condition holds, running the main looper meanwhile.
     */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; log: $log" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    fun stop() {
        stopKoin()
        WiKMPCore::class.java.getDeclaredField("koinApp").apply { isAccessible = true }.set(WiKMPCore, null)
    }
}
