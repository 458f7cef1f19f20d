/*
 * Shows a tappable card banner, with a 40 dp logo beside a bold title and a one-line subtitle, on
 * a white rounded Surface. A tap hands a fixed URL to the platform URI handler. One impression is
 * logged through BannerAnalytics each time the banner enters composition.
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
fun DuckDuckGoBanner(modifier: Modifier) {
    // Read during composition because the onClick lambda below runs outside composition and cannot
    // read a CompositionLocal itself.
    val uriHandler = LocalUriHandler.current

    // The Unit key never changes, so recompositions do not log again; only leaving composition and
    // coming back, such as a pager page being recreated, logs a new impression.
    LaunchedEffect(Unit) {
        BannerAnalytics.logBannerImpression("DuckDuckGo")
    }

    // The caller's modifier and the 12/8 dp padding come before the Surface's shape, background
    // and border, so that padding acts as an outer margin outside the tappable card.
    Surface(
        onClick = { uriHandler.openUri("https://u.duckduckgo.com/?asn=1&dtp=11&origin=3") },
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
            // With the Row's 12 dp padding plus the extra 8 dp, the content sits 12 dp from the
            // start edge and 20 dp from the end edge.
            Image(
                painter = painterResource(id = R.drawable.ddgs),
                contentDescription = "DuckDuckGo Logo",
                modifier = Modifier.size(40.dp),
            )

            // Add a spacer between Logo and Text
            Spacer(modifier = Modifier.width(12.dp))

            Column {
                // Two lines at a 14 sp line height cap the title near 28 sp tall, and longer text
                // ends in an ellipsis.
                Text(
                    text = "01000000000 - No Ads earning plus",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 14.sp,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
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
