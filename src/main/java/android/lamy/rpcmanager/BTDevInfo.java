/*
 * Turns device records in JSON, either already parsed or as text, into BTDevInfo objects with
 * public fields for mac, name, state, label, battery, class, serial number, RSSI, type, version,
 * door status and an event-handler object. The JSONObject overload of getDevInfo does the field
 * mapping. The String overload parses the text and passes it on, and both getDevList overloads
 * build lists by calling the mapping once per array element. Keys are read one at a time, so a
 * missing key costs only that field.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTDevInfo {
	public static final String TAG="BTDevInfo";
	public String mac;
	public String name;
	public int state;
	public String label;
	public int battery;
	public String deviceClass;
	public String serialNo;
	
	public int rssi;
	
	public String deviceType;
	public String version;
	public int doorStatus;
	public JSONObject handler;

	/**
	 * Fields start as null or 0, and getDevInfo leaves those values in place for any key it cannot
	 * read.
	 */
	public BTDevInfo(){
		mac=null;
		name=null;
		state=0;
		label=null;
		battery=0;
		deviceClass=null;
		serialNo=null;
		
		rssi=0;
		deviceType=null;
		version=null;
		doorStatus=0;
		handler=null;
	}
	
	/**
	 * Lists only mac, name, label, state and battery; the other fields do not appear.
	 */
	public String toString() {
		return  "BTDevScanInfo [mac=" + mac + ", name=" + name + ", label="+label+", state="+state+", battery="+battery+"]";   
	}

	/**
	 * Each key sits in its own try block. When "Name" is absent, name stays null and a warning is
	 * logged, but "Mac", "Label" and the rest are still read. A null argument returns null rather
	 * than an empty object.
	 */
	public static BTDevInfo getDevInfo(JSONObject info) {
		if(info==null) return null;
		BTDevInfo btDev = new BTDevInfo();
		try { btDev.name=info.getString("Name");      } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) Name is not found!"); }
        try { btDev.mac=info.getString("Mac");        } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) Mac is not found!"); }
        try { btDev.label=info.getString("Label");    } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) Label is not found!"); }
        try { btDev.state=info.getInt("State");       } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) State is not found!"); }
        try { btDev.battery=info.getInt("Battery");   } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) Battery is not found!"); }
        try { btDev.deviceClass=info.getString("DeviceClass");   } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) DeviceClass is not found!"); }
        try { btDev.serialNo=info.getString("SerialNo");   } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) SerialNo is not found!"); }
        try { btDev.deviceType=info.getString("DeviceType");   } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) DeviceType is not found!"); }
        try { btDev.version=info.getString("Version");   } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) Version is not found!"); }        
        try { btDev.rssi=info.getInt("RSSI");         } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) RSSI is not found!"); }
        try { btDev.doorStatus=info.getInt("DoorStatus");         } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) DoorStatus is not found!"); }
        // EventHandler is kept as the JSONObject itself, not split into fields.
        try { btDev.handler=info.getJSONObject("EventHandler");         } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) EventHandler is not found!"); }
        
 		return btDev;
	}
	
	/**
	 * Returns null both for null text and for text that does not parse as a JSON object, so
	 * callers cannot tell the two apart.
	 */
	public static BTDevInfo getDevInfo(String info) {
		if(info==null) return null;
		try {
			JSONObject jo = new JSONObject(info);
			return getDevInfo(jo);			
		} catch(JSONException e) {  e.printStackTrace(); return null; }
	}
	
	public static List<BTDevInfo> getDevList(JSONArray devListArray) {
		if(devListArray==null) return null;
		List<BTDevInfo> btDeviceList = new ArrayList<BTDevInfo>();
		if(devListArray!=null) {			
			for(int i=0; i<devListArray.length(); i++) {
				// optJSONObject yields null for elements that are not objects, and those are
				// skipped, so [{"Mac":"x"}, 5] gives a list of one.
				JSONObject info = devListArray.optJSONObject(i);
				if(info!=null) {
					BTDevInfo btDev=getDevInfo(info);
					btDeviceList.add(btDev);
				}
			}
		}
 		return btDeviceList;
	}

	/**
	 * Null or unparsable text returns null, while "[]" returns an empty list.
	 */
	public static List<BTDevInfo> getDevList(String devList) {
		if(devList==null) return null;
		try {
			JSONArray devListArray = new JSONArray(devList);
			return getDevList(devListArray);
		} catch (JSONException e) { e.printStackTrace(); return null; }
	}
	
}
