/*
 * Gathers the composables that build the talent create form and its sheets, plus helpers the
 * screen's click handlers call. StepOneContent lays the form out as cards and gets every value and
 * callback from its caller, so it holds no form state itself. The batch-import sheet keeps only
 * its own pasted text until import. Image tiles load their bitmaps in produceState, and
 * createCameraImageUri prepares a file Uri for a camera capture. The top-level ActionChip outside
 * the object lays out the AI帮写 sheet from text and images held by the caller.
 */
package talent.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.designsystem.component.MultilineTextField
import app.designsystem.component.PrimaryButton
import app.designsystem.component.SecondaryButton
import app.voice.VoiceCharacter
import java.io.File

/**
 * Pieces of the create screen ([TalentCreateScreen]) and the state setters its click handlers
 * use.
 */
object TalentCreateComponents {

    /** Bold section heading of the create form. */
    @JvmStatic
    @Composable
    fun LabelText(text: String) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }

    /** A small chip button of the form, such as 批量导入 or AI帮写. */
    @JvmStatic
    @Composable
    fun ActionChip(name: String, onClick: () -> Unit, enabled: Boolean = true) {
        AssistChip(onClick = onClick, label = { Text(name) }, enabled = enabled)
    }

    /**
     * The create form: model name, voice, script lines (one per line) with the import and AI
     * chips, tips, and the reset and save buttons.
     */
    @JvmStatic
    @Composable
    fun StepOneContent(
        title: String,
        onTextChange: (String) -> Unit,
        items: List<VoiceCharacter>,
        onVoiceSelect: (Int) -> Unit,
        selectedVoiceIndex: Int,
        onLinesChange: (String) -> Unit,
        lines: List<String>,
        onAdd: () -> Unit,
        onClear: () -> Unit,
        onSave: () -> Unit,
        onAiWrite: () -> Unit,
    ) {
        // Only non-blank lines count. For example, lines ["a", "", "b"] give a count of 2, so
        // empty lines between entries do not change it.
        val count = lines.count { it.isNotBlank() }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            FormCard {
                with(ModelNameField(title, onTextChange)) { Content() }
            }
            FormCard {
                VoiceColorCardContent(items, selectedVoiceIndex, onVoiceSelect)
            }
            FormCard {
                // weight(1f) on the label's Box pushes both chips to the row's end.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) { LabelText("直播话术") }
                    ActionChip("批量导入", onAdd)
                    Spacer(Modifier.size(8.dp))
                    ActionChip("AI帮写", onAiWrite)
                }
                Spacer(Modifier.height(8.dp))
                // The field shows the lines joined with newlines, but edits go back as raw text
                // through onLinesChange. Splitting that text into lines again is left to the
                // caller.
                MultilineTextField(
                    value = lines.joinToString("\n"),
                    onValueChange = onLinesChange,
                    placeholder = "每行一条话术，需要 30–150 行",
                    height = 280.dp,
                )
                Spacer(Modifier.height(4.dp))
                // The counter turns the error colour outside 30..150 inclusive, for example at 29
                // or 151. The create button below has no enabled condition tied to this count.
                Text(
                    "当前 $count 行",
                    style = MaterialTheme.typography.labelSmall,
                    color = if (count in 30..150) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
                )
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
            ) {
                TipsCardContent(this)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // weight(1f) on both buttons gives reset and create equal halves of the row.
                SecondaryButton("重置", onClear, Modifier.weight(1f))
                PrimaryButton("创建模型", onSave, Modifier.weight(1f))
            }
        }
    }

    /**
     * The shared shell of the form sections: full width, 16 dp corners and the surfaceContainer
     * colour. The content lambda is handed to FormCardContent inside the Card.
     */
    @Composable
    private fun FormCard(content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
        ) {
            with(FormCardContent(content)) { invoke() }
        }
    }

    /** The card shown while AI writes the script: the cycling [name] message and a cancel button. */
    @JvmStatic
    @Composable
    fun GeneratingContent(name: String, onCancel: () -> Unit) {
        // One infinite transition drives all four animations, so they share a clock and stop
        // together when the card leaves composition.
        val transition = rememberInfiniteTransition(label = "generating")
        val alpha = transition.animateFloat(
            initialValue = 0.55f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
            label = "alpha",
        )
        // offsets holds plain Float values read during this composition. The list is rebuilt each
        // time the function recomposes.
        val offsets = ArrayList<Number>()
        // Dot i's tween has a delay of i times 150 ms, so 0, 150 and 300 ms. Each dot moves from 0
        // to -4 over 450 ms and back. Values are added in order, so index i of offsets belongs to
        // dot i.
        for (i in 0 until 3) {
            offsets.add(
                transition.animateFloat(
                    initialValue = 0f,
                    targetValue = -4f,
                    animationSpec = infiniteRepeatable(tween(450, delayMillis = i * 150), RepeatMode.Reverse),
                    label = "dot$i",
                ).value,
            )
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
        ) {
            // alpha goes on as the State object itself, while offsets go on as values already
            // read.
            with(GeneratingCard(name, onCancel, alpha, offsets)) { Content() }
        }
    }

    /** A picked product image with a remove button. */
    @JvmStatic
    @Composable
    fun ImageThumbnail(uri: Uri?, onRemoveClick: () -> Unit) {
        val context = LocalContext.current
        // Keyed on uri, a new Uri restarts the load, but the held value is not reset to null, so
        // the previous image stays until replaced. A null uri starts no load, and the tile shows
        // only its background.
        val bitmap by produceState<Bitmap?>(null, uri) {
            if (uri != null) loadImage(context, uri)
        }
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant),
        ) {
            bitmap?.let {
                // Crop fills the square tile, cutting off the longer side of a non-square image.
                Image(it.asImageBitmap(), contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.size(72.dp))
            }
            // Drawn after the image, the 20 dp remove button sits on top in the top-end corner and
            // takes the click.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
                    .clickable(onClick = onRemoveClick),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Close, contentDescription = "移除", tint = MaterialTheme.colorScheme.surface, modifier = Modifier.size(14.dp))
            }
        }
    }

    /** Dashed-looking tile that adds an image. */
    @JvmStatic
    @Composable
    fun AddImageButton(onAddClick: () -> Unit) {
        // Same 72 dp size and 8 dp corners as ImageThumbnail, so the add tile lines up with the
        // thumbnails in the row.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
                .clickable(onClick = onAddClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Add, contentDescription = "添加图片", tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /**
     * Batch import sheet: paste the script (one line each) and import it, or pick a .txt, .doc or
     * .docx file instead.
     */
    @JvmStatic
    @Composable
    fun BatchImportSheetContent(onBatchTextChange: (Any?) -> Any?, onStartBatch: () -> Unit, onClose: () -> Unit) {
        // The pasted text lives only in this sheet and is not saveable, so it starts empty
        // whenever the sheet is composed anew.
        val text = remember { mutableStateOf("") }
        // TrimStateAction is rebuilt only when onBatchTextChange changes. It receives the text
        // MutableState itself, not a copy of its value.
        val onImport = remember(onBatchTextChange) { TrimStateAction(0, text, onBatchTextChange) }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            LabelText("批量导入")
            Text(
                "粘贴话术文本，每行自动成为一条；也可以导入 txt / doc / docx 文件",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier.fillMaxWidth().height(200.dp),
                placeholder = { Text("在此粘贴话术…") },
            )
            // File import goes through onStartBatch, independent of the text field, so it is
            // offered even when nothing has been pasted.
            TextButton(onClick = onStartBatch) { Text("从文件导入") }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                SecondaryButton("取消", onClose, Modifier.weight(1f))
                // Import stays disabled while the text is empty or only whitespace.
                PrimaryButton("导入", { onImport.invoke() }, Modifier.weight(1f), enabled = text.value.isNotBlank())
            }
        }
    }

    /** A new camera target in the app's files, shared through the app's FileProvider; null on failure. */
    @JvmStatic
    fun createCameraImageUri(context: Context): Uri? = try {
        // mkdirs leaves an existing folder as it is, so repeated calls reuse camera_images.
        val dir = File(context.filesDir, "camera_images").apply { mkdirs() }
        // The file is only named here, not created. The name uses the current time in
        // milliseconds, so two calls in the same millisecond get the same name.
        val file = File(dir, "camera_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider the app declares, with a path covering
        // camera_images under filesDir. Otherwise getUriForFile throws IllegalArgumentException
        // and the catch returns null.
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    } catch (e: Exception) {
        null
    }

    // Setters of the screen's flag states, used by the click handlers.
    @JvmStatic
    fun setFlagState(state: MutableState<*>, value: Boolean) {
        // The cast is unchecked, so the Boolean is written without checking it against the state's
        // declared type.
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }

    /**
     * setToggleState and setSwitchState both pass their arguments unchanged to setFlagState.
     */
    @JvmStatic
    fun setToggleState(state: MutableState<*>, value: Boolean) = setFlagState(state, value)

    @JvmStatic
    fun setSwitchState(state: MutableState<*>, value: Boolean) = setFlagState(state, value)
}

