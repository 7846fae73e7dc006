/*
 * Renders the body of a preview sheet for one voice character. A header row shows a 44 dp circular
 * avatar beside the character's name and a fixed subtitle, and an audio player for the demo clip
 * sits below it. The instance holds the character, and the sheet invokes it like a function,
 * passing its ColumnScope. The body lays itself out in its own full-width Column.
 */
package app.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import app.avatar.CharacterAvatar
import com.gartavo.ealive.R
import app.voice.VoiceCharacter

/**
 * Sheet content for one voice character; the sheet calls it with its ColumnScope.
 */
class VoicePreviewSheetContent(
    private val character: VoiceCharacter
) {
    /**
     * Operator invoke lets the sheet call an instance directly as content(scope) instead of naming
     * a method.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The name is read once and reused for the avatar's content description, the header title
        // and the player title. When it is null, both titles fall back to the same fixed
        // placeholder text.
        val name = character.name
        // Horizontal padding of 20 dp is applied before bottom padding of 28 dp. The content
        // therefore sits 20 dp in from each side and ends 28 dp above the sheet's bottom.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The same default_avatar drawable is shown while loading and on failure. Clipping
                // comes before background, so the fill color stays inside the circle.
                CharacterAvatar.Avatar(
                    avatarUrl = character.avatar,
                    contentDescription = name,
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(gradientStart),
                    placeholder = painterResource(R.drawable.default_avatar),
                    error = painterResource(R.drawable.default_avatar),
                    contentScale = ContentScale.Crop
                )
                
                Spacer(modifier = Modifier.width(12.dp))
                
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = name ?: "未命名角色",
                        color = titleColor,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    
                    Text(
                        text = "示范音试听",
                        color = subtitleColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            
            // A 20 dp gap separates the header row from the player.
            Spacer(modifier = Modifier.height(20.dp))
            
            // The player is shown even when demoUrl is null, and it receives an empty string in
            // that case. Its subtitle is fixed text.
            ElAudioPlayer(
                url = character.demoUrl ?: "",
                title = name ?: "未命名角色",
                subtitle = "示范音 · 点击播放试听"
            )
        }
    }
}
