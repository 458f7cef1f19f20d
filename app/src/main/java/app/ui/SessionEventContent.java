/*
 * Builds the text line for one proxy session event inside a Compose lambda called with a composer
 * and changed flags. The constructor fixes both the event and the kind, and each call to invoke
 * switches on kind, casts the event to the type that case expects, and turns one of its fields
 * into a string. Every case follows the same order: decide from the changed flags whether to run,
 * open a trace section if tracing is active, pass the string to o7_2.b with an otherwise identical
 * fixed argument list, then close the trace. When the body is skipped, the composer jumps to the
 * end of the group instead.
 */
package app.ui;

import app.actions.o7_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import events.ClientHandshakeStartedEvent;
import events.ConnectionSummaryEvent;
import events.ProxyConnectedEvent;
import events.TlsClientHelloEvent;
import events.TransferEvent;

import app.state.UrlFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.session.ProxyEvent;


/**
 * Renders one field of a ProxyEvent as text, chosen by kind. Each case casts item to the event
 * type for its kind, so a mismatched pair throws ClassCastException.
 */
public final class SessionEventContent implements Function2 {
    /**
     * Fixed at construction, so a given instance always renders the same field of the same event
     * type.
     */
    public final int kind;
    /**
     * Cast on each invoke rather than at construction, so an event that does not match the kind
     * fails only when it is composed.
     */
    public final ProxyEvent item;

    /**
     * Takes the event before the kind, the reverse of the order in which the fields are assigned.
     */
    public SessionEventContent(ProxyEvent item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The body is skipped only when bits 0-1 of changed equal 2. For example, 2 skips,
                // and 3 or 0 runs. Bit 0 is passed on as the force flag.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Trace start and end are each guarded by the same check, so they stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and label only identify this lambda to the tracer and have no
                        // effect on what is rendered.
                        ComposerKt.traceEventStart(1817425686, changed, -1, "com.daldalix.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:621)");
                    }
                    // String.valueOf renders a null server as "null" rather than throwing.
                    o7_2.b(String.valueOf(((ProxyConnectedEvent) this.item).server), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reuses the output already composed for this group, so the event field is not
                    // read again while skipped.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                // Same skip rule as case 0: the body is skipped only when the low two bits of the
                // flags equal 2.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Each case has its own trace key, so the trace shows which field was
                        // rendered.
                        ComposerKt.traceEventStart(-1818296527, changed2, -1, "com.daldalix.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:630)");
                    }
                    // String concatenation renders a null via as "null".
                    o7_2.b("via " + ((ProxyConnectedEvent) this.item).via, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping here leaves the previously shown via text in place.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed3 = (Integer) changedArg;
                // The SNI case decides whether to run in the same way as the others, so the
                // NullPointerException can only occur when the body runs.
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1957987338, changed3, -1, "com.daldalix.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:640)");
                    }
                    // String.concat throws NullPointerException if sni is null, unlike the
                    // concatenation in case 1.
                    o7_2.b("SNI ".concat(((TlsClientHelloEvent) this.item).sni), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Cases 3 and 4 build the same bytes text from different event types.
            case 3:
                Composer composer4 = (Composer) composerArg;
                int changed4 = (Integer) changedArg;
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1239662069, changed4, -1, "com.daldalix.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:648)");
                    }
                    // A fresh builder is passed to UrlFormatter.withSuffix on each run, so no text
                    // is carried over between recompositions.
                    o7_2.b(UrlFormatter.withSuffix(((TransferEvent) this.item).bytes, " bytes", new StringBuilder()), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Cases 4 and 5 both read a ConnectionSummaryEvent, so the same item can back both
            // kinds.
            case 4:
                Composer composer5 = (Composer) composerArg;
                int changed5 = (Integer) changedArg;
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(814412057, changed5, -1, "com.daldalix.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:657)");
                    }
                    // Same formatting as case 3, but the byte count is read from a
                    // ConnectionSummaryEvent instead of a TransferEvent.
                    o7_2.b(UrlFormatter.withSuffix(((ConnectionSummaryEvent) this.item).bytes, " bytes", new StringBuilder()), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                int changed6 = (Integer) changedArg;
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(314731536, changed6, -1, "com.daldalix.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:665)");
                    }
                    // The builder is created before the event is cast, so a mismatched item still
                    // fails on the cast that follows.
                    StringBuilder builder = new StringBuilder();
                    // UrlFormatter.withSuffix takes the value first and the builder last.
                    o7_2.b(UrlFormatter.withSuffix(((ConnectionSummaryEvent) this.item).packets, " packets", builder), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any kind outside 0-5 lands here and needs a ClientHandshakeStartedEvent item.
            default:
                Composer composer7 = (Composer) composerArg;
                int changed7 = (Integer) changedArg;
                // The default branch uses the same skip rule and the same trace pairing as the
                // numbered cases.
                if (composer7.shouldExecute((changed7 & 3) != 2, changed7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1110879250, changed7, -1, "com.daldalix.everyproxy.ui.SessionEventItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionLogDialog.kt:612)");
                    }
                    // String.valueOf renders a null client as "null" rather than throwing, like
                    // the server in case 0.
                    o7_2.b(String.valueOf(((ClientHandshakeStartedEvent) this.item).client), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Leaves the earlier client text unchanged when the flags indicate nothing has
                    // changed.
                    composer7.skipToGroupEnd();
                }
                // Unit is returned whether the body ran or was skipped.
                return Unit.INSTANCE;
        }
    }
}
