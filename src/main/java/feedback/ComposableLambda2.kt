/*
 * Each instance keeps a fixed integer kind, and calling it inside a composition emits one Text
 * chosen by that kind. Kinds 0 to 2 show a paragraph in the theme's onSurface colour and
 * bodyMedium style, so they read MaterialTheme from the surrounding composition. Every other kind
 * shows one short label with default styling. The companion builds six instances once, for callers
 * to pass as content slots.
 */
package feedback

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable content: kinds 0-2 are the help texts of the computing power sections,
 * the other kinds are the acknowledge button labels of the feedback dialogs.
 */
internal class ComposableLambda2(
    private val kind: Int,
) {
    /**
     * Being an operator invoke, an instance can be called like a lambda, for example
     * powerBindHint(), but only from another composable.
     */
    @Composable
    operator fun invoke() {
        // Only kind selects the content.
        when (kind) {
            0 -> Text(
                text = "新建模型时需要绑定第一个声音，后续创建直播间时声音模型只会出现已绑定的声音源。\n\n如需更换声音源，需在模型内添加或重新创建模型（建议重新创建）。添加后需要关闭系统缓冲，重新创建直播间后才会生效。",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )

            1 -> Text(
                text = "AI主播在直播间实时讲解互动，需要服务器、数据库、调用AI回复问题并实时合成主播声音，这个统称算力。类似手机卡的流量或话费，消耗快慢与使用频率和直播间流量有关。",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )

            2 -> Text(
                text = "目前软件没有使用时间限制，有算力就可以使用。\n\n算力有效期为12个月，到期会失效。",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Kinds 3 and 4 render the same label as the else branch, so kind 5, or any unexpected
            // value such as -1, also shows this text.
            3 -> Text(text = "知道了")
            4 -> Text(text = "知道了")
            else -> Text(text = "知道了")
        }
    }

    /**
     * These instances are created once and reused; their only state is the immutable kind.
     */
    companion object {
        val powerBindHint = ComposableLambda2(0)
        val powerAiHostHint = ComposableLambda2(1)
        val powerUsageLimitHint = ComposableLambda2(2)
        val feedbackAckButtonOne = ComposableLambda2(3)
        val feedbackAckButtonTwo = ComposableLambda2(4)
        val feedbackAckButtonThree = ComposableLambda2(5)
    }
}
