package de.tormetra.kmp.core.data.di

import de.tormetra.kmp.core.data.DefaultKeyProvider
import de.tormetra.kmp.core.data.logging.KermitLogger
import de.tormetra.kmp.core.domain.crypto.CryptoManager
import de.tormetra.kmp.core.domain.logging.KmpCoreLogger
import de.tormetra.mobile.wicloud.client.v2.sign.KeyProvider
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module that registers CryptoManager, DefaultKeyProvider bound as KeyProvider, and
 * KermitLogger as KmpCoreLogger, all as singletons.
 */
val coreDataModule = module {
    single {
        CryptoManager
    }

    single {
        // get() resolves a KeyConfig from the Koin graph, so one must be declared in a loaded
        // module before KeyProvider is first requested.
        DefaultKeyProvider(get())
    } bind KeyProvider::class

    single<KmpCoreLogger> {
        KermitLogger
    }
}
