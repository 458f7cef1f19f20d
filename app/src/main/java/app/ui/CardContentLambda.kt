/*
 * Builds the body of one of two stats cards, chosen by kind: a bold title, two count lines
 * formatted from string resources, and an action placed at the end of a row. The constructor fixes
 * the stats source, the expanded flag, the two callbacks and the kind, and invoke composes from
 * those values, so a different expanded flag or kind needs a new instance. Each count is read from
 * state through longValue while composing. The expanded flag picks both the callback that is wired
 * and the ButtonContent that is passed, so the content and the action always change together.
 */
package app.ui

import app.actions.t_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.daldalix.everyproxy.R

/**
 * Holds what the card body needs, so an instance can be called through operator invoke with a
 * ColumnScope, in the shape of a content lambda.
 */
internal class CardContentLambda(
    private val state: TransferStats,
    private val expanded: Boolean,
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val kind: Int,
) {
    // kind 0 renders the session log card, any other value the connections card
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // For example, kind 0 gives the session log title and counts, while 1, 2 or -1 all fall to
        // the else branch and give the connections card.
        when (kind) {
            0 -> {
                // Both branches use the same 8 dp side padding, 4 dp vertical padding and start
                // alignment, so the two cards line up when shown together.
                Column(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.proxy_card_session_log),
                        fontWeight = FontWeight.Bold,
                    )
                    // The size line reads sessionCount and the servers line reads serverCount. The
                    // connections card reads connectionCount and deviceCount instead.
                    Text(
                        text = stringResource(R.string.proxy_card_session_log_size, state.sessionCount.longValue),
                        modifier = Modifier.padding(top = 8.dp),
                    )
                    Text(
                        text = stringResource(R.string.proxy_card_session_log_servers, state.serverCount.longValue),
                        modifier = Modifier.padding(top = 2.dp),
                    )
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // In the full-width Row, the weighted Spacer takes all free width and
                        // pushes the action to the end edge.
                        Spacer(modifier = Modifier.weight(1f))
                        // When expanded is true, primaryAction is paired with the expanded
                        // content; otherwise secondaryAction is paired with the collapsed content,
                        // so each composition wires a click to only one callback.
                        if (expanded) {
                            t_2.b(onClick = { primaryAction() }, content = ButtonContent.sessionLogExpanded)
                        } else {
                            t_2.b(onClick = { secondaryAction() }, content = ButtonContent.sessionLogCollapsed)
                        }
                    }
                }
            }
            else -> {
                Column(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.proxy_card_connections),
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = stringResource(R.string.proxy_card_connection_number, state.connectionCount.longValue),
                        modifier = Modifier.padding(top = 8.dp),
                    )
                    Text(
                        text = stringResource(R.string.proxy_card_connection_devices, state.deviceCount.longValue),
                        modifier = Modifier.padding(top = 2.dp),
                    )
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        Spacer(modifier = Modifier.weight(1f))
                        // Same choice as in the session log card, using the connections pair of
                        // ButtonContent values.
                        if (expanded) {
                            t_2.b(onClick = { primaryAction() }, content = ButtonContent.connectionsExpanded)
                        } else {
                            t_2.b(onClick = { secondaryAction() }, content = ButtonContent.connectionsCollapsed)
                        }
                    }
                }
            }
        }
    }
}
