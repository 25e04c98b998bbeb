package de.tormetra.kmp.core.shared

import de.tormetra.kmp.core.data.DefaultKeyProvider
import de.tormetra.kmp.core.data.di.coreDataModule
import de.tormetra.kmp.core.data.network.DefaultWicloudClientConfig
import de.tormetra.kmp.core.domain.crypto.KeyConfig
import de.tormetra.kmp.core.license.data.di.licenseDataModule
import de.tormetra.kmp.core.license.data.di.platformModule
import de.tormetra.kmp.core.license.domain.LicenseManager
import de.tormetra.kmp.core.registration.data.di.getRegistrationDataModule
import de.tormetra.kmp.core.registration.domain.RegistrationManager
import de.tormetra.mobile.wicloud.client.v2.ApolloClientFactory
import de.tormetra.mobile.wicloud.client.v2.WicloudClientConfig
import de.tormetra.mobile.wicloud.client.v2.WicloudClientV2Impl
import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2
import de.tormetra.mobile.wicloud.client.v2.caching.ApolloCacheProvider
import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Central initialization object for WiKMPCore.
 *
 * Wraps [startKoin] and exposes application-facing accessors on top of
 * Koin so consumers do not call `startKoin` directly.
 *
 * **Composition usage (app needs its own Koin modules)**:
 * ```kotlin
 * WiKMPCore.init(
 *     keyConfig = KeyConfig(...),
 *     wicloudBaseUrl = "...",
 *     additionalKoinModules = listOf(myAppEntityModule, myAppWorkerModule),
 *     appName = "...",
 * )
 * // Later, get core singletons directly:
 * val regMgr = WiKMPCore.registrationManager
 * // And app-specific services via the same Koin instance:
 * val myService = org.koin.core.context.GlobalContext.get().get<MyAppService>()
 * ```
 *
 * Idempotent — a second call to init() is silently ignored (keeps first context).
 */
object WiKMPCore {

    /**
     * Set only by init. While null, every accessor throws through koin().
     */
    private var koinApp: KoinApplication? = null

    /**
     * Initialize the core library. Must be called once at application start.
     *
     * @param keyConfig Key configuration of the application.
     * @param wicloudBaseUrl GraphQL endpoint URL.
     * @param additionalKoinModules Optional Koin modules for app-specific bindings
     *   (e.g. entities, workers, view models). Composed alongside the core
     *   modules into the same `Koin` instance, so `ApolloClientFactory` etc.
     *   are available via injection inside the app's own modules.
     * @param appName Application name, registered under the qualifier `appName`.
     * @param cachingMode Caching mode of the Wicloud client.
     * @param appDeclaration Optional Koin app configuration (logging etc.).
     */
    fun init(
        keyConfig: KeyConfig,
        wicloudBaseUrl: String,
        additionalKoinModules: List<Module> = emptyList(),
        appName: String,
        cachingMode: CachingMode = CachingMode.None,
        appDeclaration: KoinAppDeclaration = {},
    ) {
        // A second call returns before any module is built, so all of its arguments are ignored,
        // including additionalKoinModules and appDeclaration.
        if (koinApp != null) return  // Idempotent at core level

        val coreModule = module {
            single { keyConfig }
            single<String>(qualifier = named("wicloudBaseUrl")) { wicloudBaseUrl }
            // Koin singles are created on first request, so DefaultKeyProvider only has to be
            // declared by some module in the same start call.
            single {
                DefaultWicloudClientConfig(
                    wicloudBaseUrl,
                    keyConfig.keyAlias,
                    get<DefaultKeyProvider>(),
                    cachingMode,
                )
            } bind WicloudClientConfig::class
            single { ApolloClientFactory(get<ApolloCacheProvider>(), get<WicloudClientConfig>()) }
            // Bound to WicloudClientV2 so the wicloudClient accessor can resolve it by the
            // interface type.
            single { WicloudClientV2Impl(get<ApolloClientFactory>()) } bind WicloudClientV2::class
        }

        val appModule = module {
            // Lookups must pass the same named("appName") qualifier. An unqualified String request
            // does not resolve this entry.
            single<String>(qualifier = named("appName")) { appName }
        }

        // The app modules are appended last. Under Koin's default override rule, a duplicate type
        // and qualifier there replaces the core binding.
        koinApp = startKoin {
            // Runs before modules are loaded, so logging configured here already covers module
            // loading.
            appDeclaration()
            modules(
                listOf(
                    platformModule(),
                    coreModule,
                    coreDataModule,
                    getRegistrationDataModule(),
                    licenseDataModule,
                    appModule,
                ) + additionalKoinModules
            )
        }

        // Start license fetching task
        licenseManager.startFetchLicenceTask()
    }

    // ----- Accessors -----

    private fun koin(): Koin = koinApp?.koin
        ?: error("WiKMPCore not initialised. Call WiKMPCore.init() first")

    /** Application key configuration. */
    val keyConfig: KeyConfig
        get() = koin().get()

    val wicloudBaseUrl: String
        get() = koin().get(named("wicloudBaseUrl"))

    /**
     * Resolved on every access, and it throws if init has not run.
     */
    val wicloudClient: WicloudClientV2
        get() = koin().get()

    /** Server registration workflow. */
    val registrationManager: RegistrationManager
        get() = koin().get()

    /** License management. */
    val licenseManager: LicenseManager
        get() = koin().get()
}
