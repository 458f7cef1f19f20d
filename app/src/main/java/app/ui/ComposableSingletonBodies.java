/*
 * Gives one Function2 class that acts as many different two-argument functions, picked by the
 * integer passed to the constructor. invoke switches on that integer. Kinds 0 to 12 cast the pair
 * to a SaverScope and a text-styling value, forward them to a saver helper, and return its result
 * unchanged. Every other kind treats the pair as a Composer and a changed-flags integer and emits
 * one fixed piece of UI. The composable branches share one pattern: ask the composer whether to
 * run, wrap the body in optional trace start and end calls, otherwise skip to the group end, and
 * return Unit.
 */
package app.ui;

import app.state.IndexedCallback;

import app.actions.Icon;
import app.actions.Text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import app.compat.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.EmojiSupportMatch;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.input.TextFieldValue;
import app.compat.SaversKt;
import app.compat.Savers_androidKt;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextMotion;
import app.compat.TextOverflow;

import app.ui.ErrorDialogKt;
import app.ui.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Merged two-argument lambdas: saver functions (0-12) and composable singleton bodies (13 and up).
public final class ComposableSingletonBodies implements Function2 {
   /**
    * Selector read on every invoke call. It is fixed at construction and never checked against a
    * range, so any value outside 0 to 28, negatives included, runs the default branch.
    */
   public final int kind;

   /**
    * Each behavior needs its own instance built with the matching kind. Two instances with the
    * same kind behave identically, since kind is the only state.
    */
   public ComposableSingletonBodies(final int kind) {
      this.kind = kind;
   }

