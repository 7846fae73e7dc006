/*
 * Renders the user tab as one scrolling page: a cover header with the avatar and login state, an
 * animated score card, two grouped menu cards, and a footer with logout and a version label.
 * UserScreen collects the view model's UI state, starts the first user load, and passes that state
 * down as plain values and callbacks. The section composables only draw what they are given, and
 * ScoreBar also animates its number. The alert, update and agreement dialogs are declared before
 * the layout and appear only while their state value or flag is set. All navigation goes through
 * the lambdas the caller passes in.
 */
package feature.user

import android.content.Context
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.gartavo.ealive.R
import com.gartavo.ealive.core.model.User
import app.designsystem.component.PrimaryButton
import app.designsystem.component.LoadingIndicator
import dialog.VaultAlertDialog
import state.collectState
import app.ui.update.AppUpdateDialog

// ── Entry point ───────────────────────────────────────────────────────────────
/**
 * User tab screen.
 */
@Composable
fun UserScreen(
    viewModel: UserViewModel,
    onLoginClick: () -> Unit,
    onNavigateToScoreRecords: () -> Unit,
    onNavigateToRecharge: () -> Unit,
    onNavigateToAbout: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    onNavigateToPowerInfo: () -> Unit,
    onDeveloperClick: () -> Unit,
    onNavigateToChangePwd: () -> Unit,
) {
    // One context serves three purposes: it reads the app label, it opens the agreement asset, and
    // it is passed to UserHeader to build the avatar image request.
    val context = LocalContext.current
    // Every field read below comes from this one collected state, so each new emission recomposes
    // this function and passes fresh values to every section.
    val uiState by viewModel.uiState.collectState()

    // The count lives only in composition. It starts at 0 each time the screen enters composition
    // and is not reset anywhere else.
    var versionClickCount by remember { mutableStateOf(0) }
    // The agreement menu item sets this flag to true and the dialog's dismiss callback sets it
    // back to false. VaultAlertDialog receives it as its show flag.
    var showAgreementDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so loadUserInfo runs once when the screen enters composition and not on later
    // recompositions. Leaving the screen and coming back triggers another load.
    LaunchedEffect(Unit) { viewModel.loadUserInfo() }

    // The dialog exists only while alertMessage is non-null. Both the OK button and an outside
    // dismiss call dismissAlert, and the dialog stays until the state no longer carries a message.
    uiState.alertMessage?.let { msg ->
        AlertDialog(
            onDismissRequest = viewModel::dismissAlert,
            confirmButton = { PrimaryButton(UiConstants.RES_OK, viewModel::dismissAlert) },
            text = { Text(msg, style = MaterialTheme.typography.bodyMedium) },
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        )
    }

    // Shown while pendingUpdate is non-null. The captured entity is handed back to confirmUpdate,
    // so the update that gets confirmed is the one on screen. updateState is passed through
    // unchanged.
    uiState.pendingUpdate?.let { updateEntity ->
        AppUpdateDialog(
            entity = updateEntity,
            state = uiState.updateState,
            onDismiss = viewModel::dismissUpdatePrompt,
            onConfirm = { viewModel.confirmUpdate(updateEntity) },
        )
    }

    // Placed before the layout Column. Its only input is the loading flag, so whether anything
    // appears is decided inside LoadingIndicator.
    LoadingIndicator(uiState.loading)

    // The label from the package manager is what replaces the {app_name} placeholder in the
    // agreement text.
    val appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    // Missing or unreadable agreement asset falls back to an empty text.
    val agreementFileContent = try {
        // use closes the reader both after a full read and when readText throws, before the catch
        // runs.
        context.assets.open("userAgreement.txt")
            .bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        ""
    }
    // Every occurrence of the placeholder is replaced. For example, "Welcome to {app_name}" with
    // the label "Notes" becomes "Welcome to Notes". When the read failed, the message stays empty.
    val agreementMessage = agreementFileContent.replace("{app_name}", appName)

    // Always composed. The show flag alone decides visibility, so the message is built even while
    // the dialog is hidden.
    VaultAlertDialog(
        show = showAgreementDialog,
        title = "用户协议",
        message = agreementMessage,
        onDismiss = { showAgreementDialog = false },
    )

    // ── Page layout ───────────────────────────────────────────────────────────
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 60.dp)
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ① Hero cover + user header
        UserHeader(
            user = uiState.userInfo,
            context = context,
            onLoginClick = onLoginClick,
        )

        // ② Score bar
        ScoreBar(
            user = uiState.userInfo,
            onScoreDetailsClick = onNavigateToScoreRecords
        )

        // ③ Grouped menu
        MenuList(
            onRechargeClick = onNavigateToRecharge,
            onAboutClick = onNavigateToAbout,
            onAgreementClick = { showAgreementDialog = true },
            onFeedbackClick = onNavigateToFeedback,
            onPowerInfoClick = onNavigateToPowerInfo,
            onCheckUpdateClick = viewModel::checkUpdate,
            onChangePwdClick = onNavigateToChangePwd,
        )

        // ④ Logout + version info
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logout appears only when userInfo is non-null. This mirrors UserHeader, which shows
            // the login prompt when the user is null.
            if (uiState.userInfo != null) {
                LogoutButton(onLogoutClick = viewModel::logout)
            }
            // Remembered so the same interaction source survives recomposition. Passing it with
            // indication = null makes the label respond to taps without a ripple or press
            // highlight.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = "版本号：" + "2.8.4",
                style = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // The count rises by one per tap and is compared for equality, so
                    // onDeveloperClick fires only on the seventh tap. Taps eight and later push
                    // the count past 7 without firing again, until the screen re-enters
                    // composition and the count restarts at 0.
                    versionClickCount++
                    if (versionClickCount == 7) onDeveloperClick()
                }
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A plain notice line under the version label, with no click handler.
            Text(
                text = "本产品含有生成式AI合成内容",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.outline,
                ),
            )
        }
    }
}

