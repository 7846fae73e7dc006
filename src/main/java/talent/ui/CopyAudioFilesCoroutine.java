/*
 * Coroutine body that copies each picked content URI into a per-user folder under the app's files
 * directory, and registers every copied path with the view model through updateField. For each URI
 * it reads the size from a file descriptor, rejects anything over the limit, takes a file name
 * from the display-name column and streams the bytes to disk. Problems are collected as one
 * message per failing URI instead of being thrown, and that list is the coroutine's result. The
 * body never suspends, so it finishes in a single invokeSuspend call.
 */
package talent.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Copies the picked audio files into the user's local audio folder and
 * returns the error messages of the files that could not be copied.
 */
public final class CopyAudioFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope handed to create; invokeSuspend reads it, but the copy does not use
     * it.
     */
    public Object scope;
    public final Context context;
    public final String userId;
    public final List uris;
    public final TalentViewModel2 viewModel;

    public CopyAudioFilesCoroutine(Context context, String userId, List uris, TalentViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.userId = userId;
        this.uris = uris;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        CopyAudioFilesCoroutine copyAudioFilesCoroutine = new CopyAudioFilesCoroutine(this.context, this.userId, this.uris, this.viewModel, continuation);
        copyAudioFilesCoroutine.scope = data;
        return copyAudioFilesCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyAudioFilesCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ContentResolver contentResolver = this.context.getContentResolver();
        // Every user gets their own folder, and mkdirs creates any missing parent directories on
        // first use.
        File file = new File(this.context.getFilesDir(), "users/" + this.userId + "/local_audio");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Error messages in URI order; an empty list means every URI was copied.
        List arrayList = new ArrayList();
        for (Uri uri : (List<Uri>) this.uris) {
            try {
                // Stays -1 when the provider returns no descriptor, so the size check below passes
                // and the copy is still tried.
                long size = -1;
                ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                if (openFileDescriptor != null) {
                    try {
                        size = openFileDescriptor.getStatSize();
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(openFileDescriptor, error);
                        throw error;
                    }
                    openFileDescriptor.close();
                }
                // The limit is 200 × 1024 × 1024 = 209,715,200 bytes. A 210,000,000-byte file is
                // rejected with a message and is never opened for reading.
                if (size > 200 * 1024 * 1024) {
                    arrayList.add("文件过大（超过 200MB）");
                } else {
                    String name = null;
                    Cursor query = contentResolver.query(uri, null, null, null, null);
                    if (query != null) {
                        String displayName;
                        try {
                            // getColumnIndex returns -1 when the column is absent, which leaves
                            // the name null, just like an empty cursor does.
                            int columnIndex = query.getColumnIndex("_display_name");
                            displayName = (query.moveToFirst() && columnIndex >= 0) ? query.getString(columnIndex) : null;
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(query, error);
                            throw error;
                        }
                        query.close();
                        name = displayName;
                    }
                    if (name != null) {
                        // Keep only the last path segment and reject "." and ".."
                        String baseName = StringsKt.substringAfterLast(name, '/', name);
                        String safeName = StringsKt.trim((CharSequence) StringsKt.substringAfterLast(baseName, '\\', baseName)).toString();
                        if (safeName.length() > 0 && !safeName.equals(".") && !safeName.equals("..")) {
                            name = safeName;
                        } else {
                            name = null;
                        }
                    }
                    if (name == null) {
                        // The generated name uses the current time in milliseconds, e.g.
                        // audio_1000.mp3, and always gets an .mp3 extension whatever the source
                        // format.
                        name = "audio_" + System.currentTimeMillis() + ".mp3";
                    }
                    // FileOutputStream truncates an existing file, so a second pick with the same
                    // display name replaces the earlier copy.
                    File file2 = new File(file, name);
                    // A null stream adds a message and skips the URI without creating the target
                    // file.
                    InputStream openInputStream = contentResolver.openInputStream(uri);
                    if (openInputStream == null) {
                        arrayList.add("无法读取所选音频");
                    } else {
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file2);
                            try {
                                // The bytes are copied in DEFAULT_BUFFER_SIZE chunks. closeFinally
                                // closes the stream while keeping the original throwable, then
                                // rethrows it to the outer handler.
                                ByteStreamsKt.copyTo(openInputStream, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            } catch (Throwable error) {
                                CloseableKt.closeFinally(fileOutputStream, error);
                                throw error;
                            }
                            fileOutputStream.close();
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(openInputStream, error);
                            throw error;
                        }
                        openInputStream.close();
                        Log.d("AudioPicker", "Copied audio to: " + file2.getAbsolutePath());
                        // The absolute path is recorded only after both streams have closed, so
                        // the view model never sees a partly written file.
                        this.viewModel.updateField("local_audio", "add", -1, file2.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                Log.e("AudioPicker", "复制音频失败: " + uri, e);
                String message = e.getMessage();
                // An exception without a message is still recorded with a generic failure text, so
                // the list holds one entry per failure.
                if (message == null) {
                    message = "复制失败";
                }
                arrayList.add(message);
            }
        }
        return arrayList;
    }
}
