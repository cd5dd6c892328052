/*
 * Source-only int constants for media kinds, with values 1, 2, 4 and 5.
 */
package android.lamy.media;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaType {
    int MEDIA_VIDEO_DH = 1;
    int MEDIA_VIDEO_MP4 = 2;
    int MEDIA_AUDIO_DH = 4;
    int MEDIA_AUDIO_AAC = 5;
}