// ── Section 1 — Hero cover ────────────────────────────────────────────────────
/** Static local image background with avatar and login state. */
@Composable
fun UserHeader(
    user: User?,
    context: Context,
    onLoginClick: () -> Unit,
) {
    // Box draws its children in declaration order: the cover image at the bottom, the scrim over
    // it, and the avatar row on top. The scrim's startY of 60f is in pixels and its end defaults
    // to the bottom edge. That leaves the top 60px fully clear and darkens toward 52% black behind
    // the text row.
    Box(
        modifier = Modifier
            .height(180.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Hero cover image
        Image(
            painter = painterResource(R.drawable.bg_user_header),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Bottom gradient scrim
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.52f)),
                        startY = 60f
                    )
                )
        )

        // Content overlaid on bottom
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The avatar always loads the bundled default drawable, whichever user is signed in.
            // CircleCropTransformation crops the bitmap itself, while clip and border shape the
            // 68dp box into a circle with a 2dp, 70% white ring.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(R.drawable.default_avatar)
                    .transformations(CircleCropTransformation())
                    .build(),
                contentDescription = "用户头像",
                modifier = Modifier
                    .size(68.dp)
                    .clip(CircleShape)
                    .border(2.dp, Color.White.copy(alpha = 0.7f), CircleShape),
                contentScale = ContentScale.Crop
            )

            // Fixed 14dp gap between the avatar and the text column, matching the icon-to-title
            // gap in MenuItem.
            Spacer(modifier = Modifier.width(14.dp))

            // spacedBy(3.dp) puts the same small gap between the two text lines in both branches
            // below.
            Column(
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // With a user, the username and a subtitle are shown, and neither is clickable.
                // Without a user, only the title text carries the click that calls onLoginClick,
                // so tapping the subtitle under it does nothing.
                if (user != null) {
                    Text(
                        text = user.username,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.White,
                    )
                    Text(
                        text = "个人中心",
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White.copy(alpha = 0.7f),
                    )
                } else {
                    Text(
                        text = "点击登录",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.White,
                        modifier = Modifier.clickable { onLoginClick() },
                    )
                    Text(
                        text = "登录后使用完整功能",
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White.copy(alpha = 0.7f),
                    )
                }
            }
        }
    }
}

