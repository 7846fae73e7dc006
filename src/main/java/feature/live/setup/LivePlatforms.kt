/*
 * Builds the live-platform picker: a scrolling column with a banner, one long card per primary
 * platform, then rows of three short cards for the rest. Tapping a card navigates to the setup
 * destination keyed by that platform's code. Tapping a login button writes the platform's login
 * address into remembered state and raises one shared login dialog, which dismiss and confirm both
 * close again.
 */
package feature.live.setup

import app.navigation.Navigator
import com.gartavo.ealive.R
import com.gartavo.ealive.feature.live.api.navigation.LiveSetupNavKey
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.unit.dp
import app.voice.PlatformInfo
import app.live.components.LiveLongCard
import app.live.components.LiveShortCard
import app.live.components.PlatformLoginDialog

/**
 * Shown in list order as full-width long cards; each entry pairs a PlatformInfo with a drawable
 * and a label.
 */
val primaryPlatforms = listOf(
    PlatformEntry(PlatformInfo.DOUYIN_ORDINARY, R.drawable.douyin, "抖音直播"),
    PlatformEntry(PlatformInfo.KUAISHOU_COMMON, R.drawable.ks, "快手直播"),
    PlatformEntry(PlatformInfo.TAOBAO_FRONT, R.drawable.tb, "淘宝直播"),
)

/**
 * Laid out three per row, so these nine entries fill exactly three rows; a tenth entry would start
 * a fourth row holding a single card.
 */
val secondaryPlatforms = listOf(
    PlatformEntry(PlatformInfo.PDD_FRONT, R.drawable.pdd, "拼多多普通版"),
    PlatformEntry(PlatformInfo.DOUYIN_LOCAL_PROFESSIONAL, R.drawable.douyin, "抖音团购"),
    PlatformEntry(PlatformInfo.DOUYIN_BAIYING, R.drawable.jlby, "巨量百应"),
    PlatformEntry(PlatformInfo.XIAOHONGSHU, R.drawable.xhs, "小红书直播"),
    PlatformEntry(PlatformInfo.WECHAT_SPH, R.drawable.wx, "视频号直播"),
    PlatformEntry(PlatformInfo.XIAOHONGSHU_MAISHOU, R.drawable.xhs, "小红书买手"),
    PlatformEntry(PlatformInfo.TAOBAO_LIVE, R.drawable.tb, "淘宝直播中控"),
    PlatformEntry(PlatformInfo.PDD_MOBILE_LIVE, R.drawable.pdd, "多多直播中控"),
    PlatformEntry(PlatformInfo.KUAISHOU_LOCAL_LIVE, R.drawable.ks, "快手本地生活"),
)

/** 直播平台配置主页面 */
@Composable
fun LivePlatformScreen(navigator: Navigator) {
    // Dialog state lives here and is shared by every card, so there is only one dialog, and the
    // card tapped last decides its addresses.
    val showLoginDialog = remember { mutableStateOf(false) }
    // Passed to the dialog as registerUrl; every login tap below overwrites it before setting
    // showLoginDialog, so this initial value is replaced before the dialog is first shown.
    val loginRegisterUrl = remember { mutableStateOf("https://www.douyin.com/") }
    // Every login tap resets this to empty, so the dialog always gets an empty loginUrl and the
    // platform's address reaches it only through registerUrl.
    val loginLoginUrl = remember { mutableStateOf("") }
    // The 60 dp bottom padding is added on top of the navigation-bar inset, so the scrollable area
    // ends that much above the inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .navigationBarsPadding()
            .padding(bottom = 60.dp)
    ) {
        // Only this column scrolls; the dialog is a sibling inside the Box, so it is not part of
        // the scrolled content.
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // ContentScale.Fit scales the banner to fit inside the padded 160 dp box and keeps
                // its aspect ratio, which can leave empty bands instead of cropping.
                Image(
                    painter = painterResource(R.drawable.bj),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
            // A long card gets a login callback only when the platform has a loginUrl; for null,
            // let yields null and onLoginClick is passed as null.
            primaryPlatforms.forEach { entry ->
                LiveLongCard(
                    title = entry.livePlatform.title,
                    imageRes = entry.iconResId,
                    onClick = {
                        navigator.navigate(LiveSetupNavKey(entry.livePlatform.code))
                    },
                    onLoginClick = entry.livePlatform.loginUrl?.let { url ->
                        {
                            loginRegisterUrl.value = url
                            loginLoginUrl.value = ""
                            showLoginDialog.value = true
                        }
                    },
                )
            }
            // chunked(3) turns nine entries into three lists of three; a final shorter chunk would
            // give a row with fewer, left-aligned cards.
            secondaryPlatforms.chunked(3).forEach { chunk ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Short cards always get a login callback, unlike long cards; a platform with
                    // no loginUrl sends an empty registerUrl through orEmpty.
                    chunk.forEach { entry ->
                        LiveShortCard(
                            title = entry.livePlatform.title,
                            imageRes = entry.iconResId,
                            onClick = { navigator.navigate(LiveSetupNavKey(entry.livePlatform.code)) },
                            onLoginClick = {
                                loginRegisterUrl.value = entry.livePlatform.loginUrl.orEmpty()
                                loginLoginUrl.value = ""
                                showLoginDialog.value = true
                            },
                        )
                    }
                }
            }
            // Trailing space below the last row of short cards.
            Spacer(Modifier.height(16.dp))
        }
        // Drawn on every recomposition, with show controlling visibility; both callbacks only
        // clear the flag, so the addresses stay as they are until the next login tap.
        PlatformLoginDialog(
            show = showLoginDialog.value,
            loginUrl = loginLoginUrl.value,
            registerUrl = loginRegisterUrl.value,
            onDismiss = { showLoginDialog.value = false },
            onConfirm = { showLoginDialog.value = false },
        )
    }
}
