/*
 * Runs LoadBitmapCoroutine on Dispatchers.IO, suspending the caller, and publishes its nullable
 * Bitmap result as the produced state value.
 */
package talent.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProduceStateScope<Bitmap?>.loadImage(context: Context, imageUri: Uri) {
    value = withContext(Dispatchers.IO, LoadBitmapCoroutine(context, imageUri, null) as suspend CoroutineScope.() -> Bitmap?)
}
