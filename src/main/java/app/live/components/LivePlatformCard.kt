/*
 * Two platform entry cards share one pattern: an icon, a title and an optional login button, with
 * the whole card clickable through onClick. LiveLongCard lays these out as a full-width row, and
 * LiveShortCard stacks them in a column sized to a fraction of the screen width. In both, the
 * login button appears only when onLoginClick is non-null, and it has its own clickable that
 * handles taps within its bounds. Colours come from MaterialTheme unless the long card's
 * parameters override them.
 */
package app.live.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 长条平台入口卡
 */
@Composable
fun LiveLongCard(
    modifier: Modifier = Modifier,
    title: String,
    loginText: String = "前往登录",
    @DrawableRes imageRes: Int,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    borderColor: Color = MaterialTheme.colorScheme.outline,
    onClick: () -> Unit,
    onLoginClick: (() -> Unit)?,
) {
    // The same shape feeds both border and clip, so the outline and the clipped click ripple
    // follow one 12dp-rounded outline.
    val shape = RoundedCornerShape(12.dp)
    // Modifier order sets the geometry: the outer padding is a margin outside the border, and
    // height 72dp applies inside that margin, so each row takes 84dp vertically. The inner 14dp
    // padding comes after clickable, so taps on the padding still count as card taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .height(72.dp)
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Spacer(Modifier.width(12.dp))
        // Weight 1 lets the title take all width left after the icon and spacer, which pushes the
        // login button to the trailing edge.
        Text(
            modifier = Modifier.weight(1F),
            text = title,
            color = titleColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
        // A null callback hides the button entirely, not just disables it.
        if (onLoginClick != null) {
            val shapeBtn = RoundedCornerShape(6.dp)
            // Clip comes before clickable here too, so the button's ripple stays inside its 6dp
            // corners; padding after clickable widens the tap area to the padded box.
            Box(
                modifier = Modifier
                    .clip(shapeBtn)
                    .border(1.dp, MaterialTheme.colorScheme.primary, shapeBtn)
                    .clickable(onClick = onLoginClick)
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                contentAlignment = androidx.compose.ui.Alignment.TopStart,
            ) {
                // loginText defaults to the same label that LiveShortCard always shows.
                Text(
                    text = loginText,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * 短平台入口卡
 */
@Composable
fun LiveShortCard(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes imageRes: Int,
    onClick: () -> Unit,
    onLoginClick: (() -> Unit)?,
) {
    val shape = RoundedCornerShape(12.dp)
    // Width is 30% of the current screen width in dp, so on a 360dp screen the card is 108dp wide;
    // it tracks configuration changes such as rotation.
    val cardWidthDp = (LocalConfiguration.current.screenWidthDp * 0.3).dp
    // spacedBy puts 6dp between the icon, the title and, when present, the login button.
    Column(
        modifier = modifier
            .width(cardWidthDp)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp),
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        // Titles wrap to at most two centred lines and then end in an ellipsis, which keeps every
        // narrow card the same height.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        if (onLoginClick != null) {
            // Unlike the long card's outlined button, this one fills the card width and uses a 12%
            // alpha primary tint as its background.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                    .clickable(onClick = onLoginClick)
                    .padding(vertical = 5.dp),
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                // The label here is fixed and cannot be changed through a parameter, unlike
                // LiveLongCard's loginText.
                Text(
                    text = "前往登录",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
