/*
 * Emits the drawer's contents into the composer each time this function object is invoked with a
 * column scope, composer and change flags. It opens a scrolling column node, fills it with text,
 * item and spacing calls, and ends with a row node nested inside the column; both nodes stay open
 * until the two endNode calls at the end, which close the row first. Every clickable item gets a
 * handler object kept in a composer slot and rebuilt only when something it captures changes, so
 * later passes reuse the same instance. LinkClickAction and ScopedActionRunner handlers both
 * launch CloseDrawerStep on scope with the shared drawerState before they act.
 */
package app.ui

import app.actions.a2_2
import app.actions.a8_2
import app.actions.b8_2
import app.actions.o3_2
import app.actions.o7_2
import app.actions.ProxySaveAction
import app.actions.v1_2
import app.actions.z4
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.compat.Lowered.painterResource
import app.compat.Lowered.stringResource
import androidx.compose.ui.unit.Dp
import com.daldalix.everyproxy.R
import kotlinx.coroutines.CoroutineScope
import app.ads.ConsentManager

/**
 * Drawer sheet laid out as one column: title, help header, three link items, three callback items,
 * three more link items, a privacy settings item only while isSyncing, then a row showing the app name and
 * version.
 */
class DrawerSheetContent(
    val scope: CoroutineScope,
    val drawerState: a2_2,
    val context: Context,
    val onFirstAction: () -> Unit,
    val onSecondAction: () -> Unit,
    val onThirdAction: () -> Unit,
    val isSyncing: Boolean,
    val consentManager: ConsentManager,
    val activity: Activity
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(sheetScope: ColumnScope, composer: Composer, changed: Int) {
        // shouldExecute gets false as its first argument only when the masked change bits equal
        // 16. For example, changed = 0x10 gives 0x10 and 0x11 = 16, so the body may be skipped,
        // and the else branch then calls skipToGroupEnd.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1409439013,
                    changed,
                    -1,
                    "com.example.proxyapp.ui.HomeScreenDrawerSheet.<anonymous> (HomeScreen.kt:426)"
                )
            }
            val companion = Modifier
            val horizontalPadding = 16f
            // The 16 dp horizontal padding comes before verticalScroll, so it sits outside the
            // scrolling area and does not scroll. The scroll state comes from y.p_2.g on this
            // composer.
            val modifier = companion.padding(horizontal = Dp(horizontalPadding)).verticalScroll(y.p_2.g(composer))
            val arrangement = Arrangement.Top
            val alignment = Alignment
            // Top arrangement and Start alignment make the column policy. It is computed here and
            // written into the node through y.j1.e once the node exists.
            val columnPolicy = e0.s_2.a(arrangement, alignment.Start, composer, 0)
            // Key hash, composition locals and the materialized modifier are read before the node
            // is started. They are written into it right after, through y.j1.e and Updater.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(modifier)
            val uiNode = ComposeUiNode
            val constructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            // This startReusableNode pairs with the second endNode at the end. While inserting, a
            // new node is built from the constructor; otherwise useNode takes the node already
            // there.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val columnComposer = composer
            y.j1.e(uiNode, columnComposer, columnPolicy, columnComposer, localMap)
            // Updater.set writes the materialized modifier with the setter from y.j1.c, which also
            // receives the key hash.
            Updater<ComposeUiNode>(columnComposer).set(
                columnModifier,
                y.j1.c(uiNode, columnComposer, keyHash, columnComposer)
            )
            e0.d1_2.c(companion.height(Dp(12f)), composer, 6)
            val title = stringResource(R.string.app_name, composer, 0)
            val titleModifier = companion.padding(Dp(horizontalPadding))
            if (isTraceInProgress()) {
                traceEventStart(
                    -942794935,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)"
                )
            }
            // The typography is read straight from the composition local in b8_2.a and cast to
            // a8_2. The trace start and end around it bracket only this read, and the same local
            // is read again for the help header.
            val typographyLocal = b8_2.a
            val typography = composer.consume(typographyLocal) as a8_2
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The title and the help header take different fields of the same typography, g here
            // and h below.
            o7_2.b(title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.g, composer, 48, 0, 131068)
            v1_2.a(null, 0.0f, 0L, composer, 0, 7)
            val helpTitle = stringResource(R.string.help, composer, 0)
            val helpModifier = companion.padding(Dp(horizontalPadding))
            if (isTraceInProgress()) {
                traceEventStart(
                    -942794935,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)"
                )
            }
            val helpTypography = composer.consume(typographyLocal) as a8_2
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            o7_2.b(helpTitle, helpModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, helpTypography.h, composer, 48, 0, 131068)

            // A plain or, not ||, makes every changed call run on each pass, so each one keeps
            // reading and updating its own slot in the same order. Short-circuiting would skip
            // slots and shift every later remembered value.
            val howToUseChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changedInstance(context)
            var howToUseClick = composer.rememberedValue()
            // The handler is rebuilt when a captured object changed or when the slot is still
            // empty on first composition. Otherwise the stored LinkClickAction is reused as is.
            if (howToUseChanged || howToUseClick === Composer.Empty) {
                // The last argument picks the page inside LinkClickAction. The link items pass 0,
                // 1 and 2 here, and 3, 4 and 5 after the callback items.
                howToUseClick = LinkClickAction(scope, context, drawerState, 0)
                composer.updateRememberedValue(howToUseClick)
            }
            // The cast is needed because rememberedValue returns Any?.
            z4.d(HomeScreenLambdas.howToUseLabel, howToUseClick as () -> Unit, null, HomeScreenLambdas.howToUseIcon, null, null, composer, 24630)

            val faqChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changedInstance(context)
            var faqClick = composer.rememberedValue()
            if (faqChanged || faqClick === Composer.Empty) {
                faqClick = LinkClickAction(scope, context, drawerState, 1)
                composer.updateRememberedValue(faqClick)
            }
            z4.d(HomeScreenLambdas.faqLabel, faqClick as () -> Unit, null, HomeScreenLambdas.faqIcon, null, null, composer, 24630)

            val troubleshootingChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changedInstance(context)
            var troubleshootingClick = composer.rememberedValue()
            if (troubleshootingChanged || troubleshootingClick === Composer.Empty) {
                troubleshootingClick = LinkClickAction(scope, context, drawerState, 2)
                composer.updateRememberedValue(troubleshootingClick)
            }
            z4.d(HomeScreenLambdas.troubleshootingLabel, troubleshootingClick as () -> Unit, null, HomeScreenLambdas.troubleshootingIcon, null, null, composer, 24630)

            val dividerPadding = 8f
            v1_2.a(companion.padding(vertical = Dp(dividerPadding)), 0.0f, 0L, composer, 6, 6)

            // Callback items check their callback with changed, an equality check, while scope
            // keeps the identity check through changedInstance. A callback that is not equal to
            // the last one rebuilds the runner.
            val firstChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changed(onFirstAction)
            var firstClick = composer.rememberedValue()
            if (firstChanged || firstClick === Composer.Empty) {
                firstClick = ScopedActionRunner(scope, onFirstAction, drawerState, 0)
                composer.updateRememberedValue(firstClick)
            }
            z4.d(HomeScreenLambdas.firstActionLabel, firstClick as () -> Unit, null, HomeScreenLambdas.firstActionIcon, null, null, composer, 24630)

            val secondChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changed(onSecondAction)
            var secondClick = composer.rememberedValue()
            if (secondChanged || secondClick === Composer.Empty) {
                secondClick = ScopedActionRunner(scope, onSecondAction, drawerState, 1)
                composer.updateRememberedValue(secondClick)
            }
            z4.d(HomeScreenLambdas.secondActionLabel, secondClick as () -> Unit, null, HomeScreenLambdas.secondActionIcon, null, null, composer, 24630)

            val thirdChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changed(onThirdAction)
            var thirdClick = composer.rememberedValue()
            if (thirdChanged || thirdClick === Composer.Empty) {
                thirdClick = ScopedActionRunner(scope, onThirdAction, drawerState, 2)
                composer.updateRememberedValue(thirdClick)
            }
            z4.d(HomeScreenLambdas.thirdActionLabel, thirdClick as () -> Unit, null, HomeScreenLambdas.thirdActionIcon, null, null, composer, 24630)

            val forumChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changedInstance(context)
            var forumClick = composer.rememberedValue()
            if (forumChanged || forumClick === Composer.Empty) {
                forumClick = LinkClickAction(scope, context, drawerState, 3)
                composer.updateRememberedValue(forumClick)
            }
            z4.d(HomeScreenLambdas.forumLabel, forumClick as () -> Unit, null, HomeScreenLambdas.forumIcon, null, null, composer, 24630)

            val storeChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changedInstance(context)
            var storeClick = composer.rememberedValue()
            if (storeChanged || storeClick === Composer.Empty) {
                storeClick = LinkClickAction(scope, context, drawerState, 4)
                composer.updateRememberedValue(storeClick)
            }
            z4.d(HomeScreenLambdas.storeLabel, storeClick as () -> Unit, null, HomeScreenLambdas.storeIcon, null, null, composer, 24630)

            val privacyChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                composer.changedInstance(context)
            var privacyClick = composer.rememberedValue()
            if (privacyChanged || privacyClick === Composer.Empty) {
                privacyClick = LinkClickAction(scope, context, drawerState, 5)
                composer.updateRememberedValue(privacyClick)
            }
            z4.d(HomeScreenLambdas.privacyLabel, privacyClick as () -> Unit, null, HomeScreenLambdas.privacyIcon, null, null, composer, 24630)

            // Each branch uses its own replace-group key. Flipping isSyncing therefore replaces
            // the group's contents instead of matching the privacy settings item's slots against
            // an empty group.
            if (isSyncing) {
                composer.startReplaceGroup(1827479515)
                // The privacy settings handler also captures consentManager and activity, so both join the
                // change check.
                val privacySettingsChanged = composer.changedInstance(scope) or composer.changed(drawerState) or
                    composer.changedInstance(consentManager) or composer.changedInstance(activity)
                var privacySettingsClick = composer.rememberedValue()
                if (privacySettingsChanged || privacySettingsClick === Composer.Empty) {
                    privacySettingsClick = ProxySaveAction(scope, consentManager, activity, drawerState)
                    composer.updateRememberedValue(privacySettingsClick)
                }
                z4.d(HomeScreenLambdas.privacySettingsLabel, privacySettingsClick as () -> Unit, null, HomeScreenLambdas.privacySettingsIcon, null, null, composer, 24630)
            } else {
                // The else branch opens an empty group so that the single endReplaceGroup below
                // closes a group on both paths.
                composer.startReplaceGroup(1803092807)
            }
            composer.endReplaceGroup()
            v1_2.a(companion.padding(vertical = Dp(dividerPadding)), 0.0f, 0L, composer, 6, 6)

            val rowModifier = companion.padding(Dp(horizontalPadding))
            // The row repeats the column's node steps with its own policy, key hash, locals and
            // modifier. It is opened while the column node is still open, so it becomes a child of
            // the column.
            val rowPolicy = e0.b2.a(Arrangement.Start, alignment.Top, composer, 0)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            val rowConstructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = composer
            y.j1.f(uiNode, rowComposer, rowPolicy, rowComposer, rowLocalMap)
            Updater<ComposeUiNode>(rowComposer).set(
                rowMaterialized,
                y.j1.c(uiNode, rowComposer, rowKeyHash, rowComposer)
            )
            // The content description is the fixed text Icon, not a string resource.
            o3_2.a(
                painterResource(R.drawable.baseline_sync_alt_24, composer, 0),
                "Icon",
                null,
                0L,
                composer,
                0x30,
                12
            )
            e0.d1_2.c(companion.padding(horizontal = Dp(dividerPadding)), composer, 6)
            // The version text joins the app name, a space and versionName. versionName is looked
            // up from PackageManager for the app's own package on every execution of this body. A
            // null versionName appends the four letters null, since Kotlin string concatenation
            // turns null into that text.
            o7_2.b(
                stringResource(R.string.app_name, composer, 0) + " " +
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName,
                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
            )
            // The first endNode closes the row and the second closes the column. Dropping or
            // swapping either would leave the composer's node stack unbalanced.
            composer.endNode()
            composer.endNode()
            // This closes the trace opened at the top, under the same isTraceInProgress check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When shouldExecute returns false, skipToGroupEnd jumps past this group, so the
            // column, handlers and texts from the last execution stay in place.
            composer.skipToGroupEnd()
        }
    }
}
