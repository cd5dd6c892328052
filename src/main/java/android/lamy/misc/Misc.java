/*
 * Process-wide singleton that reaches the "misc" service through BaseService. Most methods pack
 * their arguments into a JSONObject, send it with request under a method name, and read named
 * fields from the reply. A JSONException or LamyException is caught, printed and logged, and the
 * caller gets false, -1 or null instead. The int constants are route codes: 0–5 go to
 * setVideoConfig and 6–20 to setAudioConfig.
 */
package android.lamy.misc;

import android.lamy.baseservice.BaseService;
import android.lamy.baseservice.exception.LamyException;
import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Misc {
	private static final String TAG = "LamyMisc";
	/**
	 * Fetched once when the class is initialised and shared by every call on the singleton.
	 */
	private static BaseService mService = BaseService.getService();
	private final static String sSrvName = "misc";

	/**
	 * Passed whole to misc_runShell; here rsp is only read in runShell's failure log.
	 */
	public static class Cmd {
		public String req;
		public String rsp;
	}

	//视频来源，4：CVBS，5：VGA
	public static final int AV_VIDEO_TYPE_CVI0 = 0;
	/**
	 * Sent unchanged as "videoRoute" by setVideoConfig.
	 */
	public static final int AV_VIDEO_TYPE_CVI1 = 1;
	public static final int AV_VIDEO_TYPE_CVI2 = 2;
	public static final int AV_VIDEO_TYPE_CVI3 = 3;
	public static final int AV_VIDEO_TYPE_CVBS = 4;
	public static final int AV_VIDEO_TYPE_VGA = 5;

	//音频通道：声音来源和目的
	public static final int AV_AUDIO_TYPE_BOARDMIC_2_BOARDSPK = 6;
	/**
	 * Audio route codes 6–20 are sent unchanged as "audioRoute" by setAudioConfig.
	 */
	public static final int AV_AUDIO_TYPE_HAND_2_HAND = 7;
	public static final int AV_AUDIO_TYPE_HAND_2_CARINNER = 8;
	public static final int AV_AUDIO_TYPE_HAND_2_CAROUT = 9;
	public static final int AV_AUDIO_TYPE_SYSTEM_2_CARINNER = 10;
	public static final int AV_AUDIO_TYPE_SYSTEM_2_CAROUT = 11;
	public static final int AV_AUDIO_TYPE_SYSTEM_2_BOARDSPK = 12;
	public static final int AV_AUDIO_TYPE_4G_2_CARINNER = 13;
	public static final int AV_AUDIO_TYPE_4G_2_CAROUT = 14;
	public static final int AV_AUDIO_TYPE_4G_2_BOARDSPK = 15;
	public static final int AV_AUDIO_TYPE_CVBS_2_BOARDSPK = 16;
	public static final int AV_AUDIO_TYPE_CVBS_2_CARINNER = 17;
	public static final int AV_AUDIO_TYPE_VGA_2_BOARDSPK = 18;
	public static final int AV_AUDIO_TYPE_VGA_2_CARINNER = 19;
	public static final int AV_AUDIO_NONE = 20;

	private static class MiscSingleton {
		/**
		 * The holder class is initialised on the first getMisc call, so inst is created once, on
		 * first use, under the JVM's class-initialisation locking.
		 */
		public static final Misc inst = new Misc();
	}

	public static Misc getMisc() {
		return MiscSingleton.inst;
	}

	private Misc() {
	}

	public boolean runShell(Cmd cmd) {
		try {
			// Success means only that misc_runShell returned without a LamyException.
			mService.misc_runShell(cmd);
			return true;
		} catch (LamyException e) {
			e.printStackTrace();
		}
		LamyLog.e(TAG, "runShell " + cmd.req + " failed:" + cmd.rsp);
		return false;
	}

	public boolean setGPIOLevel(int index, int level) {
		try {
			JSONObject json = new JSONObject();
			json.put("index", index);
			json.put("level", level);
			// The reply is not inspected, so true means only that the request did not throw.
			mService.request(sSrvName, "setGpioLevel", json);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}

		LamyLog.e(TAG,
				String.format("set GPIO(%d) level as %d failed", index, level));
		return false;
	}

	public int getGPIOLevel(int index) {
		try {
			JSONObject json = new JSONObject();
			json.put("index", index);
			JSONObject outJson = mService
					.request(sSrvName, "getGpioLevel", json);
			// A reply without "level" makes getInt throw JSONException, so the method falls
			// through and returns -1.
			return outJson.getInt("level");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}

		LamyLog.e(TAG, String.format("get GPIO(%d) level failed", index));
		return -1;
	}

	public boolean setGPIOConfig(int index, GPIOConf conf) {
		// exportToJson returns null for a null conf, so that case is rejected here before anything
		// is sent.
		JSONObject confJson = GPIOConf.exportToJson(conf);
		if (confJson == null) {
			LamyLog.e(TAG, "invalid gpio conf:" + conf);
			LamyLog.e(TAG, String.format("set GPIO(%d) conf failed", index));
			return false;
		}

		try {
			JSONObject json = new JSONObject();
			json.put("index", index);
			// The settings go nested as a JSON object under "conf", the shape that getGPIOConfig
			// reads back.
			json.put("conf", confJson);
			mService.request(sSrvName, "setGpioConfig", json);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}

		LamyLog.e(TAG,
				String.format("set GPIO(%d) conf failed:%s", index,
						conf.toString()));
		return false;
	}

	public GPIOConf getGPIOConfig(int index) {
		try {
			JSONObject json = new JSONObject();
			json.put("index", index);
			JSONObject outJson = mService
					.request(sSrvName, "getGpioConfig", json);
			// A missing "conf" throws and leads to null with a log entry. If "conf" lacks func or
			// pull, importFromJson logs the error itself and this method returns its null
			// directly.
			return GPIOConf.importFromJson(outJson.getJSONObject("conf"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}

		LamyLog.e(TAG, String.format("get GPIO(%d) conf failed", index));
		return null;
	}

	/**
	 * The three ext methods send the same getExtSensorVal request and differ only in "name"; each
	 * returns the reply's "val" string, or null on failure.
	 */
	public String extCameraOnAdjust() {
		try {
			JSONObject json = new JSONObject();
			json.put("name", "CameraOnAdjust");
			JSONObject outJson = mService
					.request(sSrvName, "getExtSensorVal", json);
			return outJson.getString("val");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}
		LamyLog.e(TAG, "ext CameraOnAdjust failed");
		return null;
	}

	public String extCameraOffAdjust() {
		try {
			JSONObject json = new JSONObject();
			json.put("name", "CameraOffAdjust");
			JSONObject outJson = mService
					.request(sSrvName, "getExtSensorVal", json);
			return outJson.getString("val");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}
		LamyLog.e(TAG, "ext CameraOffAdjust failed");
		return null;
	}

	public String extCameraAdjustStatus() {
		try {
			JSONObject json = new JSONObject();
			json.put("name", "CameraAdjustStatus");
			JSONObject outJson = mService
					.request(sSrvName, "getExtSensorVal", json);
			return outJson.getString("val");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}
		LamyLog.e(TAG, "ext CameraAdjustStatus failed");
		return null;
	}

	//切换音频数据路由
	public boolean setAudioConfig(int type){
		try {
			JSONObject json = new JSONObject();
			// type is not checked against the AV_AUDIO constants; any int is forwarded to the
			// service.
			json.put("audioRoute", type);
			mService.request(sSrvName, "setAudioConfig", json);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}

		LamyLog.e(TAG,String.format("set Audio route to (%d)failed", type));
		return false;
	}

	//切换视频数据路由
	public boolean setVideoConfig(int type){
		try {
			JSONObject json = new JSONObject();
			json.put("videoRoute", type);
			mService.request(sSrvName, "setVideoConfig", json);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}

		LamyLog.e(TAG,String.format("set Video route to (%d)failed", type));
		return false;
	}

	public boolean reset4GModule(int reset4G){
		try {
			JSONObject json = new JSONObject();
			// The caller's int is forwarded unchanged as "reset4G".
			json.put("reset4G", reset4G);
			mService.request(sSrvName, "reset4GModule", json);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (LamyException e) {
			e.printStackTrace();
		}

		LamyLog.e(TAG,String.format("reset4GModule failed", reset4G));
		return false;
	}

	public static void main(String[] args) {

	}
}
