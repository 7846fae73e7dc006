package talent.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import app.ui.functions.ComposeFunction2;

import java.io.InputStream;

/**
 * 从 Uri 解码 Bitmap，失败时返回 null
 *
 */
public final class LoadBitmapCoroutine extends U3.i_2 implements ComposeFunction2 {
    public java.lang.Object realInvokeSuspend;
    public final Context context;
    public final Uri uri;

    public LoadBitmapCoroutine(Context context, Uri uri, S3.c_2 completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object composableBlock) {
        T3.a_2 coroutineSingletons = T3.a_2.COROUTINE_SUSPENDED;
        J4.l_2.C(composableBlock);
        java.lang.Object obj;
        m4.v coroutineScope = (m4.v)realInvokeSuspend;
        Uri imageUri = this.uri;
        try {
            InputStream stream = context.getContentResolver().openInputStream(imageUri);
            // decodeStream returns null when the data cannot be decoded, and that null is returned
            // as is.
            obj = BitmapFactory.decodeStream(stream);
            if (stream != null) {
                stream.close();
            }
        } catch (Throwable th) {
            obj = J4.l_2.j(th);
        }
        return obj instanceof O3.l_2 ? null : obj;
    }
    @Override
    public final S3.c_2 create(java.lang.Object value, S3.c_2 result) {
        LoadBitmapCoroutine coroutine =
                new LoadBitmapCoroutine(context, uri, result);
        // The value handed to create is kept so the new instance can read it when it runs.
        coroutine.realInvokeSuspend = value;
        return coroutine;
    }
    @Override
    public final java.lang.Object invoke(java.lang.Object result, java.lang.Object obj) {
        // Runs a fresh copy on every call, so the same instance can be invoked repeatedly.
        return ((LoadBitmapCoroutine) create((m4.v) result, (S3.c_2) obj)).invokeSuspend(O3.F_2.a);
    }
}
