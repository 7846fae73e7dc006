/*
 * Builds the home screen in Compose. A full-screen background image sits under a padded column.
 * The column holds a banner image, a row of three tappable feature cards, an animated AI live card
 * and a quote banner. Each tap target runs a NavigationAction built from the navigator and a
 * route, remembered per navigator. The live card and the quote banner split the column's leftover
 * height by weight. Top-level brushes and colour lists at the end supply gradients, and the live
 * card's button border is redrawn from an angle that loops every 4.2 seconds.
 */
package ui.home

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.entries.NavigationAction
import com.gartavo.ealive.R
import navigation.Navigator

/**
 * Draws the AI live card. Its height comes from the caller's modifier, which the home screen sets
 * with a weight. A square robot image spans 52% of the width, pinned to the right, and the text
 * column spans 58% from the left. The two overlap by 6% of the width, and the column is drawn
 * second, so the text sits above the image there.
 */
@Composable
fun AiLiveCard(clickAction: () -> Unit, modifier: Modifier) {
    // The transition keeps running for as long as the card stays in composition. The label only
    // names it for tooling.
    val infiniteTransition = rememberInfiniteTransition("ctaFlow")
    // The angle rises linearly from 0 to 360 over 4200 ms, then jumps back to 0; for example, at
    // 1050 ms it is 90. It is read through a delegate in this body, so each new frame value
    // recomposes the card.
    val flowAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable<Float>(
            animation = tween(
                durationMillis = 4200,
                easing = LinearEasing
            )
        ),
        label = "ctaFlowAngle"
    )

    // One shape is shared by clip and border, so the 1 dp outline follows the clipped corners
    // exactly.
    val cornerShape = RoundedCornerShape(22.dp)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(cornerShape)
            .background(brush = backgroundBrush)
            .border(width = 1.dp, color = Color.White.copy(alpha = 0.1f), shape = cornerShape),
        contentAlignment = Alignment.TopStart
    ) {

        // —— 机器人 —— 垂直居中且右贴，不伸出界 —— //
        Image(
            painter = painterResource(id = R.drawable.home_ai_robot),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxWidth(0.52f)
                .aspectRatio(1f),
            contentScale = ContentScale.Fit
        )

        // —— 文案 + 按钮 —— 准确位于机器人左侧空白区 —— //
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth(0.58f)
                .padding(start = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the title may wrap; the lines below it set softWrap false with maxLines 1, so
            // they stay on one line inside the narrowed column.
            Text(
                text = "AI 实时讲解",
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 0.5.sp
            )
            Spacer(Modifier.height(7.dp))

            Text(
                text = "智能互动 · 助力成交",
                color = Color.White.copy(alpha = 0.92f),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                softWrap = false,
                maxLines = 1
            )
            Spacer(Modifier.height(5.dp))

            Text(
                text = "让每一场直播都有AI的陪伴",
                color = Color.White.copy(alpha = 0.55f),
                fontSize = 11.sp,
                softWrap = false,
                maxLines = 1
            )
            Spacer(Modifier.height(14.dp))

            // The source is remembered so it survives recomposition. It is passed with indication
            // = null, so taps on the button show no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            // The modifier order matters. Clip comes first so the background and border take the
            // pill shape. Padding comes last so the clickable and painted area include it. The
            // border brush is rebuilt from flowAngle on every animation frame.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0x33A28BFF),
                                Color(0x1A6FA8FF)
                            )
                        )
                    )
                    .border(
                        width = 1.2.dp,
                        brush = flowBorderBrush(flowAngle),
                        shape = CircleShape
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = clickAction
                    )
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "前往直播设置",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.5.sp,
                    softWrap = false,
                    maxLines = 1
                )
                Spacer(Modifier.width(6.dp))
                // The chevron sits 6 dp after the label, in the same row, so it is part of the
                // same click target.
                Text(
                    text = "›",
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Light
                )
            }
        }
    }
}

// ============================================================
//  AI 直播名言引导条
// ============================================================
@Composable
fun AiQuoteBanner(modifier: Modifier) {
    // One shared shape keeps the clip and the faint border on the same 18 dp corners.
    val cornerShape = RoundedCornerShape(18.dp)
    
    // The box has no height of its own; the caller's weight sets it. The image fills that box with
    // Crop, scaling to cover it and cutting the overflow, and the clip then rounds the cut edges.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(cornerShape)
            .border(
                width = 1.dp,
                color = Color.White.copy(alpha = 0.08f),
                shape = cornerShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 使用fillMaxSize填充整个Box
        Image(
            painter = painterResource(id = R.drawable.home_quote_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The text column is centred in the box, with 24 dp kept clear on each side.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = "开启AI直播新时代",
                color = Color.White,
                fontSize = 21.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 0.5.sp
            )
            Spacer(Modifier.height(6.dp))

            Text(
                text = "更智能 · 更高效 · 更懂你",
                color = Color.White.copy(alpha = 0.82f),
                fontSize = 15.sp
            )
        }
    }
}

