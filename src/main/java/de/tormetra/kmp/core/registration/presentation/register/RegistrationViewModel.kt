package de.tormetra.kmp.core.registration.presentation.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.tormetra.kmp.core.domain.licence.LicenceValidator
import de.tormetra.kmp.core.presentation.util.UiText
import de.tormetra.kmp.core.registration.domain.RegistrationManager
import de.tormetra.mobile.wicloud.client.v2.models.auth.AuthenticateDeviceResponse
import de.tormetra.mobile.wicloud.client.v2.models.auth.mapping.AuthenticationDeviceStatus
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import galtenor.feature.registration.presentation.generated.resources.Res
import galtenor.feature.registration.presentation.generated.resources.error_authentication_failed
import galtenor.feature.registration.presentation.generated.resources.error_generic
import galtenor.feature.registration.presentation.generated.resources.error_no_internet
import galtenor.feature.registration.presentation.generated.resources.error_server_unavailable
import galtenor.feature.registration.presentation.generated.resources.error_timeout

class RegistrationViewModel(
    private val appName: String,
    private val registrationManager: RegistrationManager,
    private val licenceValidator: LicenceValidator
) : ViewModel() {

    private val _state = MutableStateFlow(RegistrationState())

    private var registrationJob: Job? = null

    // The state starts the flow collection when sharing starts.
    val state: StateFlow<RegistrationState> = _state
        .onStart {
            // This block is triggered whenever sharing of the state starts.
            // We launch the collection of the checkRegistration() flow here.
            registrationJob?.cancel()
            registrationJob = viewModelScope.launch {
                _state.update { it.copy(isLoading = true) } // Set loading state initially
                checkRegistration().collect { event ->
                    collectFlowEvent(event) // Update state based on flow events
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000), // Upstream stays active for 5 seconds after the last subscriber leaves
            initialValue = RegistrationState()
        )

    fun collectFlowEvent(event: AuthenticateDeviceResponse) {
        // Any event, including an error, ends loading. A null token shows as an empty string, and
        // isTokenEmpty is taken from the raw token.
        _state.update { it.copy(
            isLoading = false, // Update loading to false once we have any event
            errorMessage = mapErrorToUserFriendlyMessage(event.error),
            showRetryButton = event.error?.hasError == true,
            token = UiText.DynamicString(event.token ?: ""),
            state = UiText.DynamicString(event.status.toString()),
            isRegistered = event.status == AuthenticationDeviceStatus.AUTHORIZED,
            isTokenEmpty = event.token.isNullOrBlank(),
            tokenLink = event.authURL,
            deviceId = UiText.DynamicString(event.deviceID ?: "No device id"),
        ) }
    }

    // Checks the registration via callback instead of a flow
    fun checkRegistrationWithCallback() {
        // Unlike the flow paths, this does not set isLoading before results arrive.
        registrationManager.checkRegistrationWithCallback(
            appName,
            null,
            { collectFlowEvent(it) }
        )
    }

    fun fetchLicense(){
        viewModelScope.launch {
            registrationManager.getDeviceSessionWithLicence()
        }
    }

    fun fetchLicenseWithOutCaching(){
        viewModelScope.launch {
        }
    }

    // Suspend function to encapsulate getting the flow
    suspend fun checkRegistration(): Flow<AuthenticateDeviceResponse> {
        return registrationManager.checkRegistration(
            appName = appName,
            machineName = null,
        )
    }

    // This function explicitly starts or re-starts the registration check.
    fun startRegistrationCheck() {
        // Use the same logic as the onStart block
        registrationJob?.cancel()
        registrationJob = viewModelScope.launch {
            // errorMessage is left as is until the first event or a failure replaces it.
            _state.update { it.copy(isLoading = true, showRetryButton = false) } // Reset state for new check
            try {
                checkRegistration().collect { event ->
                    collectFlowEvent(event)
                }
            } catch (e: Exception) { // Catch potential errors during flow setup or collection
                if (e is CancellationException) throw e
                // An exception without a message yields an empty error text with showRetryButton
                // still true.
                _state.update { it.copy(
                    isLoading = false,
                    errorMessage = UiText.DynamicString(e.message ?: ""),
                    showRetryButton = true
                ) }
            }
        }
    }

    private fun mapErrorToUserFriendlyMessage(error: WicloudError?): UiText? {
        // Returns null when there is no error or hasError is false, so every event without an
        // error clears any earlier message.
        return if (error != null && error.hasError) {
            when {
                error.errMsg?.contains("timeout", ignoreCase = true) == true -> UiText.Resource(Res.string.error_timeout)
                // The checks run in order and the first match wins, so "connection timeout" maps
                // to the timeout message, and "network authentication error" maps to the
                // no-internet message.
                error.errMsg?.contains("network", ignoreCase = true) == true || error.errMsg?.contains("connection", ignoreCase = true) == true -> UiText.Resource(Res.string.error_no_internet)
                error.errMsg?.contains("unable to resolve host", ignoreCase = true) == true || error.errMsg?.contains("failed to connect", ignoreCase = true) == true -> UiText.Resource(Res.string.error_server_unavailable)
                error.errMsg?.contains("unauthorized", ignoreCase = true) == true || error.errMsg?.contains("authentication", ignoreCase = true) == true -> UiText.Resource(Res.string.error_authentication_failed)
                else -> UiText.Resource(Res.string.error_generic)
            }
        } else null
    }

    fun clearCache(){
        viewModelScope.launch {
            registrationManager.clearCache()
        }
    }

    fun checkLicence(
        onValidLicence: () -> Unit
    ){
        viewModelScope.launch {
            // On a valid licence only the callback runs and state is untouched. It runs inside
            // viewModelScope, not on the caller's stack.
            if (licenceValidator.isLicenceValid()){
                onValidLicence()
            }else{
                _state.update { it.copy(
                    isLicenceValid = false
                ) }
            }
        }

    }
}
