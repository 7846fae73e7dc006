/*
 * Renders the update dialog card from an AppVersion and an UpdateState. The card stacks a 180dp
 * gradient header holding TechRadarAnimation, the version name, a scrollable changelog and an
 * action area. Before rendering, the changelog text in updateInfo.content is split into bullet
 * items by a fixed order of rules. The action area follows updateState: Downloading shows a
 * percentage bar, and every other state shows two segments wired to onDismiss and onConfirm.
 * Callers drive the action area by changing updateState and handling those two callbacks.
 */
package app.ui.update

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.voice.AppVersion

/**
 * UpdateDialogContent2 - 更新弹窗内容
 *
 * 结构：
 * - 顶部：动态雷达动画
 * - 中部：版本号 + 更新日志
 * - 底部：操作按钮
 */
@Composable
fun UpdateDialogContent2(
    updateInfo: AppVersion,
    updateState: UpdateState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // 样式规格
    val cardShape = RoundedCornerShape(24.dp)
    // The changelog card uses this smaller radius for both its clip and its border, so its
    // background and outline share one shape.
    val blkShape = RoundedCornerShape(16.dp)

    // The card takes 88% of the width it is given. Clipping comes before the background, so the
    // header gradient follows the 24dp corners, and the border is drawn on top with the same
    // shape.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.88f)
            .clip(cardShape)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, cardShape),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top gradient block with radar animation
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.background,
                                MaterialTheme.colorScheme.surfaceContainerLow
                            )
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The animation sits centered inside a header whose height is fixed at 180dp, so
                // its size cannot change how tall the rest of the card is.
                TechRadarAnimation()
            }

            // Content
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 28.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 版本号区域
                Text(
                    text = "发现新版本",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(4.dp))
                // The version name is shown exactly as given; only the weight and size of the
                // headlineMedium style are overridden.
                Text(
                    text = updateInfo.versionName,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 26.sp
                    )
                )

                Spacer(Modifier.height(16.dp))

                // 更新日志区域 - 圆角卡片包装，可滚动
                val scrollState = androidx.compose.foundation.rememberScrollState()
                // The changelog card's height stays between 80dp and 220dp, and longer changelogs
                // scroll inside it. Because verticalScroll comes after the padding, the
                // background, border and 16dp inset stay fixed while only the items move.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 80.dp, max = 220.dp)
                        .clip(blkShape)
                        .background(MaterialTheme.colorScheme.surfaceContainerLow)
                        .border(1.dp, MaterialTheme.colorScheme.outlineVariant, blkShape)
                        .padding(16.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val changes = updateInfo.content
                    // The rules are tried top to bottom and the first match wins. Blank content
                    // gets a single default line. A literal backslash-n sequence is checked before
                    // a real newline, so text containing both is split only on the literal form
                    // and keeps its real newlines inside items. Items from the newline splits are
                    // not trimmed; only blank ones are dropped.
                    val items: List<String> = when {
                        changes.isBlank() -> listOf("修复了一些已知问题，提升了使用体验")
                        // 字面量字符串 \\n
                        changes.contains("\\n") -> changes.split("\\n").filter { it.isNotBlank() }
                        // 真实换行符
                        changes.contains("\n") -> changes.split("\n").filter { it.isNotBlank() }
                        // 较长的单段文本，按中文句号分隔
                        changes.contains("。") && changes.length > 15 -> {
                            // This rule applies only when the text contains a Chinese full stop
                            // and is longer than 15 characters. For example, two sentences each
                            // ending in 。 split into the two sentences plus an empty tail. The
                            // tail is filtered out, and each piece is trimmed and gets the full
                            // stop back. A last sentence without a full stop also gains one.
                            changes.split("。")
                                .filter { it.isNotBlank() }
                                .map { it.trim() + "。" }
                        }
                        else -> listOf(changes)
                    }

                    // Each item becomes one row with a dot and wrapping text. There is no cap on
                    // the item count; the card's scroll handles any overflow.
                    items.forEach { line ->
                        Row(
                            modifier = Modifier.padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The row aligns its children to the top, so the 7dp top padding
                            // pushes the 5dp dot down toward the middle of the first 21sp text
                            // line.
                            Box(
                                modifier = Modifier
                                    .padding(top = 7.dp)
                                    .size(5.dp)
                                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                                text = line,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                lineHeight = 21.sp,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }

                // This gap separates the changelog card from the action area below it.
                Spacer(Modifier.height(20.dp))

                // 操作按钮区域
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 110.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // AnimatedContent crossfades between the two layouts whenever updateState
                    // changes. The surrounding box keeps this area at least 110dp tall, whichever
                    // layout is showing.
                    AnimatedContent(
                        targetState = updateState,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "update_state"
                    ) { state ->
                        when (state) {
                            is UpdateState.Downloading -> {
                                // 下载中 - 显示进度条
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text(
                                        text = "正在下载更新...",
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    // progress is treated as a percentage: a value of 42 becomes
                                    // 0.42 for the bar and is printed as "42%" below it. No
                                    // clamping is done here, so values outside 0 to 100 reach the
                                    // bar and the label as they are.
                                    AppProgressHorizontalBar(
                                        progress = state.progress / 100f,
                                        modifier = Modifier.fillMaxWidth()
                                    )
                                    Spacer(Modifier.height(4.dp))
                                    Text(
                                        text = "${state.progress}%",
                                        color = MaterialTheme.colorScheme.primary,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                            else -> {
                                // 正常状态 - 显示稍后 + 立即更新
                                val segments = listOf(
                                    SegmentSpec(
                                        label = "稍后",
                                        onPick = onDismiss
                                    ),
                                    SegmentSpec(
                                        label = "立即更新",
                                        onPick = onConfirm,
                                        isPrimary = true
                                    )
                                )
                                // The segment list is built anew each time this branch recomposes,
                                // and any state other than Downloading lands here. The second
                                // segment is marked primary and triggers onConfirm, while "稍后"
                                // triggers onDismiss.
                                SegmentRunner(
                                    segments = segments,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
