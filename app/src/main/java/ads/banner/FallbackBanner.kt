/*
 * Rotates four banner pages in a HorizontalPager that advances every two seconds, and picks the
 * page set from a country code fetched in a LaunchedEffect. The code starts as null, so the
 * default set shows first; when the lookup writes the state, recomposition switches to the
 * restricted set for two codes. Each set mixes FallbackBannerContent pages with the sibling banner
 * composables.
 */
package ads.banner

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FallbackBanner(
    modifier: Modifier,
    ctaOnClick: () -> Unit
) {
    val context = LocalContext.current
    // Null until context.countryCode() returns; remember keeps the value across recompositions.
    val countryCode = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(context) {
        countryCode.value = context.countryCode()
    }

    // Each slot calls FallbackBannerContent with its own index; the restricted set uses indices 0
    // and 1, the default set 2 and 3.
    val slotE: @Composable () -> Unit = {
        FallbackBannerContent(
            modifier,
            ctaOnClick,
            0
        )(currentComposer, 0)
    }

    val slotD: @Composable () -> Unit = {
        FallbackBannerContent(
            modifier,
            ctaOnClick,
            1
        )(currentComposer, 0)
    }

    val slotC: @Composable () -> Unit = {
        FallbackBannerContent(
            modifier,
            ctaOnClick,
            2
        )(currentComposer, 0)
    }

    val slotB: @Composable () -> Unit = {
        FallbackBannerContent(
            modifier,
            ctaOnClick,
            3
        )(currentComposer, 0)
    }

    // Conditional list based on location
    val code = countryCode.value?.uppercase()
    // A null code fails both comparisons, so the default set is used until a code arrives;
    // uppercase() lets lowercase codes match.
    val isRestricted = (code == "IR" || code == "RU")

    val restrictedSlots = listOf<@Composable () -> Unit>(
        slotE,
        { DuckDuckGoBanner(modifier = modifier) },
        slotD,
        { NordPassBanner(modifier = modifier) }
    )
    val defaultSlots = listOf<@Composable () -> Unit>(
        slotC,
        { NordVPNBanner(modifier = modifier) },
        slotB,
        { DuckDuckGoBanner(modifier = modifier) }
    )
    // Both sets hold four pages, so pageCount stays 4 when the set switches and the current page
    // stays in range.
    val countries = if (isRestricted) restrictedSlots else defaultSlots

    // Pager state
    val pagerState = rememberPagerState(pageCount = { countries.size })

    // Auto-advance pager
    LaunchedEffect(pagerState) {
        // Runs until the effect is cancelled when the pager leaves composition.
        while (true) {
            delay(2_000L)
            // Wraps around: on page 3 of 4, (3 + 1) % 4 = 0, so the pager animates back to the
            // first page.
            val nextPage = (pagerState.currentPage + 1) % countries.size
            pagerState.animateScrollToPage(nextPage)
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier
    ) { page ->
        countries[page].invoke()
    }
}
