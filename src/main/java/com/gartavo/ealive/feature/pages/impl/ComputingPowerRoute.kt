package com.gartavo.ealive.feature.pages.impl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import feedback.ComposableLambda2

/**
 * "算力说明": three questions; a tap opens the answer (ComposableLambda2 kinds 0 to 2) with its
 * "知道了" button (kinds 3 to 5).
 */
@Composable
fun ComputingPowerRoute() {
    val sections = listOf(
        Triple("什么是算力？", ComposableLambda2.powerAiHostHint, ComposableLambda2.feedbackAckButtonOne),
        Triple("算力有使用期限吗？", ComposableLambda2.powerUsageLimitHint, ComposableLambda2.feedbackAckButtonTwo),
        Triple("声音模型如何绑定？", ComposableLambda2.powerBindHint, ComposableLambda2.feedbackAckButtonThree),
    )
    var open by remember { mutableStateOf<Int?>(null) }
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 80.dp).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        sections.forEachIndexed { index, (title, _, _) ->
            Card(modifier = Modifier.fillMaxWidth().clickable { open = index }) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
    open?.let { index ->
        val (title, hint, ack) = sections[index]
        AlertDialog(
            onDismissRequest = { open = null },
            confirmButton = { TextButton(onClick = { open = null }) { ack() } },
            title = { Text(title) },
            text = { hint() },
        )
    }
}
