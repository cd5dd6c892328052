/*
 * Wraps one private Camera.Parameters object as a Parcelable so camera settings can be assembled,
 * read and passed between processes as a single value. Every getter and setter works on that
 * object's key/value string map. Parceling sends the map's flattened form as one string, and the
 * receiving side unflattens that string into a freshly built object. Most getters delegate to the
 * platform's typed accessors, while the capability setters write raw comma-separated strings under
 * the keys those accessors read. The OSD and LPR helpers turn channel, position and rectangle
 * arguments into string values under their own keys.
 */
package android.lamy.media.camera;

import android.graphics.Rect;
import android.hardware.Camera;
import android.lamy.media.utils.LogUtils;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemProperties;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ICameraParameters implements Parcelable {
	private static final String TAG = "ICameraParameters";
	private static final String FALSE = "false";
	private static final String TRUE = "true";
	public static final String FLASH_MODE_OFF = "off";
	public static final String FLASH_MODE_AUTO = "auto";
	public static final String FLASH_MODE_ON = "on";
	public static final String FLASH_MODE_TORCH = "torch";
	/**
	 * Keys for callers to pass to the generic set and get methods; no method in this class reads
	 * or writes them itself.
	 */
	public static final String KEY_TOUCH_FOCUS = "touch-focus";
	public static final String KEY_FOCUS_ENABLE = "focus-enable";
	public static final String KEY_SET_ZOOM = "set-zoom";
	public static final String KEY_SET_FLASH = "set-flash";
	public static final String KEY_SET_BRIGHTNESS_LED = "set-brightness-led";
	public static final String KEY_SET_OSD = "set-osd";
	public static final String BRIGHTNESS_VALUE = "brightness-step";
	public static final String BRIGHTNESS_MAX = "max-brightness";
	public static final String BRIGHTNESS_MIN = "min-brightness";

	/**
	 * Channel codes 0 through 8, passed as osdChn to the setOsd methods; OSD_CHN_NUM is the
	 * channel count, and every setOsd method rejects it with IllegalArgumentException like any
	 * other out-of-range code.
	 */
	public static final int OSD_CHN_TIME = 0;
	public static final int OSD_CHN_GPS = 1;
	public static final int OSD_CHN_LOCATION = 2;
	public static final int OSD_CHN_USER = 3;
	public static final int OSD_CHN_CUSTOM1 = 4;
	public static final int OSD_CHN_CUSTOM2 = 5;
	public static final int OSD_CHN_CUSTOM3 = 6;
	public static final int OSD_CHN_CUSTOM4 = 7;
	public static final int OSD_CHN_CUSTOM5 = 8;
	public static final int OSD_CHN_NUM = 9;

	/**
	 * Corner codes accepted by setOsdposition, which stores them as the strings upper_left,
	 * upper_right, lower_left and lower_right.
	 */
	public static final int OSD_POS_UPPER_LEFT = 0;
	public static final int OSD_POS_UPPER_RIGHT = 1;
	public static final int OSD_POS_LOWER_LEFT = 2;
	public static final int OSD_POS_LOWER_RIGHT = 3;

	/**
	 * Per-channel keys; which channel maps to which key is decided only by the if-chains in the
	 * setOsd methods.
	 */
	private static final String KEY_OSD_USER_NAME = "osduser-name";
	private static final String KEY_OSD_TIME_COLOR = "osdtime-color";
	private static final String KEY_OSD_GPS_COLOR = "osdgps-color";
	private static final String KEY_OSD_LOCATION_COLOR = "osdlocation-color";
	private static final String KEY_OSD_USER_COLOR = "osduser-color";
	private static final String KEY_OSD_CUSTOM1_COLOR = "osdcustom1-color";
	private static final String KEY_OSD_CUSTOM2_COLOR = "osdcustom2-color";
	private static final String KEY_OSD_CUSTOM3_COLOR = "osdcustom3-color";
	private static final String KEY_OSD_CUSTOM4_COLOR = "osdcustom4-color";
	private static final String KEY_OSD_CUSTOM5_COLOR = "osdcustom5-color";
	private static final String KEY_OSD_CUSTOM6_COLOR = "osdcustom6-color";
	private static final String KEY_OSD_TIME_FONTSIZE = "osdtime-fontsize";
	private static final String KEY_OSD_GPS_FONTSIZE = "osdgps-fontsize";
	private static final String KEY_OSD_LOCATION_FONTSIZE = "osdlocation-fontsize";
	private static final String KEY_OSD_USER_FONTSIZE = "osduser-fontsize";
	private static final String KEY_OSD_CUSTOM1_FONTSIZE = "osdcustom1-fontsize";
	private static final String KEY_OSD_CUSTOM2_FONTSIZE = "osdcustom2-fontsize";
	private static final String KEY_OSD_CUSTOM3_FONTSIZE = "osdcustom3-fontsize";
	private static final String KEY_OSD_CUSTOM4_FONTSIZE = "osdcustom4-fontsize";
	private static final String KEY_OSD_CUSTOM5_FONTSIZE = "osdcustom5-fontsize";
	private static final String KEY_OSD_CUSTOM6_FONTSIZE = "osdcustom6-fontsize";
	private static final String KEY_OSD_TIME_POSITION = "osdtime-position";
	private static final String KEY_OSD_GPS_POSITION = "osdgps-position";
	private static final String KEY_OSD_LOCATION_POSITION = "osdlocation-position";
	private static final String KEY_OSD_USER_POSITION = "osduser-position";
	private static final String KEY_OSD_CUSTOM1_POSITION = "osdcustom1-position";
	private static final String KEY_OSD_CUSTOM2_POSITION = "osdcustom2-position";
	private static final String KEY_OSD_CUSTOM3_POSITION = "osdcustom3-position";
	private static final String KEY_OSD_CUSTOM4_POSITION = "osdcustom4-position";
	private static final String KEY_OSD_CUSTOM5_POSITION = "osdcustom5-position";
	private static final String KEY_OSD_TIME_ENABLE = "osdtime-enable";
	private static final String KEY_OSD_GPS_ENABLE = "osdgps-enable";
	private static final String KEY_OSD_LOCATION_ENABLE = "osdlocation-enable";
	private static final String KEY_OSD_USER_ENABLE = "osduser-enable";
	private static final String KEY_OSD_CUSTOM1_ENABLE = "osdcustom1-enable";
	private static final String KEY_OSD_CUSTOM2_ENABLE = "osdcustom2-enable";
	private static final String KEY_OSD_CUSTOM3_ENABLE = "osdcustom3-enable";
	private static final String KEY_OSD_CUSTOM4_ENABLE = "osdcustom4-enable";
	private static final String KEY_OSD_CUSTOM5_ENABLE = "osdcustom5-enable";

	private static final String KEY_OSD_CUSTOM1 = "osdstr-custom1";
	private static final String KEY_OSD_CUSTOM2 = "osdstr-custom2";
	private static final String KEY_OSD_CUSTOM3 = "osdstr-custom3";
	private static final String KEY_OSD_CUSTOM4 = "osdstr-custom4";
	private static final String KEY_OSD_CUSTOM5 = "osdstr-custom5";
	/**
	 * setLPRRect and getLPRRect keep the rectangle under KEY_LPR_RECT as
	 * "(left,top,right,bottom)"; KEY_LPR_CUSTOM is left for callers to use with set.
	 */
	public static final String KEY_LPR_RECT = "set-lpr-rect";
	public static final String KEY_LPR_CUSTOM = "set-lpr-custom";

	/**
	 * The wrapper's only state; it is created in every constructor and not reassigned afterwards,
	 * so all setters and getters act on the same map.
	 */
	private Camera.Parameters mSourceParameters;

	/**
	 * Copies the given parameters by flattening them to a string and unflattening that string into
	 * a new object, so later sets on this wrapper leave the caller's Camera.Parameters unchanged,
	 * and the reverse.
	 */
	public ICameraParameters(final Camera.Parameters parameters) {
		mSourceParameters = newParameters();
		mSourceParameters.unflatten(parameters.flatten());
	}

	/**
	 * Starts from a freshly built Camera.Parameters holding whatever the platform constructor puts
	 * in it; no camera settings are copied.
	 */
	public ICameraParameters() {
		mSourceParameters = newParameters();
	}

	/**
	 * Counterpart of writeToParcel: it reads back the one flattened string that writeToParcel
	 * wrote and unflattens it into a new object.
	 */
	protected ICameraParameters(Parcel in) {
		String flatten = in.readString();
		mSourceParameters = newParameters();
		mSourceParameters.unflatten(flatten);
	}

	/**
	 * Builds a Camera.Parameters by reflection, because neither Camera's no-argument constructor
	 * nor the Parameters constructor is public. It first creates a bare Camera, then a Parameters
	 * bound to it. If any of the four caught reflection exceptions occurs, the stack trace is
	 * printed and null is returned.
	 */
	private Camera.Parameters newParameters() {
		Camera.Parameters params = null;
		// The lamy.camera.skip.init property is true only around the reflective construction; the
		// finally block sets it back to false whether construction succeeds or throws.
		SystemProperties.set("lamy.camera.skip.init", "true");
		try {
			Constructor<Camera> c = Camera.class
					.getDeclaredConstructor();
			c.setAccessible(true);
			Camera camera = c.newInstance();
			Constructor<Camera.Parameters> d = Camera.Parameters.class
					.getDeclaredConstructor(Camera.class);
			d.setAccessible(true);
			params = d.newInstance(camera);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} finally {
			SystemProperties.set("lamy.camera.skip.init", "false");
		}
		return params;
	}

	/**
	 * Reads what writeToParcel wrote into this instance, as an out argument comes back.
	 */
	public void readFromParcel(Parcel in) {
		// Unflattens into the existing object rather than replacing it, so the instance the caller
		// passed is filled in place.
		mSourceParameters.unflatten(in.readString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole parameter set travels as one flattened string, so anything stored with set,
		// including the OSD and LPR keys, crosses the process boundary with it.
		dest.writeString(mSourceParameters.flatten());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Creator required by the Parcelable contract; it rebuilds an instance through the Parcel
	 * constructor.
	 */
	public static final Creator<ICameraParameters> CREATOR = new Creator<ICameraParameters>(

	) {
		@Override
		public ICameraParameters createFromParcel(Parcel in) {
			return new ICameraParameters(in);
		}

		@Override
		public ICameraParameters[] newArray(int size) {
			return new ICameraParameters[size];
		}
	};

	public String flatten() {
		return mSourceParameters.flatten();
	}

	public Camera.Size getPreviewSize() {
		return mSourceParameters.getPreviewSize();
	}

	/**
	 * Stores the value under key as given; a later set with the same key overwrites the earlier
	 * value.
	 */
	public void set(String key, String value) {
		mSourceParameters.set(key, value);
	}

	public String get(String key) {
		return mSourceParameters.get(key);
	}

	/**
	 * Stores the integer as its decimal string, so both getInt and get can read it back.
	 */
	public void set(String key, int value) {
		mSourceParameters.set(key, value);
	}

	public int getInt(String key) {
		return mSourceParameters.getInt(key);
	}

	/**
	 * Only the exact lowercase string true counts as true; a missing key, TRUE, 1 or enable all
	 * give false.
	 */
	public boolean getBoolean(String key){
		if (TRUE.equals(get(key))) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the lowercase strings true and false, the form getBoolean recognizes.
	 */
	public void set(String key, boolean bValue){
		if (bValue){
			set(key, TRUE);
		}else{
			set(key, FALSE);
		}
	}

	private static final String KEY_PICTURE_SIZE = "picture-size";
	private static final String KEY_PICTURE_FORMAT = "picture-format";

	private static final String KEY_PREVIEW_SIZE = "preview-size";
	private static final String KEY_MAX_NUM_METERING_AREAS = "max-num-metering-areas";
	private static final String KEY_MAX_NUM_FOCUS_AREAS = "max-num-focus-areas";
	private static final String KEY_FOCUS_MODE = "focus-mode";
	private static final String KEY_FOCUS_AREAS = "focus-areas";

	// Parameter keys to communicate with the camera driver.
	private static final String KEY_PREVIEW_FORMAT = "preview-format";
	private static final String KEY_PREVIEW_FRAME_RATE = "preview-frame-rate";
	private static final String KEY_PREVIEW_FPS_RANGE = "preview-fps-range";
	private static final String KEY_SCENE_MODE = "scene-mode";
	private static final String KEY_ZOOM = "zoom";
	private static final String KEY_ZOOM_RATIOS = "zoom-ratios";
	private static final String KEY_ZOOM_SUPPORTED = "zoom-supported";
	private static final String KEY_MAX_ZOOM = "max-zoom";
	private static final String KEY_SMOOTH_ZOOM_SUPPORTED = "smooth-zoom-supported";
	private static final String KEY_FLASH_MODE = "flash-mode";

	/**
	 * Appended to a base key to name its list of supported values; for example, scene-mode becomes
	 * scene-mode-values.
	 */
	private static final String SUPPORTED_VALUES_SUFFIX = "-values";

	/**
	 * Puts a comma after each integer, so [100, 150, 200] becomes "100,150,200,"; a null or empty
	 * list stores the empty string rather than removing the key.
	 */
	private void setIntList(String key, List<Integer> list){
		if (list != null && !list.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (Integer obj : list){
				builder.append(obj + ",");
			}
			set(key, builder.toString());
		}else{
			set(key, "");
		}
	}

	/**
	 * Joins the same way as setIntList, so ["auto", "night"] becomes "auto,night,"; a null or
	 * empty list stores the empty string.
	 */
	private void setStringList(String key, List<String> list){
		if (list != null && !list.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (String obj : list){
				builder.append(obj + ",");
			}
			set(key, builder.toString());
		}else{
			set(key, "");
		}
	}

	/**
	 * Writes each size as width, x, height and a comma, so sizes 640x480 and 1280x720 become
	 * "640x480,1280x720,"; a null or empty list stores the empty string.
	 */
	private void setSizeList(String key, List<Camera.Size> list){
		if (list != null && !list.isEmpty()) {
			StringBuilder builder = new StringBuilder();
			for (Camera.Size obj : list){
				builder.append(obj.width + "x" + obj.height + ",");
			}
			set(key, builder.toString());
		}else{
			set(key, "");
		}
	}

	/**
	 * Getters like this one read through the platform's typed accessor, while the matching setter
	 * writes the raw key directly, so the pair stays in step only while the key string matches the
	 * one the accessor parses.
	 */
	public int getMaxNumMeteringAreas(){
		return mSourceParameters.getMaxNumMeteringAreas();
	}

	/**
	 * Writes max-num-metering-areas as a decimal string, which getMaxNumMeteringAreas then reads
	 * back.
	 */
	public void setMaxNumMeteringAreas(int max) {
		set(KEY_MAX_NUM_METERING_AREAS, max);
	}

	public int getMaxNumFocusAreas() {
		return mSourceParameters.getMaxNumFocusAreas();
	}

	/**
	 * Writes max-num-focus-areas as a decimal string for getMaxNumFocusAreas to read back.
	 */
	public void setMaxNumFocusAreas(int max) {
		set(KEY_MAX_NUM_FOCUS_AREAS, max);
	}

	/**
	 * Sets the focus areas.
	 */
	public void setFocusAreas(List<Camera.Area> focusAreas) {
		// Delegates to the platform setter, which formats the area list; unlike the raw setters in
		// this class, no key is written here directly.
		mSourceParameters.setFocusAreas(focusAreas);
	}

	/**
	 * Sets the metering areas.
	 */
	public void setMeteringAreas(List<Camera.Area> meteringAreas) {
		mSourceParameters.setMeteringAreas(meteringAreas);
	}

	public List<Camera.Size> getSupportedPreviewSizes() {
		return mSourceParameters.getSupportedPreviewSizes();
	}

	/**
	 * Stores the sizes under preview-size-values, the list that getSupportedPreviewSizes parses.
	 */
	public void setSupportedPreviewSizes(List<Camera.Size> sizes) {
		setSizeList(KEY_PREVIEW_SIZE + SUPPORTED_VALUES_SUFFIX, sizes);
	}


	public List<String> getSupportedSceneModes() {
		return mSourceParameters.getSupportedSceneModes();
	}

	/**
	 * Stores the modes under scene-mode-values for getSupportedSceneModes to read back.
	 */
	public void setSupportedSceneModes(List<String> values) {
		setStringList(KEY_SCENE_MODE+SUPPORTED_VALUES_SUFFIX, values);
	}

	/**
	 * Sets the current zoom value.
	 *
	 * @param value
	 *            zoom value.
	 */
	public void setZoom(int value) {
		mSourceParameters.setZoom(value);
	}

	/**
	 * Gets the current zoom value.
	 *
	 * @return the current zoom value.
	 */
	public int getZoom() {
		return mSourceParameters.getZoom();
	}

	/**
	 * Returns true if zoom is supported.
	 *
	 * @return true if zoom is supported.
	 */
	public boolean isZoomSupported() {
		return mSourceParameters.isZoomSupported();
	}

	/**
	 * Writes zoom-supported as true or false through the boolean set, the value isZoomSupported
	 * reads.
	 */
	public void setZoomSupported(boolean bSupported){
		set(KEY_ZOOM_SUPPORTED, bSupported);
	}

	/**
	 * Gets the maximum zoom value.
	 *
	 * @return the maximum zoom value.
	 */
	public int getMaxZoom() {
		return mSourceParameters.getMaxZoom();
	}

	/**
	 * Stores max-zoom as a decimal string for getMaxZoom to read.
	 */
	public void setMaxZoom(int zoom){
		set(KEY_MAX_ZOOM, zoom);
	}

	/**
	 * Gets the zoom ratios of all zoom values.
	 *
	 * @return the zoom ratios.
	 */
	public List<Integer> getZoomRatios() {
		return mSourceParameters.getZoomRatios();
	}

	/**
	 * Stores zoom-ratios as a comma-terminated list, so [100, 200] gives "100,200,"; nothing here
	 * checks the list against the value set by setMaxZoom.
	 */
	public void setZoomRatios(List<Integer> ratios){
		setIntList(KEY_ZOOM_RATIOS, ratios);
	}

	/**
	 * Returns true if smooth zoom is supported.
	 *
	 * @return true if smooth zoom is supported.
	 */
	public boolean isSmoothZoomSupported() {
		return mSourceParameters.isSmoothZoomSupported();
	}

	/**
	 * Writes smooth-zoom-supported as true or false.
	 */
	public void setSmoothZoomSupported(boolean bSupported){
		set(KEY_SMOOTH_ZOOM_SUPPORTED, bSupported);
	}


	public String getFlashMode() {
		return mSourceParameters.getFlashMode();
	}

	/**
	 * Writes the value under flash-mode without checking it against the supported list, so any
	 * string is stored, not only the FLASH_MODE constants.
	 */
	public void setFlashMode(String value) {
		set(KEY_FLASH_MODE, value);
	}

	/**
	 * Gets the supported flash modes.
	 *
	 * @return a list of supported flash modes. See {@link #setFlashMode(String)}
	 *         for flash mode value.
	 */
	public List<String> getSupportedFlashModes() {
		return mSourceParameters.getSupportedFlashModes();
	}

	/**
	 * Stores the list under flash-mode-values for getSupportedFlashModes to read.
	 */
	public void setSupportedFlashModes(List<String> values){
		setStringList(KEY_FLASH_MODE+SUPPORTED_VALUES_SUFFIX, values);
	}

	/**
	 * Encodes the rectangle as "(left,top,right,bottom)", so Rect(10, 20, 110, 80) gives
	 * "(10,20,110,80)".
	 */
	public void setLPRRect(Rect rect){
		// A null rectangle is stored as "(0,0,0,0)", so getLPRRect afterwards returns an empty
		// Rect, not null.
		if (rect == null){
			set(KEY_LPR_RECT, "(0,0,0,0)");
			return;
		}
		set(KEY_LPR_RECT, "(" + rect.left +","+rect.top +","+rect.right+","+rect.bottom+")");
	}

	/**
	 * Splits a comma-separated string into integers, so "10,20,110,80" gives [10, 20, 110, 80].
	 * Null input, or a string that yields no tokens, returns null. A non-numeric token makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private ArrayList<Integer> splitInt(String str) {
		if (str == null) return null;
		TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
		splitter.setString(str);
		ArrayList<Integer> substrings = new ArrayList<Integer>();

		for (String s : splitter){
			int num = Integer.parseInt(s);
			substrings.add(num);
		}
		if (substrings.size() == 0) {
			return null;
		}
		return substrings;
	}

	/**
	 * Parses the value written by setLPRRect back into a Rect; it logs and returns null when the
	 * key is missing or the value is not wrapped in parentheses.
	 */
	public Rect getLPRRect(){
		String str = get(KEY_LPR_RECT);
		if (str == null || str.isEmpty() || str.charAt(0) != '(' || str.charAt(str.length() - 1) != ')') {
			LogUtils.e(TAG, "Invalid range list string=" + str);
			return null;
		}
		// The outer parentheses are stripped before splitting, so "(10,20,110,80)" is split as
		// "10,20,110,80".
		ArrayList<Integer> tokens = splitInt(str.substring(1, str.length() - 1));
		// Needs at least four numbers: fewer make tokens.get throw IndexOutOfBoundsException, "()"
		// leaves tokens null, and any numbers past the fourth are ignored.
		return new Rect(tokens.get(0), tokens.get(1), tokens.get(2), tokens.get(3));
	}


	/**
	 * Gets the focus areas.
	 *
	 * @return an list of focus areas.
	 * @see #setFocusAreas(List)
	 */
	public List<Camera.Area> getFocusAreas() {
		return mSourceParameters.getFocusAreas();
	}

	/**
	 * Gets the metering areas.
	 *
	 * @return an list of metering areas.
	 * @see #setMeteringAreas(List)
	 */
	public List<Camera.Area> getMeteringAreas() {
		return mSourceParameters.getMeteringAreas();
	}

	/**
	 * Sets the text for a text-carrying channel. Only OSD_CHN_USER and OSD_CHN_CUSTOM1 through
	 * OSD_CHN_CUSTOM5 are accepted; the time, GPS and location channels throw
	 * IllegalArgumentException.
	 */
	public void setOsdString(int osdChn, String str) {
		String keyStr = null;

		if (osdChn == OSD_CHN_USER) {
			keyStr = KEY_OSD_USER_NAME;
		} else if (osdChn == OSD_CHN_CUSTOM1) {
			keyStr = KEY_OSD_CUSTOM1;
		} else if (osdChn == OSD_CHN_CUSTOM2) {
			keyStr = KEY_OSD_CUSTOM2;
		} else if (osdChn == OSD_CHN_CUSTOM3) {
			keyStr = KEY_OSD_CUSTOM3;
		} else if (osdChn == OSD_CHN_CUSTOM4) {
			keyStr = KEY_OSD_CUSTOM4;
		} else if (osdChn == OSD_CHN_CUSTOM5) {
			keyStr = KEY_OSD_CUSTOM5;
		} else {
			throw new java.lang.IllegalArgumentException(
					"Invalid osdChn=" + osdChn);
		}
		set(keyStr, str);
	}

	/**
	 * Accepts all nine channels from OSD_CHN_TIME to OSD_CHN_CUSTOM5 and stores the color as a
	 * signed decimal string, so 0xFFFF0000 is stored as "-65536"; any other channel throws before
	 * anything is written.
	 */
	public void setOsdColor(int osdChn, int color) {
		String keyStr = null;
		if (osdChn == OSD_CHN_TIME) {
			keyStr = KEY_OSD_TIME_COLOR;
		} else if (OSD_CHN_GPS == osdChn) {
			keyStr = KEY_OSD_GPS_COLOR;
		} else if (OSD_CHN_USER == osdChn) {
			keyStr = KEY_OSD_USER_COLOR;
		} else if (OSD_CHN_CUSTOM1 == osdChn) {
			keyStr = KEY_OSD_CUSTOM1_COLOR;
		} else if (OSD_CHN_CUSTOM2 == osdChn) {
			keyStr = KEY_OSD_CUSTOM2_COLOR;
		} else if (OSD_CHN_CUSTOM3 == osdChn) {
			keyStr = KEY_OSD_CUSTOM3_COLOR;
		} else if (OSD_CHN_CUSTOM4 == osdChn) {
			keyStr = KEY_OSD_CUSTOM4_COLOR;
		} else if (OSD_CHN_CUSTOM5 == osdChn) {
			keyStr = KEY_OSD_CUSTOM5_COLOR;
		} else if (OSD_CHN_LOCATION == osdChn) {
			keyStr = KEY_OSD_LOCATION_COLOR;
		} else {
			throw new java.lang.IllegalArgumentException(
					"Invalid osdChn=" + osdChn);
		}
		set(keyStr, String.valueOf(color));
	}

	/**
	 * Accepts the same nine channels as setOsdColor and stores the size as a decimal string, so 24
	 * becomes "24"; an unknown channel throws before anything is written.
	 */
	public void setOsdFontSize(int osdChn, int size) {
		String keyStr = null;
		if (osdChn == OSD_CHN_TIME) {
			keyStr = KEY_OSD_TIME_FONTSIZE;
		} else if (OSD_CHN_GPS == osdChn) {
			keyStr = KEY_OSD_GPS_FONTSIZE;
		} else if (OSD_CHN_USER == osdChn) {
			keyStr = KEY_OSD_USER_FONTSIZE;
		} else if (OSD_CHN_CUSTOM1 == osdChn) {
			keyStr = KEY_OSD_CUSTOM1_FONTSIZE;
		} else if (OSD_CHN_CUSTOM2 == osdChn) {
			keyStr = KEY_OSD_CUSTOM2_FONTSIZE;
		} else if (OSD_CHN_CUSTOM3 == osdChn) {
			keyStr = KEY_OSD_CUSTOM3_FONTSIZE;
		} else if (OSD_CHN_CUSTOM4 == osdChn) {
			keyStr = KEY_OSD_CUSTOM4_FONTSIZE;
		} else if (OSD_CHN_CUSTOM5 == osdChn) {
			keyStr = KEY_OSD_CUSTOM5_FONTSIZE;
		} else if (OSD_CHN_LOCATION == osdChn) {
			keyStr = KEY_OSD_LOCATION_FONTSIZE;
		} else {
			throw new java.lang.IllegalArgumentException(
					"Invalid osdChn=" + osdChn);
		}
		set(keyStr, String.valueOf(size));
	}

	/**
	 * Sets the screen corner where the given OSD channel is drawn.
	 */
	public void setOsdposition(int osdChn, int pos) {
		// The channel is resolved first, so a bad channel throws even when pos is valid, and when
		// both are bad the channel error is the one reported.
		String keyStr = null;
		if (osdChn == OSD_CHN_TIME) {
			keyStr = KEY_OSD_TIME_POSITION;
		} else if (OSD_CHN_GPS == osdChn) {
			keyStr = KEY_OSD_GPS_POSITION;
		} else if (OSD_CHN_USER == osdChn) {
			keyStr = KEY_OSD_USER_POSITION;
		} else if (OSD_CHN_CUSTOM1 == osdChn) {
			keyStr = KEY_OSD_CUSTOM1_POSITION;
		} else if (OSD_CHN_CUSTOM2 == osdChn) {
			keyStr = KEY_OSD_CUSTOM2_POSITION;
		} else if (OSD_CHN_CUSTOM3 == osdChn) {
			keyStr = KEY_OSD_CUSTOM3_POSITION;
		} else if (OSD_CHN_CUSTOM4 == osdChn) {
			keyStr = KEY_OSD_CUSTOM4_POSITION;
		} else if (OSD_CHN_CUSTOM5 == osdChn) {
			keyStr = KEY_OSD_CUSTOM5_POSITION;
		} else if (OSD_CHN_LOCATION == osdChn) {
			keyStr = KEY_OSD_LOCATION_POSITION;
		} else {
			throw new java.lang.IllegalArgumentException(
					"Invalid osdChn=" + osdChn);
		}
		// A pos outside 0 through 3 throws after the key is chosen but before anything is written,
		// so the stored position stays unchanged.
		if (pos == OSD_POS_UPPER_LEFT) {
			set(keyStr, "upper_left");
		} else if (OSD_POS_UPPER_RIGHT == pos) {
			set(keyStr, "upper_right");
		} else if (OSD_POS_LOWER_LEFT == pos) {
			set(keyStr, "lower_left");
		} else if (OSD_POS_LOWER_RIGHT == pos) {
			set(keyStr, "lower_right");
		} else {
			throw new java.lang.IllegalArgumentException("Invalid pos=" + pos);
		}
	}

	/**
	 * Enables or disables the given OSD channel.
	 */
	public void setOsdEnable(int osdChn, boolean enable) {
		// Accepts the same nine channels as setOsdColor; an unknown channel throws before anything
		// is written.
		String keyStr = null;
		if (osdChn == OSD_CHN_TIME) {
			keyStr = KEY_OSD_TIME_ENABLE;
		} else if (OSD_CHN_GPS == osdChn) {
			keyStr = KEY_OSD_GPS_ENABLE;
		} else if (OSD_CHN_USER == osdChn) {
			keyStr = KEY_OSD_USER_ENABLE;
		} else if (OSD_CHN_CUSTOM1 == osdChn) {
			keyStr = KEY_OSD_CUSTOM1_ENABLE;
		} else if (OSD_CHN_CUSTOM2 == osdChn) {
			keyStr = KEY_OSD_CUSTOM2_ENABLE;
		} else if (OSD_CHN_CUSTOM3 == osdChn) {
			keyStr = KEY_OSD_CUSTOM3_ENABLE;
		} else if (OSD_CHN_CUSTOM4 == osdChn) {
			keyStr = KEY_OSD_CUSTOM4_ENABLE;
		} else if (OSD_CHN_CUSTOM5 == osdChn) {
			keyStr = KEY_OSD_CUSTOM5_ENABLE;
		} else if (OSD_CHN_LOCATION == osdChn) {
			keyStr = KEY_OSD_LOCATION_ENABLE;
		} else {
			throw new java.lang.IllegalArgumentException(
					"Invalid osdChn=" + osdChn);
		}
		// Stores enable or disable rather than true or false, so getBoolean on these keys always
		// returns false; read them with get instead.
		if (enable) {
			set(keyStr, "enable");
		} else {
			set(keyStr, "disable");
		}
	}
}
