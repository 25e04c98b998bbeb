/*
 * Provides Android-specific singletons built from the application Context: a periodic task
 * scheduler and the ApolloCacheProvider implementation.
 */
package de.tormetra.kmp.core.license.data.di

import android.content.Context
import de.tormetra.kmp.core.license.data.scheduler.PeriodicTaskScheduler
import de.tormetra.mobile.wicloud.client.v2.caching.AndroidApolloCacheProvider
import de.tormetra.mobile.wicloud.client.v2.caching.ApolloCacheProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun platformModule(): Module = module {
    // androidContext() fails unless Koin was started with an Android context, which get<Context>()
    // below also relies on.
    single { PeriodicTaskScheduler(androidContext()) }
    single { AndroidApolloCacheProvider(get<Context>()) } bind ApolloCacheProvider::class
}
