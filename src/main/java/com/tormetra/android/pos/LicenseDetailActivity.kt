package com.tormetra.android.pos

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import de.tormetra.kmp.core.license.registration.LicenseRoot

/**
 * Details of the licence (opened from the settings, pref_licence_detail_info): the KMP licence
 * screen, its modules and settings over LicenseViewModel, with a refresh; back closes it.
 */
class LicenseDetailActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                LicenseRoot(onBack = ::finish)
            }
        }
    }
}
