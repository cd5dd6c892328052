/*
 * Source-retained int constants naming media channels: video encoders use 0 to 2, audio encoding
 * 10, audio decoding 20, combined decoding 30.
 */
package android.lamy.media;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChannelType {

    int VIDEO_ENC_CHANNEL_0 = 0;
    int VIDEO_ENC_CHANNEL_1 = 1;
    int VIDEO_ENC_CHANNEL_2 = 2;

    int AUDIO_ENC_CHANNEL_0 = 10;
    int AUDIO_DEC_CHANNEL_0 = 20;
    int AV_DEC_CHANNEL_0 = 30;
}
