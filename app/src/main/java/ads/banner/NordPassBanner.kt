/*
 * Draws a tappable white rounded card banner that opens a fixed URL through the URI handler and
 * logs one impression via BannerAnalytics when it enters composition. Unlike the Row-based banners
 * here, the logo and text sit in a FlowRow, so the text column can drop below the logo when the
 * card is narrow. That column is capped at 240 dp wide.
 */
package ads.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daldalix.everyproxy.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NordPassBanner(modifier: Modifier) {
    // Captured during composition, since the click lambda cannot read CompositionLocals.
    val uriHandler = LocalUriHandler.current

    LaunchedEffect(Unit) {
        BannerAnalytics.logBannerImpression("NordPass")
    }

    // The margin padding is applied ahead of the Surface's own shape and click handling, so it
    // lies outside the card.
    Surface(
        onClick = { uriHandler.openUri("https://nordpass.pxf.io/fILMi9") },
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
        tonalElevation = 4.dp,
        shadowElevation = 6.dp,
        border = BorderStroke(0.5.dp, Color.Black.copy(alpha = 0.05f))
    ) {
        // FlowRow lets the content wrap if the text is large
        FlowRow(
            modifier = Modifier
                .padding(12.dp)
                .padding(end = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Arrangement.Center on the FlowRow centres the stack of wrapped lines; items inside
            // one line get no vertical alignment from it.
            Image(
                painter = painterResource(id = R.drawable.nord),
                contentDescription = "NordPass Logo",
                modifier = Modifier.size(40.dp),
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Wrapping example: the logo and spacer take 52 dp, so a full-width 240 dp column
            // needs 292 dp; with only 260 dp available inside the padding, the column moves to a
            // second line.
            Column(
                // Caps the width of the text column
                modifier = Modifier.widthIn(max = 240.dp)
            ) {
                // The title may wrap to two lines inside the 240 dp cap before it is ellipsized.
                Text(
                    text = "NordPass The Password Manager",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 13.sp,
                    lineHeight = 14.sp
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = "Dont Click To Still,",
                    color = Color.Black,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    modifier = Modifier
                )
            }
        }
    }
}
