/*
 * invoke builds a fresh instance through create, which stores the CoroutineScope in scope, and
 * then runs invokeSuspend at once. Nothing in the body suspends, so the bitmap, or null, comes
 * back within that same call. A Throwable from opening, decoding or closing the stream is caught
 * and turned into a failure value.
 */
package talent.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;

/**
 * 从 Uri 解码 Bitmap，失败时返回 null
 *
 */
public final class LoadBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public java.lang.Object scope;
    public final Context context;
    public final Uri uri;

    public LoadBitmapCoroutine(Context context, Uri uri, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any stream is
        // opened.
        ResultKt.throwOnFailure(result);
        java.lang.Object obj;
        CoroutineScope coroutineScope = (CoroutineScope)scope;
        Uri imageUri = this.uri;
        try {
            // openInputStream can return null, and decodeStream then returns null as well, so no
            // exception is raised in that case.
            InputStream stream = context.getContentResolver().openInputStream(imageUri);
            try {
                // decodeStream also returns null, without throwing, when the data cannot be
                // decoded as an image.
                obj = BitmapFactory.decodeStream(stream);
            } finally {
                // The stream is closed whether or not decoding succeeded; an exception thrown by
                // close is caught by the outer handler like any other.
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // A caught Throwable becomes a Result.Failure, which is mapped to null here; a decoded
        // Bitmap, or a null from decoding, is returned as it is.
        return obj instanceof Result.Failure ? null : obj;
    }
    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        LoadBitmapCoroutine coroutine =
                new LoadBitmapCoroutine(context, uri, completion);
        coroutine.scope = value;
        return coroutine;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        return ((LoadBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
