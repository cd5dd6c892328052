/*
 * Holds one video encoding configuration and converts it to and from a JSON object with the keys
 * Compression, Width, Height, BitRateControl, BitRate, FPS, GOP, Quality, Pack and Profile.
 * genVideoParam parses JSON into an instance, and the setters change single fields. getJSONObject
 * writes the fields back over a copy of the JSON the object was built from, so keys this class
 * does not model survive a round trip. The value -1 marks a numeric field as unset, and unset
 * fields are left out of the output. The trans2 helpers map between the integer codes below and
 * the strings used in the JSON.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DVRVideoParam {
    private static final String TAG = "DVRVideoParam";
    private final boolean DEBUG = true;
    
    /**
     * Integer codes for the Compression key; trans2CompressionString and trans2CompressionValue
     * map them to and from names such as "H.264".
     */
    public static final int VIDEO_ENC_MPEG2 = 0;
    public static final int VIDEO_ENC_MPEG4 = 1;
    public static final int VIDEO_ENC_H263 = 2;
    public static final int VIDEO_ENC_H264 = 3;
    public static final int VIDEO_ENC_MJPEG = 4;
    public static final int VIDEO_ENC_AVS = 5;
    public static final int VIDEO_ENC_JPEG = 6;
    
    /**
     * Codes for BitRateControl, written in JSON as "CBR" or "VBR".
     */
    public static final int VIDEO_BRC_CBR = 0;
    public static final int VIDEO_BRC_VBR = 1;
    
    /**
     * For every numeric field below, -1 means unset. getJSONObject omits any field still at -1,
     * and it returns null outright while mCompression or mBitRateControl is -1.
     */
    private int mCompression = -1;
    private int mWidth = -1;
    private int mHeight = -1;
    private int mBitRateControl = -1;  // VIDEO_BRC_CBR or VIDEO_BRC_VBR
    private int mBitRate = -1; 
    /**
     * genVideoParam reads no key into mSize, so it only changes through setSize.
     */
    private int mSize = -1;
    private double mFPS = -1;
    private int mGOP = -1;
    private int mQuality = -1;
    /**
     * Pack and Profile start with these defaults, and getJSONObject always writes them.
     */
    private String mPack = "DHAV";
    private String mProfile = "Baseline";

    /**
     * Holds the JSON this object was parsed from, and after each successful getJSONObject it holds
     * the last output. It is the base for output, so unmodelled keys are carried along.
     */
    private JSONObject mOrigObj;
    
    private DVRVideoParam()
    {
        
    }
    
    public DVRVideoParam(JSONObject jObj)
    {
        mOrigObj = jObj;
    }
    
    /**
     * Leaves compression and bit rate control at -1, so getJSONObject returns null until both are
     * set. The fourth argument is stored as quality, and the int fps widens to a double.
     */
    public DVRVideoParam(int width, int height, int fps, int Bandwidth){
    	mWidth = width;
    	mHeight = height;
    	mFPS = fps;
    	mQuality = Bandwidth;
    }
    
    public DVRVideoParam(int compre, int width, int height, int bitRateControl, int bitrate, int fps, int GOP, int Quality)
    {
    	mCompression = compre;
    	mWidth = width;
    	mHeight = height;
    	mBitRateControl = bitRateControl;
    	mBitRate = bitrate;
    	mFPS = fps;
    	mGOP = GOP;
    	mQuality = Quality;
    }
    
    /**
     * Returns null if the text is not a JSON object; otherwise it hands off to the JSONObject
     * overload.
     */
    public static DVRVideoParam genVideoParam(String jObj)
    {
        try {
            return genVideoParam(new JSONObject(jObj));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(String)");
            return null;
        }
    }
    
    /**
     * Each key is read in its own try block, so a missing or unreadable key only logs a warning
     * and leaves that field at its default while the rest still load. For example,
     * {"Compression":"h.264","Width":1280} gives compression 3 (VIDEO_ENC_H264), width 1280 and -1
     * for every other numeric field.
     */
    public static DVRVideoParam genVideoParam(JSONObject jObj)
    {
        DVRVideoParam videoParam = new DVRVideoParam(jObj);
        
        try {
            videoParam.mCompression = trans2CompressionValue(jObj.getString("Compression"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) Compression is not found!");
        }
        
        try {
            videoParam.mWidth= jObj.getInt("Width");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) Width is not found!");
        }
        
        try {
            videoParam.mHeight= jObj.getInt("Height");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) Height is not found!");
        }
        try {
            videoParam.mBitRateControl = trans2BitRateControlValue(jObj.getString("BitRateControl"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) BitRateControl is not found!");
        }
        
        try {
            videoParam.mBitRate= jObj.getInt("BitRate");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) BitRate is not found!");
        }
        
        try {
            // Read as a double so fractional rates such as 29.97 are kept.
            videoParam.mFPS = jObj.getDouble("FPS");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) FPS is not found!");
        }
        
        try {
            videoParam.mGOP= jObj.getInt("GOP");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) GOP is not found!");
        }
        
        try {
            videoParam.mQuality= jObj.getInt("Quality");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) Quality is not found!");
        }
        
        try {
            videoParam.mPack= jObj.getString("Pack");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) Pack is not found!");
        }
        
        try {
            videoParam.mProfile= jObj.getString("Profile");
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException: genVideoParam(JSONObject) Profile is not found!");
        }
        
        return videoParam;
    }
    
    public JSONObject getJSONObject()
    {
        JSONObject stdJObj = null;
        try {
            // Rebuilding from the string means the puts below do not alter mOrigObj.
            if (mOrigObj != null)
                stdJObj = new JSONObject(mOrigObj.toString());  // Deep copy
            else
                stdJObj = new JSONObject();
            
            // This check runs after the copy is made, so returning null here leaves mOrigObj
            // untouched.
            if (mCompression == -1 || mBitRateControl == -1) {
                return null;
            }
            
            // A code outside 0 to 6 is written as an empty string.
            stdJObj.put("Compression", trans2CompressionString(mCompression));
            
            stdJObj.put("BitRateControl", trans2BitRateControlStrng(mBitRateControl));
            
            if (mWidth != -1) {
                stdJObj.put("Width", mWidth);
            }
            
            if (mHeight != -1) {
                stdJObj.put("Height", mHeight);
            }
            
            if (mBitRate != -1) {
            	if (DEBUG) LamyLog.w(TAG, "genVideoParam mBitRate " + mBitRate);
                stdJObj.put("BitRate", mBitRate);
            }
            
            if (mSize != -1) {
                stdJObj.put("Size", mSize);
            }
            
            // A double compare; -1 matches both the initial value and the -1 that the int
            // constructors can pass in.
            if (mFPS != -1) {
                stdJObj.put("FPS", mFPS);
            }
            
            if (mGOP != -1) {
                stdJObj.put("GOP", mGOP);
            }
            
            if (mQuality != -1) {
                stdJObj.put("Quality", mQuality);
            }
            
            stdJObj.put("Pack", mPack);
            
            stdJObj.put("Profile", mProfile);

            // Keeps the output as the new base, so later calls start from it. A field set back to
            // -1 afterwards keeps its earlier value in the output, because its key is never
            // removed.
            mOrigObj= new JSONObject(stdJObj.toString());
        } catch (JSONException e) {
            if (DEBUG) LamyLog.w(TAG, "JSONException: getJSONObject()");
        }
        return stdJObj;
    }
    
    /**
     * Falls back to Object's identity string when getJSONObject returns null. Calling it also
     * refreshes mOrigObj as a side effect.
     */
    public String toString()
    {
        JSONObject jObj = getJSONObject();
        String str = super.toString();
        if (jObj != null)
            str = jObj.toString();
        return str;
    }
    
    public int getCompression() {
        return mCompression;
    }

    public void setCompression(int mCompression) {
        this.mCompression = mCompression;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getBitRateControl() {
        return mBitRateControl;
    }

    public void setBitRateControl(int mBitRateControl) {
        this.mBitRateControl = mBitRateControl;
    }

    public int getBitRate() {
        return mBitRate;
    }

    public void setBitRate(int mBitRate) {
        this.mBitRate = mBitRate;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int mSize) {
        this.mSize = mSize;
    }

    public double getFPS() {
        return mFPS;
    }

    public void setFPS(double mFPS) {
        this.mFPS = mFPS;
    }

    public int getGOP() {
        return mGOP;
    }

    public void setGOP(int mGOP) {
        this.mGOP = mGOP;
    }

    public int getQuality() {
        return mQuality;
    }

    public void setQuality(int mQuality) {
        this.mQuality = mQuality;
    }
    
    /**
     * Two params are equal when width, height, bit rate, bit rate control and FPS all match.
     * Compression, GOP, quality, size, pack and profile are not compared.
     */
    public boolean equals(Object o) {
		if (o instanceof DVRVideoParam) {
			DVRVideoParam video = (DVRVideoParam) o;
			if (mWidth == video.getWidth()
					&& mHeight == video.getHeight()
					&& mBitRate == video.getBitRate()
					&& mBitRateControl == video.getBitRateControl()
					&& mFPS == video.getFPS()) {
				return true;
			}
		}
		return false;
	}
    
    /**
     * Returns null for any code other than the two constants.
     */
    public static String trans2BitRateControlStrng(int mDVRBitRateControl){
        if(mDVRBitRateControl == VIDEO_BRC_CBR)
            return "CBR";
        else if (mDVRBitRateControl == VIDEO_BRC_VBR)
            return "VBR";
        else
            return null;
    }
    
    /**
     * Matching ignores case. Any string other than "VBR", whether "CBR" or an unknown name, gives
     * VIDEO_BRC_CBR. toUpperCase is called on the argument, so it must not be null.
     */
    public static int trans2BitRateControlValue(String DVRBitRateControl)
    {
        if ("VBR".equals(DVRBitRateControl.toUpperCase()))
            return VIDEO_BRC_VBR;
        else if ("CBR".equals(DVRBitRateControl.toUpperCase()))
            return VIDEO_BRC_CBR;
        else
            return VIDEO_BRC_CBR;
    }
    
    public static String trans2CompressionString(int mCompression)
    {
        if (mCompression == VIDEO_ENC_MPEG2 )
            return "MPEG2";
        else if (mCompression == VIDEO_ENC_MPEG4)
            return "MPEG4";
        else if (mCompression == VIDEO_ENC_H263)
            return "H.263";
        else if (mCompression == VIDEO_ENC_MJPEG)
            return "MJPEG";
        else if (mCompression == VIDEO_ENC_H264)
            return "H.264";
        else if (mCompression == VIDEO_ENC_AVS)
            return "AVS";
        else if (mCompression == VIDEO_ENC_JPEG)
            return "JPEG";
        else 
            return "";
    }
    
    /**
     * Matching ignores case, and both "JPEG" and "JPG" map to VIDEO_ENC_JPEG. An unknown name
     * gives -1, which leaves a parsed object in the state where getJSONObject returns null.
     */
    public static int trans2CompressionValue(String DVRCompression)
    {
        
        if ("MPEG2".equals(DVRCompression.toUpperCase()))
            return VIDEO_ENC_MPEG2;
        else if ("MPEG4".equals(DVRCompression.toUpperCase()))
            return VIDEO_ENC_MPEG4;
        else if ("H.263".equals(DVRCompression.toUpperCase()))
            return VIDEO_ENC_H263;
        else if ("MJPEG".equals(DVRCompression.toUpperCase()))
            return VIDEO_ENC_MJPEG;
        else if ("H.264".equals(DVRCompression.toUpperCase()))
            return VIDEO_ENC_H264;
        else if ("AVS".equals(DVRCompression.toUpperCase()))
            return VIDEO_ENC_AVS;
        else if ("JPEG".equals(DVRCompression.toUpperCase()) || "JPG".equals(DVRCompression.toUpperCase()))
            return VIDEO_ENC_JPEG;
        else 
            return -1;
    }
}
