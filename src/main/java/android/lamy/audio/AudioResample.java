package android.lamy.audio;

/**
 * lamy音频工具，音频抽象接口
 */
public class AudioResample {
    // 本地层对象句柄，由JNI使用
    private long mNativeContext = 0L;

    private static final native void native_init();
    static {
        // The library must be loaded before native_init runs, or the call fails with
        // UnsatisfiedLinkError. This block runs once, when the class is first initialized.
        System.loadLibrary("lamyaudioutils_jni");
        native_init();
    }
    public AudioResample(){}


    /**
     * 创建音频采样器
     * @param inputSampleRate 输入音频采样率
     * @param outputSampleRate 输出音频采样率
     * @return native层返回值
     */
    public final int create(int inputSampleRate, int outputSampleRate) {
        // The native result code is returned unchanged. Nothing here checks it or stops later
        // calls after a failed create.
        return native_create(inputSampleRate, outputSampleRate);
    }

    /**
     * 计算音频采样输出大小
     * @param size 输入数据大小
     * @return 采样输出大小
     */
    public final int calcResampleOutSize(int size) {
        return native_calc_outsize(size);
    }

    /**
     * 执行音频采样
     * @param input 输入数据
     * @param offsetInput 输入偏移量
     * @param size 输入大小
     * @param output 输出数据
     * @return 输出大小
     */
    public final int resample(byte[] input, int offsetInput, int size, byte[] output, int sampleCount) {
        return native_resample(input, offsetInput, size, output, sampleCount);
    }

    /**
     * 执行音频采样
     * @param input 输入数据
     * @param offsetInput 输入偏移量
     * @param size 输入大小
     * @param output 输出数据
     * @return 输出大小
     */
    public final int resample(short[] input, int offsetInput, int size, short[] output, int sampleCount) {
        return native_resample(input, offsetInput, size, output, sampleCount);
    }

    /**
     * 删除音频采样器
     */
    public final void release() {
        native_release();
    }

    /**
     * Runs only if the object is garbage collected. release() is the explicit way to free the
     * native side earlier.
     */
    @Override
    protected void finalize() {
        native_finalize();
    }

    //JNI 接口
    private final native int native_create(int inputSampleRate, int outputSampleRate);
    private final native int native_calc_outsize(int size);
    private final native int native_resample(byte[] input, int offsetInput, int size, byte[] output, int sampleCount);
    private final native int native_resample(short[] input, int offsetInput, int size, short[] output, int sampleCount);
    private final native void native_release();
    private final native void native_finalize();

}
