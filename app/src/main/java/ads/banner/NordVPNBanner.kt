/*
 * Renders a tappable card banner, with a logo, a bold title and a one-line subtitle in a
 * vertically centred Row on a white rounded Surface; a tap opens a fixed URL through the URI
 * handler. An impression is logged through BannerAnalytics once per entry into composition, keyed
 * on Unit so that recomposition does not repeat it.
 */
package ads.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldalix.everyproxy.R

@Composable
fun NordVPNBanner(modifier: Modifier) {
    // Obtained while composing; the onClick lambda only uses the captured handler.
    val uriHandler = LocalUriHandler.current

    LaunchedEffect(Unit) {
        BannerAnalytics.logBannerImpression("NordVPN")
    }

    // Padding from this chain wraps the Surface from outside, leaving a 12 dp side margin and an 8
    // dp top and bottom margin around the card.
    Surface(
        onClick = { uriHandler.openUri("https://nordvpn.pxf.io/blbQmb") },
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
        tonalElevation = 4.dp,
        shadowElevation = 6.dp,
        border = BorderStroke(0.5.dp, Color.Black.copy(alpha = 0.05f))
    ) {
        // A Row aligns the icon and text vertically in the center
        Row(
            modifier = Modifier
                .padding(12.dp)
                .padding(end = 8.dp), // Add a little extra space to the right
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same drawable resource as the FlowRow banner in this package, scaled into a
            // 40 by 40 dp box.
            Image(
                painter = painterResource(id = R.drawable.nord),
                contentDescription = "NordPass Logo",
                modifier = Modifier.size(40.dp),
            )

            // Add a spacer between Logo and Text
            Spacer(modifier = Modifier.width(12.dp))

            Column {
                // The Column has no width cap, so the title takes whatever width the Row leaves
                // after the 40 dp logo and the 12 dp spacer, then wraps to two lines at most.
                Text(
                    text = "NordVPN No Ads Earning",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 14.sp,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The subtitle is limited to one line and is ellipsized if it runs past the
                // available width.
                Text(
                    text = "Dont Click To Still,",
                    color = Color.Black,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 14.sp,
                    fontSize = 12.sp
                )
            }
        }
    }
}