/**
 * Body of the AI帮写 sheet: the product description, up to nine product images, and the generate
 * button.
 */
@Composable
fun ActionChip(
    text: String,
    onTextChange: (String) -> Unit,
    imageItems: List<ImageItem>,
    onAddImage: () -> Unit,
    onRemoveImage: (ImageItem) -> Unit,
    onGenerate: () -> Unit,
) {
    // The sheet body holds no state of its own: text and images come from the caller, and every
    // change goes back through the callbacks.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TalentCreateComponents.LabelText("AI帮写")
        MultilineTextField(
            value = text,
            onValueChange = onTextChange,
            placeholder = "描述产品：名称、卖点、价格、优惠等",
            height = 160.dp,
        )
        Text("产品图片（最多 9 张）", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each thumbnail's remove callback captures its own image, so onRemoveImage receives
            // that item's Uri.
            imageItems.forEach { image ->
                TalentCreateComponents.ImageThumbnail(image) { onRemoveImage(image) }
            }
            // With 8 images the add tile still shows; after the ninth it disappears. This only
            // hides the button and does not trim a longer list.
            if (imageItems.size < 9) {
                TalentCreateComponents.AddImageButton(onAddImage)
            }
        }
        // Generation needs either a non-blank description or at least one image. Whitespace-only
        // text with no images keeps the button disabled.
        PrimaryButton(
            "生成话术",
            onGenerate,
            Modifier.fillMaxWidth(),
            enabled = text.isNotBlank() || imageItems.isNotEmpty(),
        )
    }
}
