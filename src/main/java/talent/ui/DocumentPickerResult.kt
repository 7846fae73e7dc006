/*
 * Acts as one callback for two Android activity results, and the constructor that ran fixes its
 * mode. In mode 0 it receives a success flag. It then either appends the URI held in selection to
 * the attachments list, or deletes that content and clears selection. In mode 1 it receives a
 * document URI and reads plain text, .doc or .docx content through the content resolver and Apache
 * POI. It splits the text into non-blank lines, stores that list in selection, then calls
 * TalentCreateComponents.setFlagState with attachments and false.
 */
package talent.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.BufferedReader
import java.io.InputStreamReader
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.hwpf.extractor.WordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument

// Mode 0 handles a boolean capture result, mode 1 a picked document.
class DocumentPickerResult private constructor(
    private val mode: Int,
    private val context: Context,
    private val selection: MutableState<Any?>,
    private val attachments: MutableState<Any?>
) : (Any?) -> Unit {
    /**
     * Argument order alone picks the overload: selection first gives mode 0, and context first
     * (the next constructor) gives mode 1.
     */
    constructor(selection: MutableState<Any?>, attachments: MutableState<Any?>, context: Context) : this(0, context, selection, attachments)
    constructor(
        context: Context,
        selection: MutableState<Any?>,
        attachments: MutableState<Any?>
    ) : this(1, context, selection, attachments)

    override fun invoke(value: Any?) {
        if (mode == 0) {
            // Both casts throw on an unexpected type, so in this mode value must be a Boolean and
            // selection must hold a Uri or null.
            val success = value as Boolean
            val file = selection.value as Uri?
            if (success) {
                // Keeps at most nine attachments.
                if (file != null && 9 - (attachments.value as List<Uri>).size > 0) {
                    // Builds a new list rather than mutating the old one, so the state sees a new
                    // value. With 8 items the check gives 9 - 8 = 1 > 0 and a ninth is added.
                    attachments.value = (attachments.value as List<Uri>) + file
                }
            } else {
                if (file != null) {
                    // On failure the content behind the URI is deleted before selection is
                    // cleared.
                    context.contentResolver.delete(file, null, null)
                }
                selection.value = null
            }
        } else {
            val uri = value as Uri?
            if (uri != null) {
                val text = try {
                    val stream = context.contentResolver.openInputStream(uri)
                    if (stream != null) {
                        stream.use { inputStream ->
                            val mimeType = context.contentResolver.getType(uri) ?: ""
                            when {
                                mimeType.contains("text/plain") -> {
                                    BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { it.readText() }
                                }
                                mimeType.contains("application/msword") -> {
                                    val document = HWPFDocument(inputStream)
                                    val documentText = WordExtractor(document).text
                                    document.close()
                                    documentText
                                }
                                mimeType.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document") -> {
                                    val document = XWPFDocument(inputStream)
                                    val builder = StringBuilder()
                                    document.paragraphs.forEach {
                                        builder.append(it.text).append("\n")
                                    }
                                    document.close()
                                    builder.toString()
                                }
                                else -> "不支持的文件格式"
                            }
                        }
                    } else {
                        "无法读取文件"
                    }
                } catch (e: Exception) {
                    "无法读取文件"
                }

                // Fallback messages pass through here too and become a one-item list. For example
                // "a\n\n b\n" becomes ["a", " b"], and text with no non-blank line becomes [""],
                // so selection never receives an empty list.
                val lines = text.split("\n")
                val nonEmptyLines = lines.filter { !it.isBlank() }
                val result = nonEmptyLines.ifEmpty {
                    listOf("")
                }
                selection.value = result
                TalentCreateComponents.setFlagState(attachments, false)
            }
        }
    }
}
