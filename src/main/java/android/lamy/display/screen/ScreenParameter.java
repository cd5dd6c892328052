package android.lamy.display.screen;

import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen parameters as the display service keeps them. Their keys are the device's own, so they
 * are carried as given: exportToJson returns what importFromJson read.
 */
public class ScreenParameter {
	JSONObject mParams = new JSONObject();

	public ScreenParameter() {
	}

	public static ScreenParameter importFromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		try {
			ScreenParameter params = new ScreenParameter();
			params.mParams = new JSONObject(json.toString());
			return params;
		} catch (JSONException e) {
			LamyLog.e("ScreenParameter", "parse ScreenParameter json failed", e);
		}
		return null;
	}

	public static JSONObject exportToJson(ScreenParameter params) {
		if (params == null) {
			return null;
		}
		try {
			return new JSONObject(params.mParams.toString());
		} catch (JSONException e) {
			LamyLog.e("ScreenParameter", "ScreenParameter exportToJson failed", e);
		}
		return null;
	}
}