// ============================================================
//  主页
// ============================================================
@Composable
fun BannerCarousel() {
    // The height follows the width through the 2.05 ratio; for example, a 320 dp wide banner is
    // about 156 dp tall. Clip and border each build their own 18 dp shape.
    Image(
        painter = painterResource(id = R.drawable.home_banner),
        contentDescription = "运营 Banner",
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.05f)
            .clip(RoundedCornerShape(18.dp))
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(18.dp)),
        contentScale = ContentScale.Crop
    )
}

/**
 * Shows a fixed 95 by 125 dp card whose image fills the box, with the label laid over it. Taps run
 * clickAction with no ripple, because indication is null.
 */
@Composable
fun FeatureCard(iconRes: Int, label: String, clickAction: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .width(95.dp)
            .height(125.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = clickAction),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = label,
            modifier = Modifier.fillMaxSize()
        )
        // The text is drawn after the image, so it sits on top. It is pushed 68 dp down from the
        // top edge to land on the lower part of the card art.
        Text(
            text = label,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 68.dp),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.5.sp
        )
    }
}

/**
 * Lays out the home screen and wires each tap target to a NavigationAction for the given navigator
 * and route.
 */
@Composable
fun YinglingChuangkeHomeScreen(navigator: Navigator) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the background to the screen size without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.home_page_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // Insets apply in order: the navigation bar first, then 20 dp on the sides, then an extra
        // 60 dp at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(52.dp))

            // The fully qualified name calls this package's BannerCarousel.
            ui.home.BannerCarousel()
            Spacer(Modifier.height(18.dp))


            // SpaceBetween spreads the three 95 dp cards across the width. For example, 320 dp of
            // width minus 285 dp of cards leaves two gaps of 17.5 dp each.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each action is keyed on navigator, so a new navigator yields a new action, while
                // recompositions with the same one reuse the old one.
                FeatureCard(
                    R.drawable.home_card_script,
                    "主播话术",
                    remember(navigator) { NavigationAction(navigator, NavRoutes.ZHUBO_SCRIPT) }
                )
                FeatureCard(
                    R.drawable.home_card_clone,
                    "声音克隆",
                    remember(navigator) { NavigationAction(navigator, NavRoutes.SHENGYIN_KELONG) }
                )
                FeatureCard(
                    R.drawable.home_card_power,
                    "算力兑换",
                    remember(navigator) { NavigationAction(navigator, NavRoutes.SUANLI_DUIHUAN) }
                )
            }
            

            Spacer(Modifier.height(20.dp))
            
            // Fixed-height children are measured first, and the leftover height is split 1.9 : 1 :
            // 0.4 among this card, the quote banner and the trailing spacer. For example, 330 dp
            // left over gives 190, 100 and 40 dp.
            AiLiveCard(
                clickAction = remember(navigator) { NavigationAction(navigator, NavRoutes.AI_LIVE_SETUP) },
                modifier = Modifier.weight(1.9f)
            )

            Spacer(Modifier.height(16.dp))

            AiQuoteBanner(Modifier.weight(1f))

            Spacer(Modifier.weight(0.4f))
        }
    }
}

/**
 * Holds six position-to-colour pairs, rising from 0 to 1 in order. They are spread into
 * verticalGradientBrush below.
 */
val colorStops = arrayOf(
    0.00f to Color(0xFF3B2F6E),
    0.16f to Color(0xFF2C2154),
    0.34f to Color(0xFF201741),
    0.56f to Color(0xFF150F31),
    0.78f to Color(0xFF0D0A24),
    1.00f to Color(0xFF0A0820)
)

/**
 * A two-colour gradient used as the AiLiveCard background. With no start or end given, it runs
 * from the top-left to the bottom-right of the area it paints.
 */
val backgroundBrush = Brush.linearGradient(
    listOf(
        Color(0xFF241C4E),
        Color(0xFF181233)
    )
)

/**
 * The spread operator passes each pair of colorStops as one vararg entry, so the stops keep their
 * positions.
 */
val verticalGradientBrush = Brush.verticalGradient(
    colorStops = *colorStops
)

/**
 * Five colours, with the brighter one in the middle.
 */
val shimmerColors = listOf(
    Color(0x33B8A9FF),
    Color(0x33B8A9FF),
    Color(0xFFEADFFF),  // 中间高光
    Color(0x33B8A9FF),
    Color(0x33B8A9FF)
)

/**
 * Five positions from 0 to 1, the same count as shimmerColors, with the 0.4 to 0.6 band around the
 * midpoint.
 */
val gradientStops = listOf(0f, 0.4f, 0.5f, 0.6f, 1f)