// ── Section 2 — Score bar ─────────────────────────────────────────────────────
/** Animated score card. */
@Composable
fun ScoreBar(
    user: User?,
    onScoreDetailsClick: () -> Unit,
) {
    // Domain logic: normalize displayed score to an integer for animation targeting.
    val numericScore = user?.score ?: 0
    
    // UI rendering: animate integer value with a gentle ease-out.
    val animatedScore by animateIntAsState(
        targetValue = numericScore,
        animationSpec = tween(
            durationMillis = 1200,
            easing = EaseOutCubic,
        ),
        label = "score",
    )

    // Used only by the Card, which clips its content to this shape, so the clickable row's ripple
    // stays inside the rounded corners.
    val shape = RoundedCornerShape(16.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // clickable comes before padding, so the whole padded row, not just its content, is the
        // tap target that opens the score details.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onScoreDetailsClick)
                .padding(
                    horizontal = UiConstants.PADDING_LARGE.dp,
                    vertical = UiConstants.PADDING_MEDIUM.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A platform framework drawable, tinted with the same on-container color as the text
            // so it matches the card.
            Icon(
                painter = painterResource(
                    id = android.R.drawable.arrow_up_float
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            Text(
                text = "积分：",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            // The animation starts at the first target without animating. Each later target
            // animates from the currently shown value over 1200 ms with EaseOutCubic. For example,
            // a null user shows 0; when a user with score 350 arrives, the text counts up from 0
            // to 350, covering most of the distance early in the 1.2 seconds.
            Text(
                text = animatedScore.toString(),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
            // spacedBy(4.dp) packs the items from the start, so the dimmed chevron sits right
            // after the number rather than at the card's edge.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.7f),
            )
        }
    }
}

// ── Section 3 — Grouped menu ──────────────────────────────────────────────────
/** Two grouped menu cards. */
@Composable
fun MenuList(
    onRechargeClick: () -> Unit,
    onAboutClick: () -> Unit,
    onAgreementClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onPowerInfoClick: () -> Unit,
    onCheckUpdateClick: () -> Unit,
    onChangePwdClick: () -> Unit,
) {
    // Shape, colors, elevation and divider thickness are built once and shared by both cards, so a
    // style change here applies to both groups.
    val cardShape = RoundedCornerShape(16.dp)
    val cardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
    )
    val cardElevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    val dividerThickness = 0.5.dp

    // spacedBy(12.dp) separates the two cards. The 16dp horizontal padding matches ScoreBar's card
    // padding, so the card edges line up down the page.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Group 1: Account functions
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = cardShape,
            colors = cardColors,
            elevation = cardElevation,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                // vectorResource turns the app drawable into an ImageVector because MenuItem
                // accepts only ImageVector icons. The other items use built-in material icons.
                MenuItem(
                    icon = ImageVector.vectorResource(id = R.drawable.ic_score_exchange),
                    title = UiConstants.RES_EXCHANGE_CODE,
                    onClick = onRechargeClick
                )
                // Dividers appear only between items, never after the last one, so each card has
                // one fewer divider than items: two in this card and three in the second.
                HorizontalDivider(
                    thickness = dividerThickness,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                // Uses the same Info icon as the About item in the second card.
                MenuItem(
                    icon = Icons.Default.Info,
                    title = UiConstants.RES_MEMBER_POWER,
                    onClick = onPowerInfoClick
                )
                HorizontalDivider(
                    thickness = dividerThickness,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                MenuItem(
                    icon = Icons.Default.Lock,
                    title = UiConstants.RES_CHANGE_PASSWORD,
                    onClick = onChangePwdClick
                )
            }
        }

        // Group 2: App settings
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = cardShape,
            colors = cardColors,
            elevation = cardElevation,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                MenuItem(
                    icon = Icons.Default.ChatBubble,
                    title = UiConstants.RES_FEEDBACK,
                    onClick = onFeedbackClick
                )
                HorizontalDivider(
                    thickness = dividerThickness,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                MenuItem(
                    icon = Icons.Default.Info,
                    title = UiConstants.RES_ABOUT_US,
                    onClick = onAboutClick
                )
                HorizontalDivider(
                    thickness = dividerThickness,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                // Unlike the other items, this one does not navigate. Its callback flips
                // showAgreementDialog in UserScreen, which opens the local agreement dialog.
                MenuItem(
                    icon = Icons.Default.Settings,
                    title = UiConstants.RES_USER_PROTOCOL,
                    onClick = onAgreementClick
                )
                HorizontalDivider(
                    thickness = dividerThickness,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                // Wired straight to viewModel.checkUpdate. Any prompt that results reaches the
                // screen later through pendingUpdate.
                MenuItem(
                    icon = Icons.Default.BugReport,
                    title = UiConstants.RES_TOOL_UPDATE,
                    onClick = onCheckUpdateClick
                )
            }
        }
    }
}

// ── Shared composables ────────────────────────────────────────────────────────

/** Icon + label row used inside the menu cards. */
@Composable
fun MenuItem(
    icon: ImageVector,
    title: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the full-width row, including its 16dp and 12dp padding,
    // is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(14.dp))
        // weight(1f) gives the title all remaining width, which pushes the trailing chevron to the
        // row's end even for short titles.
        Text(
            text = title,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(18.dp),
        )
    }
}

/**
 * A full-width PrimaryButton with 16dp side padding that only forwards the click. UserScreen
 * composes it only while a user is loaded.
 */
@Composable
fun LogoutButton(
    onLogoutClick: () -> Unit,
) {
    PrimaryButton(
        text = "退出登录",
        onClick = onLogoutClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
