/*
 * Builds BTDevScanInfo objects, one per JSON object in a scan result array given as a JSONArray or
 * as text. The String overload parses the text and hands it to the JSONArray overload. Each key is
 * read in its own try block, so a missing key leaves that field at its constructor default and
 * logs a warning.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BTDevScanInfo {
	public static final String TAG="BTDevScanInfo";
	public String mac;
	public String name;
	public String addressType;
	public int RSSI;
	public String deviceClass;
	public String serialNo;

	public BTDevScanInfo(){
		mac=null;
		name=null;
		// "Public" is the value kept whenever the AddressType key is absent; every other field
		// defaults to null or 0.
		addressType="Public";
		RSSI=0;
		deviceClass=null;
		serialNo=null;
	}
	
	public String toString() {
		return  "BTDevScanInfo [mac=" + mac + ", name=" + name + ", AddressType="+addressType+", RSSI="+RSSI+"]";   
	}

	/**
	 * Null input returns null. Array elements that are not JSON objects are skipped, so the list
	 * can be shorter than the array.
	 */
	public static List<BTDevScanInfo> getDevList(JSONArray devListArray) {
		if(devListArray==null) return null;
		List<BTDevScanInfo> btDeviceList = new ArrayList<BTDevScanInfo>();
		if(devListArray!=null) {			
			for(int i=0; i<devListArray.length(); i++) {
				JSONObject info = devListArray.optJSONObject(i);
				if(info!=null) {
					BTDevScanInfo btDev = new BTDevScanInfo();
			        try { btDev.RSSI=info.getInt("RSSI");         } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) RSSI is not found!"); }			
					try { btDev.name=info.getString("Name");      } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) Name is not found!"); }
			        try { btDev.mac=info.getString("Mac");        } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) Mac is not found!"); }
			        try { btDev.addressType=info.getString("AddressType");} catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) AddressType is not found!"); }
			        try { btDev.addressType=info.getString("AddressType");} catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) AddressType is not found!"); }			        
			        try { btDev.deviceClass=info.getString("DeviceClass");   } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) DeviceClass is not found!"); }
			        try { btDev.serialNo=info.getString("SerialNo");   } catch (JSONException e) { LamyLog.w(TAG, "JSONException: getDevList(String) SerialNo is not found!"); }

					btDeviceList.add(btDev);
				}
			}
		}
 		return btDeviceList;
	}

	/**
	 * Null or unparsable text returns null; an empty array returns an empty list.
	 */
	public static List<BTDevScanInfo> getDevList(String devList) {
		if(devList==null) return null;
		try {
			JSONArray devListArray = new JSONArray(devList);
			return getDevList(devListArray);
		} catch (JSONException e) { e.printStackTrace(); return null; }
	}
	
}
