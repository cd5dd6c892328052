/*
 * Builds alarm messages from a code, an action, and an optional parameter object and data object.
 * toString serializes them as JSON with the keys AlarmCode, AlarmAction, AlarmParam and AlarmData.
 * The static factories fill in the code and action, plus a data object that holds one event value
 * and a UTC timestamp in milliseconds from System.currentTimeMillis.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import org.json.JSONObject;

public class GeneralAlarmMessage {
	private static final String TAG = "GeneralAlarmMessage";
	private final boolean DEBUG = true;
	
	private String mEventCode = "";
	private String mEventAction = "";
	private JSONObject mEventParameter = null;
	private JSONObject mEventData = null;
	
	public GeneralAlarmMessage(){
		
	}
	
	public GeneralAlarmMessage(String event, String action){
		mEventCode = event;
		mEventAction = action;
	}
	
	public void setEventCode(String code){
		mEventCode = code;
	}
	
	public void setEventAction(String action){
		mEventAction = action;
	}
	
	public void setEventParameter(JSONObject parm){
		mEventParameter = parm;
	}
	
	public void setEventData(JSONObject data){
		mEventData = data;
	}
	
	/**
	 * The flag picks the action, "Start" or "Stop". If building the data object fails, the data is
	 * set to null and AlarmData is sent as JSON null.
	 */
	public static GeneralAlarmMessage createBatteryLowPowerAlarm(boolean start, int percent){
		GeneralAlarmMessage galarmmessage = new GeneralAlarmMessage("BatteryLowPower", 
															start ? "Start":"Stop");
		JSONObject jobject = new JSONObject();
		try{
			jobject.put("Percent", percent);
			jobject.put("UTC", System.currentTimeMillis());
		}catch (Exception e) {
			LamyLog.e(TAG, "createBatteryLowPowerAlarm failed");
			jobject = null;
		}
		galarmmessage.setEventData(jobject);
		return galarmmessage;
	}
	
	public static GeneralAlarmMessage createLightOffAlarm(){
		return createPatientDetectionAlarm("LightOff");
	}
	
	public static GeneralAlarmMessage createEscapeAlarm(){
		return createPatientDetectionAlarm("Escape");
	}

	public static GeneralAlarmMessage createEscapeCancelAlarm(){
		return createPatientDetectionAlarm("EscapeRelease");
	}
	
	/**
	 * Every patient detection alarm uses the action "Pulse" and carries the specific event, such
	 * as "Escape" or "LightOff", in the data's Action key.
	 */
	private static GeneralAlarmMessage createPatientDetectionAlarm(String content){
		GeneralAlarmMessage galarmmessage = new GeneralAlarmMessage("PatientDetection", 
				"Pulse");
		JSONObject jobject = new JSONObject();
		try{
			jobject.put("Action", content);
			jobject.put("UTC", System.currentTimeMillis());
		}catch (Exception e) {
			LamyLog.e(TAG, "createPatientDetectionAlarm" + content + " failed");
			jobject = null;
		}
		galarmmessage.setEventData(jobject);
		return galarmmessage;
	}
	
	private JSONObject getJSONObject(){
		JSONObject jobject = new JSONObject();
		try{
			jobject.put("AlarmCode", mEventCode);
			jobject.put("AlarmAction", mEventAction);
			// A null parameter or data object is written as JSONObject.NULL, so the key is still
			// present and serializes as null instead of being dropped.
			if(mEventParameter == null)
				jobject.put("AlarmParam", JSONObject.NULL);
			else
				jobject.put("AlarmParam", mEventParameter);
			if(mEventData == null)
				jobject.put("AlarmData", JSONObject.NULL);
			else
				jobject.put("AlarmData", mEventData);
		}catch (Exception e) {
			LamyLog.e(TAG, "GeneralAlarmMessage getJSONObject failed");
			jobject = null;
		}
		return jobject;
	}
	
	/**
	 * Returns the JSON text, or Object's identity string if building the JSON failed.
	 */
	public String toString()
    {
        JSONObject jObj = getJSONObject();
        String str = super.toString();
        if (jObj != null)
            str = jObj.toString();
        return str;
    }
}
