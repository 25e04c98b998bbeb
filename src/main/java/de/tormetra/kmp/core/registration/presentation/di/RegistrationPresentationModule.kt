package de.tormetra.kmp.core.registration.presentation.di

import de.tormetra.kmp.core.registration.presentation.register.RegistrationViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val registrationPresentationModule = module {
    // The app name is registered only under the qualifier "appName" (WiKMPCore).
    viewModel { RegistrationViewModel(get(named("appName")), get(), get()) }
}
