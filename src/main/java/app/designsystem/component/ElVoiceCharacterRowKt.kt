/*
 * Renders a horizontal, selectable strip of voice characters in which each cell shows an avatar,
 * an optional preview pill and a one-line name. Selection state belongs to the caller:
 * ElVoiceCharacterRow only compares each item's index with selectedIndex and reports taps by
 * index. The row also holds its own activeCharacter state. Tapping a pill sets that state, which
 * composes ElVoicePreviewSheet, and dismissing the sheet clears it again.
 */
package app.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.CharacterAvatar
import app.voice.VoiceCharacter
import com.gartavo.ealive.R

/**
 * One 76dp-wide cell in which the selected flag drives the avatar border colour and width and the
 * name's colour and weight.
 */
@Composable
fun ElVoiceCharacterItem(
    character: VoiceCharacter,
    selected: Boolean,
    onClick: () -> Unit,
    onPreview: () -> Unit
) {
    val borderColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    // Clipping comes before clickable so the ripple stays inside the rounded corners, and padding
    // comes after clickable so the padded area also takes taps.
    Column(
        modifier = Modifier.width(76.dp).wrapContentHeight().clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The avatar is clipped to a circle before background and border, so both follow the
        // circle; the border is 2.5dp when selected and 1dp otherwise.
        CharacterAvatar.Avatar(
            character.avatar,
            character.name,
            Modifier.size(60.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant).border(if (selected) 2.5.dp else 1.dp, borderColor, CircleShape),
            painterResource(R.drawable.bg_elora_avatar),
            painterResource(R.drawable.bg_elora_avatar),
            ContentScale.Crop
        )
        Spacer(Modifier.height(8.dp))
        // Copying the URL into a local val allows the smart cast. A null or empty URL hides both
        // the pill and its 5dp spacer.
        val demoUrl = character.demoUrl
        if (demoUrl != null && demoUrl.isNotEmpty()) {
            TryListenPill(onPreview)
            Spacer(Modifier.height(5.dp))
        }
        // A null name renders as empty text, and long names are cut to one ellipsized line.
        Text(
            text = character.name ?: "",
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * A null selectedIndex marks no item as selected, because no index equals null.
 */
@Composable
fun ElVoiceCharacterRow(
    characters: List<VoiceCharacter>,
    selectedIndex: Int?,
    onCharacterClick: (Int) -> Unit
) {
    // Character whose voice preview sheet is currently shown
    val activeCharacter = remember { mutableStateOf<VoiceCharacter?>(null) }
    // The item lambda is remembered with characters, selectedIndex and onCharacterClick as keys,
    // so it is rebuilt whenever any of the three changes.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        content = remember<LazyListScope.() -> Unit>(characters, selectedIndex, onCharacterClick) {
            {
                // Taps report the position in characters, not the character itself. The pill
                // callback writes activeCharacter, which the check below reads to open the sheet.
                itemsIndexed(characters) { index, character ->
                    ElVoiceCharacterItem(
                        character,
                        index == selectedIndex,
                        { onCharacterClick(index) },
                        { activeCharacter.value = character }
                    )
                }
            }
        }
    )
    // The sheet is composed only while a character is active. Dismissing sets the state back to
    // null, which removes the sheet; the dismiss lambda is remembered without keys because it only
    // writes that state.
    activeCharacter.value?.let { character ->
        ElVoicePreviewSheet(character, remember { { activeCharacter.value = null } })
    }
}

/**
 * Skipping the partially expanded state opens the sheet fully. VoicePreviewSheetContent(character)
 * returns a lambda that is invoked with the sheet's content scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ElVoicePreviewSheet(character: VoiceCharacter, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = SheetContainerColor,
        content = { VoicePreviewSheetContent(character)(this) }
    )
}

/**
 * RoundedCornerShape(50) means 50 percent corners, which gives the pill fully rounded ends. Clip
 * and border share that shape, so the ripple and the outline match.
 */
@Composable
fun TryListenPill(onPreview: () -> Unit) {
    Row(
        modifier = Modifier.clip(RoundedCornerShape(50)).border(
            1.dp,
            MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
            RoundedCornerShape(50)
        ).clickable(onClick = onPreview).padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon reuses the label text as its content description and takes the same primary
        // tint as the text.
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = "试听",
            modifier = Modifier.size(12.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = "试听",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
