package android.lamy.audio;

/**
 * Wraps native G.711 A-law and μ-law conversion. It keeps no Java-side state, and every method
 * passes its arguments straight to the matching native overload.
 */
public class G711Codec {
    private static final native void native_init();
    static {
        // Same library as AudioResample. Once it is loaded in a class loader, later
        // System.loadLibrary calls with that name are ignored. native_init still runs separately
        // for this class.
        System.loadLibrary("lamyaudioutils_jni");
        native_init();
    }
    public G711Codec(){

    }

    /**
     * PCMle16 转 G711 a律
     * @param input 输入的pcm数据，little endian
     * @param offsetInput 输入数据偏移量，以short为单位
     * @param numSample 输入数据单元数目，以short为单位
     * @param output 输出的g711数据
     * @return 返回输出的G711数据大小，以byte为单位
     */
    public final int G711AEncode(byte[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        // For byte input, the documented units for offsetInput and numSample are 16-bit samples,
        // not bytes. offsetInput 10 therefore starts at byte 20 of input. G.711 uses one output
        // byte per sample, so 160 samples give 160 bytes.
        return native_g711aencode(input, offsetInput, numSample, output, sampleCount);
    }
    /**
     * PCMle16 转 G711 a律
     * @param input 输入的pcm数据，little endian
     * @param offsetInput 输入数据偏移量，以short为单位
     * @param numSample 输入数据单元数目，以short为单位
     * @param output 输出的g711数据
     * @return 返回输出的G711数据大小，以byte为单位
     */
    public final int G711AEncode(short[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        // With short input, one array element is one sample, so offsets and counts map directly
        // onto indices.
        return native_g711aencode(input, offsetInput, numSample, output, sampleCount);
    }

    /**
     * PCMle16 转 G711 u律
     * @param input 输入的pcm数据，little endian
     * @param offsetInput 输入数据偏移量，以short为单位
     * @param numSample 输入数据单元数目，以short为单位
     * @param output 输出的g711数据
     * @return 返回输出的G711数据大小，以byte为单位
     */
    public final int G711UEncode(byte[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        return native_g711uencode(input, offsetInput, numSample, output, sampleCount);
    }

    /**
     * PCMle16 转 G711 u律
     * @param input 输入的pcm数据，little endian
     * @param offsetInput 输入数据偏移量，以short为单位
     * @param numSample 输入数据单元数目，以short为单位
     * @param output 输出的g711数据
     * @return 返回输出的G711数据大小，以byte为单位
     */
    public final int G711UEncode(short[] input, int offsetInput, int numSample, byte[] output, int sampleCount) {
        return native_g711uencode(input, offsetInput, numSample, output, sampleCount);
    }


    /**
     * G711解码
     * @param input 输入的a律G711数据
     * @param offsetInput 输入偏移量
     * @param size 输入数据大小
     * @param output 输出数据
     * @return 返回输出的pcm数据大小，以pcm 双字节为单位
     */
    public final int G711ADecode(byte[] input, int offsetInput, int size, byte[] output, int sampleCount) {
        // The documented return value counts 16-bit samples. Written into a byte array, 160 G.711
        // bytes become 160 samples, or 320 output bytes.
        return native_g711adecode(input, offsetInput, size, output, sampleCount);
    }

    /**
     * G711解码
     * @param input 输入的a律G711数据
     * @param offsetInput 输入偏移量
     * @param size 输入数据大小
     * @param output 输出的pcm数据
     * @return 返回输出的pcm数据大小，以pcm 双字节为单位
     */
    public final int G711ADecode(byte[] input, int offsetInput, int size, short[] output, int sampleCount) {
        // With short output, the returned sample count equals the number of elements written.
        return native_g711adecode(input, offsetInput, size, output, sampleCount);
    }

    /**
     * G711U解码
     * @param input 输入的u律G711数据
     * @param offsetInput 输入偏移量
     * @param size 输入数据大小
     * @param output 输出数据
     * @return 返回输出的pcm数据大小，以pcm 双字节为单位
     */
    public final int G711UDecode(byte[] input, int offsetInput, int size, byte[] output, int sampleCount) {
        return native_g711udecode(input, offsetInput, size, output, sampleCount);
    }

    /**
     * G711U解码
     * @param input 输入的u律G711数据
     * @param offsetInput 输入偏移量
     * @param size 输入数据大小
     * @param output 输出的pcm数据
     * @return 返回输出的pcm数据大小，以pcm 双字节为单位
     */
    public final int G711UDecode(byte[] input, int offsetInput, int size, short[] output, int sampleCount) {
        return native_g711udecode(input, offsetInput, size, output, sampleCount);
    }

    /**
     * 删除G711编码器
     */
    public final void release() {
        native_release();
    }

    /**
     * Reached only through garbage collection. release() frees the codec deterministically.
     */
    @Override
    protected void finalize() {
        native_finalize();
    }

    //JNI 接口
    private final native int native_g711aencode(byte[] input, int offsetInput, int numSample, byte[] output, int sampleCount);
    private final native int native_g711aencode(short[] input, int offsetInput, int numSample, byte[] output, int sampleCount);
    private final native int native_g711uencode(byte[] input, int offsetInput, int numSample, byte[] output, int sampleCount);
    private final native int native_g711uencode(short[] input, int offsetInput, int numSample, byte[] output, int sampleCount);


    private final native int native_g711adecode(byte[] input, int offsetInput, int size, byte[] output, int sampleCount);
    private final native int native_g711adecode(byte[] input, int offsetInput, int size, short[] output, int sampleCount);

    private final native int native_g711udecode(byte[] input, int offsetInput, int size, byte[] output, int sampleCount);
    private final native int native_g711udecode(byte[] input, int offsetInput, int size, short[] output, int sampleCount);


    private final native void native_release();
    private final native void native_finalize();

}
