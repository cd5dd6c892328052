/*
 * Integer codes that tag media frames, plus codec identifiers for audio and video. A frame type
 * word puts a container kind in the top byte and a frame kind in the low 16 bits. For example,
 * FRAME_TYPE_VIDEO_I | FRAME_CONTAINER_RAW gives 0x01000010, and the two masks recover each part.
 */
package android.lamy.dvrchannel;

/**
 * 媒体数据常量
 */
public class DvrChannelConst {
    // 帧类型
    public static final int FRAME_CONTAINER_MASK = 0xFF000000; // 帧容器掩码
    /**
     * Container codes use only the top byte, so masking a type word with FRAME_CONTAINER_MASK
     * yields 0x02000000 for this kind or 0x01000000 for raw.
     */
    public static final int FRAME_CONTAINER_DAHUA = 0x02000000; // 大华帧
    public static final int FRAME_CONTAINER_RAW = 0x01000000; // 裸数据帧

    /**
     * Frame kinds are plain values, not independent bit flags: 0x0030 equals 0x0010 | 0x0020. So
     * after masking, for example 0x01000020 & FRAME_TYPE_MASK = 0x0020, the kind must be compared
     * for equality.
     */
    public static final int FRAME_TYPE_MASK = 0x0000FFFF; // 帧类型掩码
    public static final int FRAME_TYPE_AUDIO = 0x0001; // 音频
    public static final int FRAME_TYPE_VIDEO_I = 0x0010; // 视频
    public static final int FRAME_TYPE_VIDEO_P = 0x0020; // 视频
    public static final int FRAME_TYPE_VIDEO_B = 0x0030; // 视频
    public static final int FRAME_TYPE_VIDEO_S = 0x0040; // 视频
    public static final int FRAME_TYPE_JPEG = 0x0050; // Jpeg图片
    /**
     * These two kinds carry codec parameters rather than media; the writer sends them with an
     * empty payload.
     */
    public static final int FRAME_TYPE_AUDIO_SPEC = 0x000F; // 音频参数
    public static final int FRAME_TYPE_VIDEO_SPEC = 0x00F0; // 视频参数

    // 音频编码类型
    public static final int AUDIOTYPE_PCM8          = 7;
    public static final int AUDIOTYPE_G729          = 8;
    public static final int AUDIOTYPE_IMA_ADPCM     = 9;
    public static final int AUDIOTYPE_G711U         = 10;
    public static final int AUDIOTYPE_G721          = 11;
    public static final int AUDIOTYPE_PCM8_VWIS     = 12;
    public static final int AUDIOTYPE_MS_ADPCM      = 13;
    public static final int AUDIOTYPE_G711A         = 14;
    public static final int AUDIOTYPE_AMR_NB        = 15;
    public static final int AUDIOTYPE_PCM16         = 16;
    public static final int AUDIOTYPE_AAC           = 26;
    public static final int AUDIOTYPE_G726_40       = 27;
    public static final int AUDIOTYPE_G726_32       = 28;
    public static final int AUDIOTYPE_G726_24       = 29;
    public static final int AUDIOTYPE_G726_16       = 30;
    /**
     * Codec ids are matched by value, so listing 25 after 30 has no effect.
     */
    public static final int AUDIOTYPE_G723_1        = 25;

    // 视频编码类型
    public static final int VIDEOTYPE_MPEG4         = 1;
    public static final int VIDEOTYPE_HISI_H264     = 2;
    public static final int VIDEOTYPE_MPEG4_LB      = 3;
    public static final int VIDEOTYPE_H264_PLUS     = 4;
    public static final int VIDEOTYPE_JPEG          = 5;
    public static final int VIDEOTYPE_JPEG2000      = 6;
    public static final int VIDEOTYPE_AVS           = 7;
    public static final int VIDEOTYPE_H264          = 8;
    public static final int VIDEOTYPE_MPEG2         = 9;
    public static final int VIDEOTYPE_H265          = 12;
}
