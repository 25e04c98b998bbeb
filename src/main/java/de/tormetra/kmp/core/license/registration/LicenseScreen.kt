/*
 * Shows the device licence from LicenseViewModel. LicenseRoot collects the view model's state with
 * the lifecycle and passes it, together with refreshLicense as the refresh action, to the
 * stateless LicenseScreen. LicenseScreen picks one of four layouts from the loading flag, the
 * error and whether any modules or settings exist. The top-bar refresh, the retry buttons and the
 * banner all call the same onRefresh. CenteredMessage and ErrorBanner lay out the empty and error
 * cases.
 */
package de.tormetra.kmp.core.license.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import kotlin.time.Clock

@Composable
fun LicenseRoot(
    viewModel: LicenseViewModel = koinViewModel(),
    onBack: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below the started state, so
    // state is not gathered in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    LicenseScreen(state = state, onRefresh = viewModel::refreshLicense, onBack = onBack)
}

/**
 * Licence of this device in two tabs, modules and settings. Without data it shows the error with a
 * retry button, or an empty state with a refresh button; with data, an error shows as a banner above.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicenseScreen(
    state: LicenseState,
    onRefresh: () -> Unit,
    onBack: () -> Unit
) {
    // rememberSaveable keeps the chosen tab across configuration changes such as rotation; 0 is
    // modules and 1 is settings.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // now is taken once and reused, so every module row gets the same instant instead of a ticking
    // clock; it is not saved, so it is taken again after the screen leaves composition.
    val now = remember { Clock.System.now() }
    // Data counts as present when either list has entries, so a licence with modules but no
    // settings still shows the tabs.
    val hasData = state.modules.isNotEmpty() || state.settings.isNotEmpty()
    // Taps on the top-bar refresh are ignored while isLoading is true.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = ComposableSingletons_LicenseScreenKt.screenTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletons_LicenseScreenKt.backIcon) },
                actions = {
                    IconButton(onClick = onRefresh, enabled = !state.isLoading, content = ComposableSingletons_LicenseScreenKt.refreshIcon)
                }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // Branches are tried in order. With no data, loading wins over the error and the error
            // wins over the empty message. Once data exists, loading and errors no longer replace
            // it, e.g. a failed refresh with modules already shown puts the banner above the list.
            when {
                state.isLoading && !hasData -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                state.error != null && !hasData -> CenteredMessage(state.error) {
                    Button(onClick = onRefresh, content = ComposableSingletons_LicenseScreenKt.retryButton)
                }
                !hasData -> CenteredMessage("Keine Lizenzdaten vorhanden.") {
                    OutlinedButton(onClick = onRefresh, content = ComposableSingletons_LicenseScreenKt.emptyRefreshButton)
                }
                else -> {
                    state.error?.let { ErrorBanner(it, onRefresh) }
                    state.deviceId?.let {
                        Text("Geräte-ID: $it", modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.bodySmall)
                    }
                    TabRow(selectedTabIndex = selectedTab) {
                        Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, text = ComposableSingletons_LicenseScreenKt.modulesTab)
                        Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, text = ComposableSingletons_LicenseScreenKt.settingsTab)
                    }
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Only the selected tab's list goes into the LazyColumn, so switching tabs
                        // replaces the items instead of keeping both lists.
                        if (selectedTab == 0) {
                            items(state.modules) { LicenseModuleRow(it, now) }
                        } else {
                            items(state.settings) { LicenseSettingRow(it.toUiModel()) }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun CenteredMessage(message: String, button: @Composable () -> Unit) {
    // spacedBy with CenterVertically puts 16 dp between message and button and centres the pair
    // vertically.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(message, style = MaterialTheme.typography.bodyLarge)
        button()
    }
}

@Composable
private fun ErrorBanner(message: String, onRetry: () -> Unit) {
    Surface(color = MaterialTheme.colorScheme.errorContainer, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the message the width left over after the retry button, so long
            // error text wraps and the button keeps its place.
            Text(message, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onErrorContainer)
            TextButton(onClick = onRetry, content = ComposableSingletons_LicenseScreenKt.bannerRetryButton)
        }
    }
}
