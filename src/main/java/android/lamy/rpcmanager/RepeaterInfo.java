/*
 * Describes a networked device entry and converts lists of entries to and from JSON array text.
 * Parsing goes from getRepeaterInfos(String) to the JSONArray overload, which reads each object
 * element into a new instance key by key. Writing goes from asString to toJson for each entry.
 * Both directions use the same twelve key names, so text produced by asString reads back into the
 * same field values.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepeaterInfo{


    public static final String TAG = "RepeaterInfo";

    /**
     * Public fields with null or 0 defaults; a key missing from parsed JSON leaves its default in
     * place.
     */
    public String deviceID                  = null;
    public String deviceClass               = null;
    public String deviceType                = null;
    public String serialNo                  = null;
    public String address                   = null;
    public int    port                      = 0;
    public String mac                       = null;
    public String userName                  = null;
    public String password                  = null;
    public String protocolType              = null;
    public String softwareVersion           = null;
    public String name                      = null;



	@Override
	public String toString() {
        // Prefixes the text of toJson, so a fresh instance prints RepeatInfo:{"Port":0}.
        return  "RepeatInfo:" + toJson().toString();
	}

    /**
     * Null string fields leave their keys out, because org.json's put removes a key when given
     * null; Port is always present.
     */
    public JSONObject toJson(){
        JSONObject object = new JSONObject() ;
        try {
            object.put("DeviceID"               , deviceID                  );
            object.put("DeviceClass"            , deviceClass               );
            object.put("DeviceType"             , deviceType                );
            object.put("SerialNo"               , serialNo                  );
            object.put("Address"                , address                   );
            object.put("Port"                   , port                      );
            object.put("Mac"                    , mac   );
            object.put("UserName"               , userName                         );
            object.put("Password"               , password                            );
            object.put("ProtocolType"           , protocolType                            );
            object.put("SoftwareVersion"        , softwareVersion                            );
            object.put("Name"                   , name                            );
        } catch (JSONException e) {
            LamyLog.e(TAG,e);
        }
        return object;

    }
    /**
     * Returns null for a null list and "[]" for an empty one; entries keep list order.
     */
    public static String asString(List<RepeaterInfo> list){

        if(list == null){
            return null;
        }
            JSONArray array = new JSONArray();
        for(RepeaterInfo item : list) {
            array.put(item.toJson());
        }
        return array.toString();
    }

    /**
     * Returns null for a null array. Elements that are not JSON objects are skipped, so the result
     * can be shorter than the input: [{},5] gives one entry with all defaults.
     */
    public static List<RepeaterInfo> getRepeaterInfos(JSONArray jArray) {
        if (jArray == null) {
            return null;
        }

        List<RepeaterInfo> repeaterInfos = new ArrayList<RepeaterInfo>();
        RepeaterInfo info;
        JSONObject jObject;

        if (jArray != null) {
            int len = jArray.length();
            for (int i=0;i<len;i++){
                jObject = jArray.optJSONObject(i);
                if(jObject == null){
                    continue;
                }
                info = new RepeaterInfo();

                // Each key is read in its own try block, so a missing or mistyped key logs a
                // warning and the remaining keys are still read.
                try {
                    info.deviceID = jObject.getString("DeviceID");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) DeviceID is not found!");
                }
                try {
                    info.deviceClass = jObject.getString("DeviceClass");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) DeviceClass is not found!");
                }
                try {
                    info.deviceType = jObject.getString("DeviceType");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) DeviceType is not found!");
                }
                try {
                    info.serialNo = jObject.getString("SerialNo");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) SerialNo is not found!");
                }
                try {
                    info.address = jObject.getString("Address");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) Address is not found!");
                }
                try {
                    // A missing or non-numeric Port keeps 0.
                    info.port = jObject.getInt("Port");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(int) Port is not found!");
                }
                try {
                    info.mac = jObject.getString("Mac");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) Mac is not found!");
                }
                try {
                    info.userName = jObject.getString("UserName");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) UserName is not found!");
                }
                try {
                    info.password = jObject.getString("Password");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) Password is not found!");
                }
                try {
                    info.protocolType = jObject.getString("ProtocolType");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) ProtocolType is not found!");
                }
                try {
                    info.softwareVersion = jObject.getString("SoftwareVersion");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) SoftwareVersion is not found!");
                }
                try {
                    info.name = jObject.getString("Name");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: getRepeaterInfos(String) Name is not found!");
                }


                // Added even when every key failed, so each object element yields exactly one
                // entry.
                repeaterInfos.add(info);
            }
        }

        return repeaterInfos;
    }

    /**
     * Returns null both for null text and for text that is not a JSON array, so a caller cannot
     * tell the two apart; valid text such as [] gives an empty list.
     */
    public static List<RepeaterInfo> getRepeaterInfos(String repeaterString){
        if(repeaterString == null ){
            return null;
        }
        JSONArray jArray;
        try {
            jArray = new JSONArray(repeaterString);
            return getRepeaterInfos(jArray);
        } catch (JSONException e) {
            // The stack trace is printed rather than logged through LamyLog, and null follows.
            e.printStackTrace();
        }
        return null;

    }
}
