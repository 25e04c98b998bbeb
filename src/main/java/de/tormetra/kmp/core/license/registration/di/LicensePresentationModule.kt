/*
 * Koin module that builds LicenseViewModel, resolving its single constructor argument from the
 * container by type.
 */
package de.tormetra.kmp.core.license.registration.di

import de.tormetra.kmp.core.license.registration.LicenseViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val licensePresentationModule = module {
    viewModel { LicenseViewModel(get()) }
}
