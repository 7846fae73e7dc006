/*
 * Draws the app's home screen with Jetpack Compose and picks between two layouts. HomeScreen reads
 * a flag and calls either YinglingChuangkeHomeScreen or DefaultHomeScreen. DefaultHomeScreen
 * stacks two full-size background images under a column of rows whose heights are fractions of the
 * screen height. The rows hold a title, a hero area and an icon bar. Taps are routed through
 * navigator-based NavigationAction values or through HomeClickAction wrapping the caller's
 * clickAction.
 */
package ui.home

import navigation.Navigator
import app.nav.entries.NavigationAction
import com.gartavo.ealive.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DefaultHomeScreen(navigator: Navigator, clickAction: () -> Unit) {
  // Reading the current configuration inside composition makes this screen recompose with new
  // sizes when the configuration changes, such as on rotation.
  val config = LocalConfiguration.current
  val screenW = config.screenWidthDp.dp
  val screenH = config.screenHeightDp.dp
  val iconSpacing = 18.dp
  // Icon width scales with screen width. On a 360dp-wide screen each icon is 57.6dp wide.
  val iconSize = screenW * 0.16f
  // Box children are drawn in order, so the background, then the panel frame, then the content
  // column each layer on top of the one before.
  Box(modifier = Modifier
    .background(MaterialTheme.colorScheme.background)
    .fillMaxSize(), contentAlignment = Alignment.TopStart) {
    // The offset comes before the padding, so the whole padded image shifts down by 3% of the
    // screen height. That is 24dp on an 800dp-tall screen.
    Image(painter = painterResource(id = R.drawable.home_bg),
      contentDescription = "背景图",
      modifier = Modifier
        .fillMaxSize()
        .offset(y = screenH * 0.03f)
        .padding(5.dp),
      contentScale = ContentScale.FillBounds)
    Image(painter = painterResource(id = R.drawable.button_panel),
      contentDescription = "背景边框",
      contentScale = ContentScale.FillBounds,
      modifier = Modifier
        .fillMaxSize()
        .padding(3.dp))
    // The row heights below are 35%, 25%, 5% and 20% of screen height. Together with the 30dp top
    // padding and the title row, they make up the column's content.
    Column(modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 30.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        val title = stringResource(R.string.app_name)
        // The title text is filled with a left-to-right gradient from onSurface to primary instead
        // of a flat colour.
        val titleGradient = Brush.Companion.horizontalGradient(listOf(MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.primary))
        val titleText = buildAnnotatedString {
          // This span style sets 36sp ExtraBold on the title. It wins over the fontSize and weight
          // of the Text style passed on the next Text call.
          withStyle(style = SpanStyle(brush = titleGradient, fontWeight = FontWeight.Companion.ExtraBold, fontSize = 36.sp, fontFamily = MaterialTheme.typography.headlineMedium.fontFamily)) {
            append(title)
          }
        }
        Text(text = titleText, style = MaterialTheme.typography.headlineMedium)
      }
      // On an 800dp-tall screen this hero row is 280dp tall. Its two children each take weight 1f,
      // so they split the width evenly.
      Row(modifier = Modifier
        .height(screenH * 0.35f)
        .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier
          .weight(1f)
          .fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          Row(modifier = Modifier
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The subtitle box is sized from the whole screen width, not from its half-width
            // parent column. The subtitle text is centred over the slogan image that fills the
            // box.
            Box(modifier = Modifier
              .size(width = screenW * 0.6f, height = screenH * 0.1f)
              .padding(horizontal = 8.dp), contentAlignment = Alignment.TopStart) {
              Image(painter = painterResource(id = R.drawable.slogen1),
                contentDescription = null,
                modifier = Modifier.fillMaxSize())
              Text(text = stringResource(R.string.home_subtitle),
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp))
            }
          }
          Row(modifier = Modifier
            .fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(modifier = Modifier
              .weight(1f)
              .fillMaxHeight(), contentAlignment = Alignment.Center) {
              // The image is square, and its side is 80% of the box height. It uses clickable
              // without indication = null, so it keeps the default press indication, unlike the
              // bottom icons.
              Image(painterResource(R.drawable.yingling_chuangke),
                null,
                Modifier
                  .fillMaxHeight(0.8f)
                  .aspectRatio(1f)
                  .clickable(onClick = remember(navigator) { NavigationAction(navigator, 8) }))
            }
          }
        }
        Box(modifier = Modifier
          .weight(1f)
          .fillMaxHeight(), contentAlignment = Alignment.TopStart) {
          // The pedestal is composed before robot_girl, so the robot image draws over it. The
          // offset of 26% of screen height pushes the pedestal down toward the bottom of the 35%
          // row. That is 208dp on an 800dp-tall screen.
          Box(contentAlignment = Alignment.TopStart) {
            Image(painter = painterResource(id = R.drawable.robot),
              contentDescription = "Robot Pedestal Image",
              modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(0.3f)
                .align(Alignment.Center)
                .offset(x = 10.dp, y = screenH * 0.26f)
                .alpha(0.8f),
              )
          }
          Image(painter = painterResource(id = R.drawable.robot_girl),
            contentDescription = "Robot Image",
            modifier = Modifier
              .fillMaxWidth(0.6f)
              .fillMaxHeight(0.75f)
              .align(Alignment.Center),
            contentScale = ContentScale.Crop)
        }
      }
      Row(modifier = Modifier
        .height(screenH * 0.25f)
        .fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The bar background and the icon row share this Box, so the icons are drawn centred on
        // top of icon_display.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
          Image(painter = painterResource(id = R.drawable.icon_display),
            contentDescription = null,
            modifier = Modifier
              .padding(horizontal = 10.dp)
              .alpha(0.9f),
            contentScale = ContentScale.FillBounds)
          Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Each icon is iconSize wide and 12% of screen height tall, which is 96dp on an
            // 800dp-tall screen. Passing indication = null turns off visual press feedback.
            Image(painter = painterResource(id = R.drawable.icon_device_setting_line),
              contentDescription = null,
              modifier = Modifier
                .size(width = iconSize, height = screenH * 0.12f)
                .clickable(interactionSource = remember {
                  MutableInteractionSource()
                }, indication = null, onClick = remember(clickAction) { HomeClickAction(0, clickAction) }))
            Image(painter = painterResource(id = R.drawable.icon_voice_book_close),
              contentDescription = null,
              modifier = Modifier
                .size(width = iconSize, height = screenH * 0.12f)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = remember(navigator) { NavigationAction(navigator, 9) }))
            Image(painter = painterResource(id = R.drawable.icon_face_act_000),
              contentDescription = null,
              modifier = Modifier
                .size(width = iconSize, height = screenH * 0.12f)
                .clickable(interactionSource = remember {
                  MutableInteractionSource()
                }, indication = null, onClick = remember(navigator) { NavigationAction(navigator, 10) }))
            Image(painter =  painterResource(id = R.drawable.icon_swarm_07),
              contentDescription =null,
              modifier =  Modifier
                .size(width = iconSize, height = screenH * 0.12f)
                .clickable (interactionSource = remember{
                  MutableInteractionSource()
                }, indication = null, onClick = remember(navigator) { NavigationAction(navigator, 11) }))
          }
        }
      }
      // The footer row spaces the two logos from the centred text by iconSpacing on the inner side
      // of each logo.
      Row(modifier = Modifier
        .height(screenH * 0.05f)
        .fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(R.drawable.icon_logo_n1),
          null,
          Modifier.padding(end = iconSpacing))
        Text(text = stringResource(R.string.home_powerby),
          color = MaterialTheme.colorScheme.onSurface,
          style = MaterialTheme.typography.bodyLarge.copy(fontSize = 20.sp),
          modifier = Modifier.align(Alignment.CenterVertically))
        Image(painterResource(R.drawable.logo_name),
          null,
          Modifier.padding(start = iconSpacing))
      }
      Row(Modifier
        .height(screenH * 0.2f)
        .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Box(modifier = Modifier
          .fillMaxWidth(), contentAlignment = Alignment.Center) {
          // The menu bar image fills the row width minus 10dp on each side and is stretched to
          // fit. It forms the backdrop for the second title.
          Image(painterResource(R.drawable.icon_menu_bar),
            null,
            modifier = Modifier
              .padding(horizontal = 10.dp)
              .fillMaxWidth(),
            contentScale = ContentScale.FillBounds)
          Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            // This second gradient title runs from primary to secondary at 24sp. It is built the
            // same way as the top title.
            val title = stringResource(R.string.new_home_title)
            val titleGradient = Brush.Companion.horizontalGradient(listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary))
            val titleText = buildAnnotatedString {
              withStyle(style = SpanStyle(brush = titleGradient, fontWeight = FontWeight.Companion.ExtraBold, fontSize = 24.sp, fontFamily = MaterialTheme.typography.headlineMedium.fontFamily)) {
                append(title)
              }
            }
            Text(text = titleText, style = MaterialTheme.typography.headlineMedium)
          }
          // Composed last in this Box, the image draws over the title row. It is pushed down by 3%
          // of screen height and covers 90% of the width after padding.
          Image(painter = painterResource(R.drawable.icon_bring_skill),
            null,
            modifier = Modifier
              .padding(horizontal = 10.dp)
              .fillMaxWidth(0.9f)
              .offset(x = 0.dp, y = screenH * 0.03f),
            contentScale = ContentScale.Fit)
        }
      }
    }
  }
}

/**
 * When isYinglingChuangke is true, only navigator is forwarded, and clickAction goes unused. When
 * it is false, both values go to DefaultHomeScreen.
 */
@Composable
fun HomeScreen(navigator: Navigator, clickAction: () -> Unit, isYinglingChuangke: Boolean) {
  if (isYinglingChuangke) {
    YinglingChuangkeHomeScreen(navigator = navigator)
  } else {
    DefaultHomeScreen(navigator = navigator, clickAction = clickAction)
  }
}
