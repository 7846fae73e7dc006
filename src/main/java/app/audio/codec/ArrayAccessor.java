/*
 * Checks whether a frame length is supported and reads one sample from a buffer.
 */
package app.audio.codec;

public interface ArrayAccessor {
    boolean isSupported(int frameLength);

    double sampleAt(double[] audioBuffer, int index);
}
