/*
 * Converts one status light's settings to and from the JSON object the display service uses, with
 * the same six keys in both directions. Both methods turn null into null, so a missing "conf"
 * stays missing.
 */
package android.lamy.display.light;

import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one status light shows: colour (ARGB), on, blinking with its on/off times in ms, and
 * brightness (0-255). Sent to the display service as JSON under "conf".
 */
public class StatusLightSettings {
	public int color;
	public boolean on;
	public boolean blinkEnable;
	public int blinkontime;
	public int blinkofftime;
	public int brightness;

	public static StatusLightSettings importFromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		StatusLightSettings settings = new StatusLightSettings();
		// optInt and optBoolean give 0 or false for a missing or mistyped key, so a partial object
		// imports without error; {"on":true} gives on=true with colour 0 and brightness 0.
		settings.color = json.optInt("color");
		settings.on = json.optBoolean("on");
		settings.blinkEnable = json.optBoolean("blinkEnable");
		settings.blinkontime = json.optInt("blinkontime");
		settings.blinkofftime = json.optInt("blinkofftime");
		settings.brightness = json.optInt("brightness");
		return settings;
	}

	/**
	 * Writes exactly the six fields, so keys that importFromJson did not read are dropped on a
	 * round trip.
	 */
	public static JSONObject exportToJson(StatusLightSettings settings) {
		if (settings == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("color", settings.color);
			json.put("on", settings.on);
			json.put("blinkEnable", settings.blinkEnable);
			json.put("blinkontime", settings.blinkontime);
			json.put("blinkofftime", settings.blinkofftime);
			json.put("brightness", settings.brightness);
			return json;
		} catch (JSONException e) {
			LamyLog.e("StatusLightSettings", "StatusLightSettings exportToJson failed", e);
		}
		return null;
	}
}
