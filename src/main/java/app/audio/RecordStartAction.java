/*
 * Starts a microphone recording into a new cache file when the permission state allows it, and
 * otherwise asks for RECORD_AUDIO through the permission launcher. On success, recorderState holds
 * the live MediaRecorder, outputPath holds the file path, elapsedSeconds restarts at 0 and
 * isRecording turns true. On failure, errorMessage carries the failure text.
 */
package app.audio;

import android.content.Context;
import android.media.MediaRecorder;

import androidx.compose.runtime.MutableState;

import java.io.File;

public final class RecordStartAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public final MutableState errorMessage;
    public final MutableState permissionGranted;
    public final Context context;
    public final MutableState recorderState;
    public final MutableState outputPath;
    public final MutableState elapsedSeconds;
    public final MutableState isRecording;

    public RecordStartAction(androidx.activity.result.ActivityResultLauncher permissionLauncher, MutableState errorMessage, MutableState permissionGranted, Context context, MutableState recorderState, MutableState outputPath, MutableState elapsedSeconds, MutableState isRecording) {
        this.permissionLauncher = permissionLauncher;
        this.errorMessage = errorMessage;
        this.permissionGranted = permissionGranted;
        this.context = context;
        this.recorderState = recorderState;
        this.outputPath = outputPath;
        this.elapsedSeconds = elapsedSeconds;
        this.isRecording = isRecording;
    }

    @Override
    public final kotlin.Unit invoke() {
        Context context = this.context;
        MutableState outputPath = this.outputPath;
        MutableState errorMessage = this.errorMessage;
        MutableState permissionGranted = this.permissionGranted;
        androidx.activity.result.ActivityResultLauncher permissionLauncher = this.permissionLauncher;
        MutableState elapsedSeconds = this.elapsedSeconds;
        MutableState isRecording = this.isRecording;
        // Cleared first so a message from an earlier attempt does not outlive a new one, even one
        // that only requests permission.
        errorMessage.setValue(null);
        if ((Boolean) permissionGranted.getValue()) {
            MutableState recorderState = this.recorderState;
            MediaRecorder existed = (MediaRecorder) recorderState.getValue();
            // A recorder left from before is released and dropped so it is not left holding the
            // microphone.
            if (existed != null) {
                existed.release();
            }
            recorderState.setValue(null);
            MediaRecorder recorder = null;
            try {
                // The millisecond timestamp gives each attempt its own record_<millis>.m4a name in
                // the cache directory, and this path stays set even if a later step fails.
                outputPath.setValue(new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath());
                recorder = new MediaRecorder();
                // MediaRecorder needs source, format, encoder, output file, prepare and start in
                // this order; out of order it throws IllegalStateException into the catch.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                String value = (String) outputPath.getValue();
                recorder.setOutputFile(value);
                recorder.prepare();
                recorder.start();
                // The recorder is published only after start succeeds, so recorderState never
                // holds one that failed to start.
                recorderState.setValue(recorder);
                elapsedSeconds.setValue(0);
                isRecording.setValue(Boolean.TRUE);
            } catch (Exception e) {
                e.printStackTrace();
                if (recorder != null) {
                    // A recorder that was created but failed before reaching recorderState is
                    // released here.
                    recorder.release();
                }
                errorMessage.setValue("录音启动失败：" + e.getMessage());
            }
        } else {
            permissionLauncher.launch("android.permission.RECORD_AUDIO");
        }
        return kotlin.Unit.INSTANCE;
    }
}
