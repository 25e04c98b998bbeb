/*
 * Exposes license data to the UI as a StateFlow of LicenseState, loading it from LicenseManager on
 * first subscription and on demand. loadLicense sets the loading flag and reads the license, then
 * either copies modules, settings and device id into state or records an error. refreshLicense
 * clears the state, asks the manager to fetch a license, then reloads it, so both paths write the
 * same private MutableStateFlow.
 */
package de.tormetra.kmp.core.license.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.tormetra.kmp.core.license.domain.LicenseManager

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Shared ViewModel for license display
 */
class LicenseViewModel(private val licenseManager: LicenseManager) : ViewModel() {

    private val _state = MutableStateFlow(LicenseState())

    // Loads the license as soon as the state gets its first subscriber
    val state: StateFlow<LicenseState> = _state.onStart {
        // Launched separately so onStart returns at once; this reruns whenever sharing restarts
        // after more than five seconds without subscribers.
        viewModelScope.launch {
            loadLicense()
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LicenseState())

    private suspend fun loadLicense() {
        _state.update { it.copy(isLoading = true, error = null) }
        try {
            val license = licenseManager.readLicense()
            if (license != null) {
                _state.update {
                    it.copy(
                        modules = license.licenceModules,
                        settings = license.licenceSetting,
                        deviceId = license.deviceId,
                        isLoading = false
                    )
                }
            } else {
                _state.update { it.copy(isLoading = false, error = "No license found") }
            }
        } catch (e: Exception) {
            _state.update { it.copy(isLoading = false, error = e.message ?: "Unknown error occurred") }
        }
    }

    fun refreshLicense() {
        viewModelScope.launch {
            // Replaces the whole state, dropping the modules shown before while the fetch runs.
            _state.update { LicenseState(isLoading = true) }
            licenseManager.fetchLicence()
            loadLicense()
        }
    }
}
