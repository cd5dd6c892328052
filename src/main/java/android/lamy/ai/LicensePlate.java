/*
 * Plain holder for one plate result: the recognised text, a colour code from the PLATE_COLOR
 * constants, and JPEG bytes.
 */
package android.lamy.ai;

public class LicensePlate {

    public static final int PLATE_COLOR_UNKNOWN = 0;
    public static final int PLATE_COLOR_BLUE = 1;
    public static final int PLATE_COLOR_YELLOW = 2;
    public static final int PLATE_COLOR_WHITE = 3;
    public static final int PLATE_COLOR_GREEN = 4;
    public static final int PLATE_COLOR_BLACK = 5;
    public static final int PLATE_COLOR_RED = 6;

    public String mPlateResult;
    public int mColor;
    public byte[] mJpgData;

    /**
     * Stores all three values as given, with no check of the colour against the constants 0 to 6.
     */
    public LicensePlate(String plateResult, int color, byte[] jpgData) {
        mPlateResult = plateResult;
        mColor = color;
        mJpgData = jpgData;
    }
}
