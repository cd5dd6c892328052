/*
 * A mutable holder for one media frame: the combined type word, a timestamp, the payload and
 * optional codec parameters. It is the object the reader hands to its frame listener. The three
 * constructors fill no codec data, only video fields, or only audio fields. Every field not
 * supplied is set to -1, except mChannels, which defaults to 1.
 */
package android.lamy.dvrchannel;

public class DvrChannelFrame {
    // 帧类型
    public int mFrameType;
    // 时间戳
    public long mTimeStamp;
    // 数据
    public byte[] mData;

    // 音视频编码及参数
    public int mVideoCodec;
    public int mVideoWidth;
    public int mVideoHeight;
    public int mFrameRate;
    public int mAudioCodec;
    public int mSampleFreq;
    public int mChannels;

    /**
     * Generic frame: every video and audio parameter is left at -1, meaning not known.
     */
    public DvrChannelFrame(int frameType, long timeStamp, byte[] data) {
        mFrameType = frameType;
        mTimeStamp = timeStamp;
        mData = data;
        mVideoCodec = -1;
        mVideoWidth = -1;
        mVideoHeight = -1;
        mFrameRate = -1;
        mAudioCodec = -1;
        mSampleFreq = -1;
        // The channel count defaults to 1 rather than -1, even when no audio parameters are known.
        mChannels = 1;
    }

    /**
     * Video frame: audio fields are set to -1 and the channel count to 1.
     */
    public DvrChannelFrame(
            int frameType,
            long timeStamp,
            int videoCodec,
            int videoWidth,
            int videoHeight,
            int frameRate,
            byte[] data) {
        mFrameType = frameType;
        mTimeStamp = timeStamp;
        mData = data;
        mVideoCodec = videoCodec;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mFrameRate = frameRate;
        mAudioCodec = -1;
        mSampleFreq = -1;
        mChannels = 1;
    }

    /**
     * Audio frame: all four video fields are set to -1.
     */
    public DvrChannelFrame(
            int frameType,
            long timeStamp,
            int audioCodec,
            int sampleFreq,
            int channels,
            byte[] data) {
        mFrameType = frameType;
        mTimeStamp = timeStamp;
        mData = data;
        mVideoCodec = -1;
        mVideoWidth = -1;
        mVideoHeight = -1;
        mFrameRate = -1;
        mAudioCodec = audioCodec;
        mSampleFreq = sampleFreq;
        mChannels = channels;
    }
}
