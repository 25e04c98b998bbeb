package de.tormetra.kmp.core.registration.data.di

import de.tormetra.kmp.core.registration.data.RegistrationManagerImpl
import de.tormetra.kmp.core.registration.data.RegistrationRepositoryImpl
import de.tormetra.kmp.core.registration.domain.RegistrationManager
import de.tormetra.kmp.core.registration.domain.RegistrationRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun getRegistrationDataModule(): Module = module {
    single { RegistrationRepositoryImpl(get()) } bind RegistrationRepository::class
    // The key pair of the registration lives under the alias of the injected KeyConfig.
    single { RegistrationManagerImpl(get(), get()) } bind RegistrationManager::class
}
