package com.tormetra.android.pos.wicloud.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.tormetra.android.pos.R
import de.tormetra.kmp.core.registration.presentation.register.RegistrationRoot

/**
 * Registers this device at wicloud: shows the KMP registration screen (token and QR code of the
 * device authentication) and reports to RegisterDeviceDialogViewModel of the activity once wicloud
 * has authorised the device. The caller dismisses the dialog.
 */
class RegisterDeviceDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RegisterDeviceDialog = RegisterDeviceDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity())[RegisterDeviceDialogViewModel::class.java]
        dialog?.setTitle(R.string.register_device_title)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    RegistrationRoot(
                        onRegisterSuccess = viewModel::onRegistrationDone,
                        onValidLicence = viewModel::onRegistrationDone
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // the registration screen fills the space it gets
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
