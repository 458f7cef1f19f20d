/*
 * Gives each drawer entry a label and an icon as composable lambdas, built once when the object
 * initializes. The bodies come from two dispatch classes chosen by id: ScreenComposableBodies ids
 * 0 to 7 cover secondActionIcon through privacyLabel, and ComposableSingletonBodies covers the
 * rest. Every key is distinct.
 */
package app.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The drawer items' labels and icons, one composable singleton each, keyed as compiled.
 */
object HomeScreenLambdas {
    @JvmField val howToUseLabel: ComposableLambda = composableLambdaInstance(359681024, false, ComposableSingletonBodies(21))
    @JvmField val howToUseIcon: ComposableLambda = composableLambdaInstance(-1749715708, false, ComposableSingletonBodies(22))
    @JvmField val faqLabel: ComposableLambda = composableLambdaInstance(-266633033, false, ComposableSingletonBodies(23))
    @JvmField val faqIcon: ComposableLambda = composableLambdaInstance(-172328773, false, ComposableSingletonBodies(24))
    @JvmField val troubleshootingLabel: ComposableLambda = composableLambdaInstance(-1267688904, false, ComposableSingletonBodies(25))
    /**
     * The troubleshooting icon uses id 27 while secondActionLabel uses 26, so ids do not follow
     * field order.
     */
    @JvmField val troubleshootingIcon: ComposableLambda = composableLambdaInstance(-1173384644, false, ComposableSingletonBodies(27))
    @JvmField val firstActionLabel: ComposableLambda = composableLambdaInstance(2026222521, false, ComposableSingletonBodies(28))
    @JvmField val firstActionIcon: ComposableLambda = composableLambdaInstance(2120526781, false, ComposableSingletonBodies(29))
    @JvmField val secondActionLabel: ComposableLambda = composableLambdaInstance(1025166650, false, ComposableSingletonBodies(26))
    /**
     * Id 0 draws the double-arrow-up icon described by the upgrade options string.
     */
    @JvmField val secondActionIcon: ComposableLambda = composableLambdaInstance(1119470910, false, ScreenComposableBodies(0))
    /**
     * Ids 1 and 2 show the all IP addresses string, as text and as the list icon's description.
     */
    @JvmField val thirdActionLabel: ComposableLambda = composableLambdaInstance(24110779, false, ScreenComposableBodies(1))
    @JvmField val thirdActionIcon: ComposableLambda = composableLambdaInstance(118415039, false, ScreenComposableBodies(2))
    /**
     * Ids 3 and 4 give the support text and icon, so the forum entry shows the support string.
     */
    @JvmField val forumLabel: ComposableLambda = composableLambdaInstance(-976945092, false, ScreenComposableBodies(3))
    @JvmField val forumIcon: ComposableLambda = composableLambdaInstance(-882640832, false, ScreenComposableBodies(4))
    /**
     * Ids 5 and 6 give the review text and the thumb-up icon.
     */
    @JvmField val storeLabel: ComposableLambda = composableLambdaInstance(-1978000963, false, ScreenComposableBodies(5))
    @JvmField val storeIcon: ComposableLambda = composableLambdaInstance(-1883696703, false, ScreenComposableBodies(6))
    /**
     * Id 7 shows the privacy policy string; its icon comes from the other dispatch class.
     */
    @JvmField val privacyLabel: ComposableLambda = composableLambdaInstance(1315910462, false, ScreenComposableBodies(7))
    @JvmField val privacyIcon: ComposableLambda = composableLambdaInstance(1410214722, false, ComposableSingletonBodies(16))
    @JvmField val privacySettingsLabel: ComposableLambda = composableLambdaInstance(-1267974949, false, ComposableSingletonBodies(18))
    @JvmField val privacySettingsIcon: ComposableLambda = composableLambdaInstance(-660279073, false, ComposableSingletonBodies(19))
}
