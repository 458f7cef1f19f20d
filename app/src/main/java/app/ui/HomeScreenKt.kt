/*
 * Builds the home screen of a proxy app that manages three default proxies: HTTP, SOCKS and PAC.
 * HomeScreen reads each default proxy from the application's proxy repository, formats failure
 * titles for each one, and gathers purchase and billing flags from state flows. It holds one
 * boolean state per dialog and shows each dialog only while its flag is true. It passes those same
 * state holders down to HomeScreenContent, which raises the flags. HomeScreenDrawerSheet fills the
 * navigation drawer, and its callbacks raise the settings, IP address and upgrade flags.
 */
@file:JvmName("HomeScreenKt")

package app.ui

import android.app.Activity
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.daldalix.everyproxy.EveryProxyApplication
import com.daldalix.everyproxy.R
import androidx.activity.compose.LocalActivity as LocalMainActivity
import app.ads.AppLocals.LocalPurchased
import app.ads.ConsentManager
import com.daldalix.everyproxy.model.ProxyType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen() {
    val context = LocalContext.current
    // This scope is tied to the composition, so coroutines launched from it, such as opening or
    // closing the drawer, are cancelled when HomeScreen leaves the screen.
    val scope = rememberCoroutineScope()
    // The cast throws ClassCastException if the application object is not the app's own
    // application class, so this screen cannot be hosted by another Application.
    val application = context.applicationContext as EveryProxyApplication
    val proxyRepository = application.proxySharedPreferencesRepository
    val billingRepository = application.billingRepository
    val purchaseRepository = application.inAppPurchaseRepository

    // All three defaults are read again on every recomposition, so a saved edit shows up on the
    // next pass without any separate refresh.
    val httpDefault = proxyRepository.defaultProxy(ProxyType.HTTP)
    val httpAddress = httpDefault.address
    val socksDefault = proxyRepository.defaultProxy(ProxyType.SOCKS)
    val socksAddress = socksDefault.address
    val pacDefault = proxyRepository.defaultProxy(ProxyType.PAC)

    // The `!!` throws NullPointerException during composition if the HTTP default has no bridge
    // name. The bridge name goes into the bridge's title and the proxy name into the proxy's one.
    val httpBridgeFailedToStart = stringResource(id = R.string.error_dialog_failed_to_start, httpAddress.key!!)
    val httpProxyFailedToStart = stringResource(id = R.string.error_dialog_failed_to_start, httpAddress.label)
    // Same rule for SOCKS: a null bridge name crashes here. The bridge name feeds the bridge's
    // title and the proxy name the proxy's one.
    val socksBridgeFailedToStart = stringResource(id = R.string.error_dialog_failed_to_start, socksAddress.key!!)
    val socksProxyFailedToStart = stringResource(id = R.string.error_dialog_failed_to_start, socksAddress.label)
    // PAC has only one failure title, built from its address label, because no bridge title is
    // made for it.
    val pacFailedToStart = stringResource(id = R.string.error_dialog_failed_to_start, pacDefault.address.label)

    // The drawer starts closed, and this one DrawerState is shared by the drawer, its sheet and
    // the content, so any of them can open or close it.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    val upgradeViaHotspot = purchaseRepository.enabled.collectAsState()
    val connectAndConfigurePacUrl = purchaseRepository.pending.collectAsState()
    val configurePacUrl = billingRepository.enabled.collectAsState()
    // The button is enabled when either source reports enabled; for example, purchase enabled
    // false and billing enabled true gives true.
    val shouldEnableButton = upgradeViaHotspot.value || configurePacUrl.value
    // The pending purchase value, not either enabled flag, decides the pro features passed to the
    // edit dialogs and to the content.
    val isUnlocked = connectAndConfigurePacUrl.value

    // The content fills the error title and message before raising the error flag; ErrorDialog
    // shows them as its title and message.
    val errorTitle = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    val showErrorDialog = remember { mutableStateOf(false) }
    val showAppSettingsDialog = remember { mutableStateOf(false) }
    val showIpAddress = remember { mutableStateOf(false) }
    val showUpgradeDialog = remember { mutableStateOf(false) }
    val showEditProxyDialog = remember { mutableStateOf(false) }
    val showEditSocksDialog = remember { mutableStateOf(false) }
    val showEditPacDialog = remember { mutableStateOf(false) }
    val showHttpConnections = remember { mutableStateOf(false) }
    val showSocksConnections = remember { mutableStateOf(false) }
    val showHttpSessionLogs = remember { mutableStateOf(false) }
    val showSocksSessionLogs = remember { mutableStateOf(false) }

    // Dialogs are emitted before the drawer, and each one appears only while its flag is true. Its
    // close or cancel callback clears the flag, which removes the dialog on the next
    // recomposition.
    if (showAppSettingsDialog.value) {
        AppSettingsDialog(onClose = { showAppSettingsDialog.value = false })
    }
    if (showIpAddress.value) {
        AllIPAddressesDialog(onClose = { showIpAddress.value = false })
    }
    if (showUpgradeDialog.value) {
        UpgradeDialog({ showUpgradeDialog.value = false }, currentComposer, 0)
    }
    if (showErrorDialog.value) {
        ErrorDialog(
            errorTitle.value,
            errorMessage.value,
            { showErrorDialog.value = false })
    }
    // Each edit dialog reloads its default proxy when it opens. Saving writes the config through
    // the repository and then closes the dialog; cancelling closes it without writing.
    if (showEditProxyDialog.value) {
        val httpConfig = proxyRepository.defaultProxy(ProxyType.HTTP)
        ProxyEditDialog(
            proxy = httpConfig,
            isPro = isUnlocked,
            onCancel = { showEditProxyDialog.value = false },
            onSave = { config ->
                proxyRepository.saveProxy(config)
                showEditProxyDialog.value = false
            },
            onUpgrade = { showUpgradeDialog.value = true },
            snackbarHostState = snackbarHostState
        )
    }
    if (showEditSocksDialog.value) {
        val socksConfig = proxyRepository.defaultProxy(ProxyType.SOCKS)
        ProxyEditDialog(
            proxy = socksConfig,
            isPro = isUnlocked,
            onCancel = { showEditSocksDialog.value = false },
            onSave = { config ->
                proxyRepository.saveProxy(config)
                showEditSocksDialog.value = false
            },
            onUpgrade = { showUpgradeDialog.value = true },
            snackbarHostState = snackbarHostState
        )
    }
    if (showEditPacDialog.value) {
        val pacConfig = proxyRepository.defaultProxy(ProxyType.PAC)
        ProxyEditDialog(
            proxy = pacConfig,
            isPro = isUnlocked,
            onCancel = { showEditPacDialog.value = false },
            onSave = { config ->
                proxyRepository.saveProxy(config)
                showEditPacDialog.value = false
            },
            onUpgrade = { showUpgradeDialog.value = true },
            snackbarHostState = snackbarHostState
        )
    }
    // Connection and session-log dialogs exist only for HTTP and SOCKS, and each is handed the
    // current default proxy of its type.
    if (showHttpConnections.value) {
        ConnectionsDialog(
            proxy = proxyRepository.defaultProxy(ProxyType.HTTP),
            onClose = { showHttpConnections.value = false }
        )
    }
    if (showSocksConnections.value) {
        ConnectionsDialog(
            proxy = proxyRepository.defaultProxy(ProxyType.SOCKS),
            onClose = { showSocksConnections.value = false }
        )
    }
    if (showHttpSessionLogs.value) {
        SessionLogDialog(
            proxy = proxyRepository.defaultProxy(ProxyType.HTTP),
            onClose = { showHttpSessionLogs.value = false }
        )
    }
    if (showSocksSessionLogs.value) {
        SessionLogDialog(
            proxy = proxyRepository.defaultProxy(ProxyType.SOCKS),
            onClose = { showSocksSessionLogs.value = false }
        )
    }

    // The drawer callbacks only set dialog flags to true; the dialogs above clear those flags
    // again.
    ModalNavigationDrawer(
        drawerContent = {
            HomeScreenDrawerSheet(
                drawerState = drawerState,
                onAppSettingsClick = { showAppSettingsDialog.value = true },
                onAllIPAddressesClick = { showIpAddress.value = true },
                onUpgradeClick = { showUpgradeDialog.value = true }
            )
        },
        drawerState = drawerState
    ) {
        // The arguments are positional, so their order must match HomeScreenContent's parameter
        // list. The MutableState holders are passed themselves rather than their values, so the
        // content can set them and trigger the dialogs here.
        HomeScreenContent(
            scrollBehavior,
            scope,
            drawerState,
            isUnlocked,
            shouldEnableButton,
            showUpgradeDialog,
            snackbarHostState,
            httpDefault,
            httpBridgeFailedToStart,
            httpProxyFailedToStart,
            socksDefault,
            socksBridgeFailedToStart,
            socksProxyFailedToStart,
            pacDefault,
            pacFailedToStart,
            showAppSettingsDialog,
            showEditProxyDialog,
            errorTitle,
            errorMessage,
            showErrorDialog,
            showHttpConnections,
            showHttpSessionLogs,
            showEditSocksDialog,
            showSocksConnections,
            showSocksSessionLogs,
            showEditPacDialog
        )
    }
}

@Composable
fun HomeScreenDrawerSheet(
    drawerState: DrawerState,
    onAppSettingsClick: () -> Unit,
    onAllIPAddressesClick: () -> Unit,
    onUpgradeClick: () -> Unit,
) {
    val context = LocalContext.current
    // LocalActivity may yield null, in which case this cast throws, so the sheet must be composed
    // inside an Activity.
    val mainActivity = LocalMainActivity.current as Activity
    // The cast throws if the local purchased value is not a Boolean.
    val upgradeState = LocalPurchased.current as Boolean
    val scope = rememberCoroutineScope()
    // remember keeps one ConsentManager across recompositions instead of calling getInstance on
    // every pass.
    val consentManager = remember { ConsentManager.getInstance(mainActivity) }

    ModalDrawerSheet {
        // The scope and drawer state are passed along so that drawer items can close the drawer
        // from a coroutine.
        DrawerSheetContent(
            scope,
            drawerState,
            context,
            onAppSettingsClick,
            onUpgradeClick,
            onAllIPAddressesClick,
            upgradeState,
            consentManager,
            mainActivity
        )(this, currentComposer, 0)
    }
}
