/*
 * Feeds media into a native channel and stream pair: codec parameters, start and stop, raw audio
 * and video frames, and JPEG or YUV pictures. Setting parameters only marks that a spec frame is
 * owed. The next raw write then emits empty audio and video spec frames ahead of its media. Each
 * write checks its buffer on the Java side and returns -1 on bad input, otherwise the native
 * result.
 */
package android.lamy.dvrchannel;

import android.lamy.utils.LamyLog;

public class DvrChannelWriter {
    private static final String TAG = "DvrChannelWriter";

    // 内部成员
    private int mChannelId; // dvrchannel C++对象的通道号
    private int mStreamId; // dvrchannel C++对象的流号
    /**
     * Set by setAudioParam and cleared by writeData; JPEG and YUV writes do not consume it.
     */
    private boolean mNeedAudioSpecFrame;
    private boolean mNeedVideoSpecFrame;
    private long mNativeContext; // native层上下文，由JNI读写

    public DvrChannelWriter(int channelId, int streamId) {
        mChannelId = channelId;
        mStreamId = streamId;
        mNeedAudioSpecFrame = false;
        mNeedVideoSpecFrame = false;
        native_setup(channelId, streamId);
    }

    // 释放资源
    public final void release() {
        native_release();
    }

    @Override
    protected void finalize() {
        native_finalize();
    }

    // 设置音频参数
    public final void setAudioParam(int audioCodec, int sampleFreq, int channels) {
        native_setAudioParam(audioCodec, sampleFreq, channels);
        // Several parameter calls before the next raw write still produce a single spec frame.
        mNeedAudioSpecFrame = true;
    }

    // 设置视频参数
    public final void setVideoParam(int videoCodec, int videoWidth, int videoHeight, int frameRate) {
        native_setVideoParam(videoCodec, videoWidth, videoHeight, frameRate);
        mNeedVideoSpecFrame = true;
    }

    // 开始写入
    public final int start() {
        return native_start();
    }

    // 停止写入
    public final int stop() {
        return native_stop();
    }

    // 写音频裸数据
    public final int writeAudioRawData(long timeStamp, byte[] audioBuf, int offset, int length) {
        // For example, the type word for a raw audio frame is 0x00000001 | 0x01000000 =
        // 0x01000001.
        return writeData(timeStamp, DvrChannelConst.FRAME_TYPE_AUDIO | DvrChannelConst.FRAME_CONTAINER_RAW,
                audioBuf, offset, length);
    }

    // 写视频裸数据
    public final int writeVideoRawData(
            long timeStamp,
            boolean isKeyFrame,
            byte[] videoBuf,
            int offset,
            int length) {
        return writeData(timeStamp,
                (isKeyFrame ? DvrChannelConst.FRAME_TYPE_VIDEO_I : DvrChannelConst.FRAME_TYPE_VIDEO_P)
                | DvrChannelConst.FRAME_CONTAINER_RAW,
                videoBuf, offset, length);
    }
    
    // 写JPEG裸数据
    public final int writeJpegPicData(byte[] data, int offset, int length) {
        // Requires offset + length to fit the array; for example, offset 4 and length 8 on a
        // 10-byte array fail because 12 > 10.
        if (data == null || length <= 0 || offset < 0 || offset + length > data.length) {
            LamyLog.e(TAG, "writeJpegPicData, param error");
            return -1;
        }

        return native_write(System.currentTimeMillis(), DvrChannelConst.FRAME_TYPE_VIDEO_I
                | DvrChannelConst.FRAME_CONTAINER_DAHUA,
                data, offset, length);
    }

    // 写YUV数据，由native层编码为JPEG
    public final int writeYuvDataForJpeg(byte[] data, int width, int height, int channels) {
        // Needs at least width * height * 3 / 2 bytes, the 4:2:0 YUV size; for example, 640x480
        // needs 460800 bytes.
        if(data == null || (width * height * 3 / 2) > data.length ) {
            LamyLog.e(TAG, "writeYuvDataForJpeg, param error");
            return -1;
        }
        // A negative size can pass the check above, because the product then falls below
        // data.length, so it is rejected here.
        if(width <= 0 || height <= 0 || channels < 0) {
            LamyLog.e(TAG, "writeYuvDataForJpeg, param error");
            return -1;           
        }
        return native_writeYuvForJpeg(System.currentTimeMillis(), DvrChannelConst.FRAME_TYPE_VIDEO_I
                | DvrChannelConst.FRAME_CONTAINER_DAHUA,
                data, width, height, channels);
    }
    

    // 写数据，参数变更后先写入参数帧
    private final int writeData(long timeStamp, int frameType, byte[] data, int offset, int length) {
        if (data == null || length <= 0 || offset < 0 || offset + length > data.length) {
            LamyLog.e(TAG, "writeData, param error");
            return -1;
        }

        // Each flag is cleared before its spec write, so one parameter change yields exactly one
        // spec frame. Spec frames carry no payload, reuse the media timestamp, and go audio first.
        // Their results are not returned.
        if (mNeedAudioSpecFrame) {
            mNeedAudioSpecFrame = false;
            native_write(timeStamp, DvrChannelConst.FRAME_TYPE_AUDIO_SPEC | DvrChannelConst.FRAME_CONTAINER_RAW,
                    null, 0, 0);
        }

        if (mNeedVideoSpecFrame) {
            mNeedVideoSpecFrame = false;
            native_write(timeStamp, DvrChannelConst.FRAME_TYPE_VIDEO_SPEC | DvrChannelConst.FRAME_CONTAINER_RAW,
                    null, 0, 0);
        }

        // Only the media frame's native result reaches the caller.
        return native_write(timeStamp, frameType, data, offset, length);
    }

    static {
        // The same JNI library is loaded here, with native_init run once when this class is
        // initialised.
        System.loadLibrary("dvrchannel_jni");
        native_init();
    }

    // 初始化JNI
    private static final native void native_init();
    private final native void native_setup(int channelId, int streamId);
    private final native void native_release();
    private final native void native_finalize();
    private final native void native_setAudioParam(int audioCodec, int sampleFreq, int channels);
    private final native void native_setVideoParam(int videoCodec, int videoWidth, int videoHeight, int frameRate);
    private final native int native_start();
    private final native int native_stop();
    private final native int native_write(long timeStamp, int frameType, byte[] data, int offset, int length);
    private final native int native_writeYuvForJpeg(long timeStamp, int frameType, byte[] data, int width, int height, int channels);
}