   /**
    * Argument types depend on kind, and the casts throw ClassCastException on a wrong pair.
    * Examples are a Composer passed to a saver kind, or a second argument that is not a Number
    * passed to a composable kind.
    */
   @Override
   public final Object invoke(Object first, Object second) {
      // No branch falls through to the next one, because each branch ends in a return.
      switch(this.kind) {
      // Saver kinds only cast and delegate. What gets saved, and the shape of the returned value,
      // are decided entirely by the helper that is called.
      case 0:
         return SaversKt.R((SaverScope)first, (LineHeightStyle.Trim)second);
      case 1:
         return SaversKt.V((SaverScope)first, (LineHeightStyle.Mode)second);
      case 2:
         return SaversKt.r((SaverScope)first, (VerbatimTtsAnnotation)second);
      case 3:
         return SaversKt.e0((SaverScope)first, (ParagraphStyle)second);
      case 4:
         return SaversKt.H((SaverScope)first, (UrlAnnotation)second);
      case 5:
         return SaversKt.j((SaverScope)first, (SpanStyle)second);
      case 6:
         return SaversKt.s((SaverScope)first, (TextLinkStyles)second);
      case 7:
         return Savers_androidKt.d((SaverScope)first, (PlatformParagraphStyle)second);
      case 8:
         return Savers_androidKt.i((SaverScope)first, (EmojiSupportMatch)second);
      case 9:
         return Savers_androidKt.g((SaverScope)first, (LineBreak)second);
      case 10:
         return Savers_androidKt.e((SaverScope)first, (TextMotion)second);
      case 11:
         return Savers_androidKt.c((SaverScope)first, (TextMotion.Linearity)second);
      // Last saver kind; from kind 13 onward the first argument must be a Composer rather than a
      // SaverScope.
      case 12:
         return Savers_androidKt.a((SaverScope)first, (TextFieldValue)second);
      case 13: {
         Composer composer = (Composer)first;
         // The second argument is the changed bitmask that Compose passes to a composable lambda.
         // It arrives boxed, so it is unboxed through Number.
         int changed = ((Number)second).intValue();
         // The low two bits decide whether the body may be skipped. A value of 2 in them means
         // nothing changed, so changed = 2 gives false and lets the composer skip. changed = 0 or
         // 3 gives true and forces the body to run, and bit 0 is passed through as the force flag.
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing is guarded so no trace label is recorded unless a trace is active. Every
            // start here is matched by the end call after the body, keeping trace sections
            // balanced.
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-152007816, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$AppSettingsCardKt.lambda$-152007816.<anonymous> (AppSettingsCard.kt:62)");
            }

            // Draws the settings drawable with the app settings string as its description. The
            // null and 0L fill the optional arguments, and 12 is their default mask; every Icon
            // case below uses the same shape.
            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_settings_24, composer, 0), StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.app_settings, composer, 0), null, 0L, composer, Painter.$stable | 0, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            // When skipping, the composer keeps what this group emitted last time, so the icon
            // stays on screen without being rebuilt.
            composer.skipToGroupEnd();
         }

         // Composable kinds produce no value; Unit is returned only to satisfy the Function2
         // contract.
         return Unit.INSTANCE;
      }
      case 14: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1233860200, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$ErrorDialogKt.lambda$-1233860200.<anonymous> (ErrorDialog.kt:128)");
            }

            // Remember pattern: the callback is created once for this position in the composition
            // and read back from the slot table on later recompositions. As a result, ErrorDialog
            // receives the same Function0 instance each time instead of a new object that would
            // count as a changed parameter.
            Object callback = composer.rememberedValue();
            // The Empty sentinel means this slot has never been filled. That is the only case in
            // which a new callback is built and stored.
            if (callback == Composer.Companion.getEmpty()) {
               callback = new IndexedCallback(29);
               composer.updateRememberedValue(callback);
            }

            // Shows the error dialog with a fixed literal title and message rather than resource
            // strings, together with the remembered callback. The flags value 438 is passed
            // unchanged as the dialog's changed mask.
            ErrorDialogKt.ErrorDialog("HTTP Proxy failed to start", "Unable to start receiver com.daldalix.everyproxy.receiver.StartupReceiver: java.lang.IllegalStateException: Not allowed to start service Intent { act=com.daldalix.everyproxy.service.http.HttpProxyService.START_SERVICE cmp=com.daldalix.everyproxy/.service.http.HttpProxyService (has extras) }: app is in background uid UidRecord{87cb60a u0a288 RCVR idle change:uncached procs:1 seq(0,0,0)}", (Function0)callback, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 15: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1655593272, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$1655593272.<anonymous> (HomeScreen.kt:266)");
            }

            // Unlike the other Text kinds, this one passes an ellipsis overflow and the values
            // false and 1 explicitly. Its two trailing masks differ from the 0, 0, 262142 used
            // elsewhere to match those supplied arguments.
            Text.show(StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.app_name, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, composer, 0, 24960, 241662);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      // Start of the privacy policy entry, which kinds 18 and 19 follow with the privacy settings
      // text and icon.
      case 16: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1410214722, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$1410214722.<anonymous> (HomeScreen.kt:640)");
            }

            // Security drawable with the privacy policy string as its description.
            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_security_24, composer, 0), StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.privacy_policy, composer, 0), null, 0L, composer, Painter.$stable | 0, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 17: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(86090904, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$86090904.<anonymous> (HomeScreen.kt:282)");
            }

            // Only this icon uses a literal description, "Menu", and only this call ORs 0x30 into
            // the flags instead of 0. The sibling cases all look their description up as a string
            // resource.
            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_menu_24, composer, 0), "Menu", null, 0L, composer, Painter.$stable | 0x30, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 18: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1267974949, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-1267974949.<anonymous> (HomeScreen.kt:649)");
            }

            // Title text for the privacy settings entry. Under the 262142 default mask, every
            // argument after the string is left to its default, so only the string and the
            // composer take effect.
            Text.show(StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.privacy_settings, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 19: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-660279073, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-660279073.<anonymous> (HomeScreen.kt:663)");
            }

            // Uses the same security drawable as kind 16 but with the privacy settings string. The
            // two icons therefore look the same and differ only in their description.
            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_security_24, composer, 0), StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.privacy_settings, composer, 0), null, 0L, composer, Painter.$stable | 0, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 20: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1047855008, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-1047855008.<anonymous> (HomeScreen.kt:704)");
            }

            // Hosts the whole home screen with a changed mask of 0, leaving HomeScreen to decide
            // on its own whether to recompose.
            HomeScreenKt.HomeScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 21: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(359681024, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$359681024.<anonymous> (HomeScreen.kt:451)");
            }

            // Kinds 21 and 22 form a text and icon pair for the same how-to string. The icon uses
            // the open-in-new drawable, as do kinds 24 and 27.
            Text.show(StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.how_to, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 22: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1749715708, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-1749715708.<anonymous> (HomeScreen.kt:466)");
            }

            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_open_in_new_24, composer, 0), StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.how_to, composer, 0), null, 0L, composer, Painter.$stable | 0, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 23: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-266633033, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-266633033.<anonymous> (HomeScreen.kt:474)");
            }

            // Text for the FAQ entry; kind 24 supplies the matching icon, with the same string as
            // its description.
            Text.show(StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.faq, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 24: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-172328773, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-172328773.<anonymous> (HomeScreen.kt:489)");
            }

            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_open_in_new_24, composer, 0), StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.faq, composer, 0), null, 0L, composer, Painter.$stable | 0, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 25: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1267688904, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-1267688904.<anonymous> (HomeScreen.kt:497)");
            }

            // Troubleshooting text; its icon counterpart is kind 27, not kind 26.
            Text.show(StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.troubleshooting, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 26: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1025166650, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$1025166650.<anonymous> (HomeScreen.kt:543)");
            }

            // The upgrade options text has no icon counterpart among these kinds.
            Text.show(StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.upgrade_options, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 27: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1173384644, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$-1173384644.<anonymous> (HomeScreen.kt:512)");
            }

            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_open_in_new_24, composer, 0), StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.troubleshooting, composer, 0), null, 0L, composer, Painter.$stable | 0, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 28: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(2026222521, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$2026222521.<anonymous> (HomeScreen.kt:525)");
            }

            // App settings text; its matching icon is drawn by the default branch.
            Text.show(StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.app_settings, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      // Catches kind 29 and every value not listed above. An unexpected kind therefore renders the
      // settings icon rather than failing.
      default: {
         Composer composer = (Composer)first;
         int changed = ((Number)second).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(2120526781, changed, -1, "com.daldalix.everyproxy.ui.ComposableSingletons$HomeScreenKt.lambda$2120526781.<anonymous> (HomeScreen.kt:535)");
            }

            // Same drawable and description as kind 13, so kind 13 and the default branch draw
            // identical icons. They differ only in their trace key and label.
            Icon.show(PainterResources_androidKt.painterResource(com.daldalix.everyproxy.R.drawable.baseline_settings_24, composer, 0), StringResources_androidKt.stringResource(com.daldalix.everyproxy.R.string.app_settings, composer, 0), null, 0L, composer, Painter.$stable | 0, 12);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
