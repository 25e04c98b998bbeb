/*
 * Registers the license data layer in Koin as singletons, most bound to the domain interface
 * callers request. Each get() is resolved by type on first creation, so every dependency must be
 * registered in a loaded module.
 */
package de.tormetra.kmp.core.license.data.di

import de.tormetra.kmp.core.domain.licence.LicenceValidator
import de.tormetra.kmp.core.license.data.LicenseManagerImpl
import de.tormetra.kmp.core.license.data.LicenseRepositoryImpl
import de.tormetra.kmp.core.license.data.scheduler.LicenseSyncScheduler
import de.tormetra.kmp.core.license.domain.DefaultLicenceValidatorImpl
import de.tormetra.kmp.core.license.domain.LicenseManager
import de.tormetra.kmp.core.license.domain.LicenseRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val licenseDataModule = module {
    single { LicenseManagerImpl(get(), get()) } bind LicenseManager::class
    single { LicenseRepositoryImpl(get()) } bind LicenseRepository::class
    // Bound to no interface, so it is resolved only by its concrete type.
    single { LicenseSyncScheduler(get(), get()) }
    single { DefaultLicenceValidatorImpl(get()) } bind LicenceValidator::class
}
