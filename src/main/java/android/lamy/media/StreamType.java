/*
 * Source-only int constants for stream types passed to the encoder, decoder and channel-reader
 * calls.
 */
package android.lamy.media;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 码流类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StreamType {
    int VIDEO_MAIN_STEAM = 1;
    int VIDEO_SUB_STREAM = 2;
    /**
     * Values repeat across groups: 1 is also VIDEO_MAIN_STEAM and AV_STREAM.
     */
    int AUDIO_STREAM = 1;
    int PCM_STREAM = 2;
    int AV_STREAM = 1;
    int PICTURE_STREAM=3;
}
