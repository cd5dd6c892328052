/*
 * Implements IService by keeping device settings in memory and answering JSON requests from them,
 * as the backend that BaseService.main binds. All four JSON entry points pass straight to
 * interal_call, so any method name works through any service. interal_call matches the method
 * name, reads or overwrites the matching fields, and builds a reply with "result" plus either
 * "params" or "errorCode". Shell and firewall calls return -1. The NFC and custom-device calls
 * return 0 without reading or writing anything.
 */
package android.lamy.baseservice;

import android.lamy.baseservice.exception.ErrorCode;
import android.lamy.display.light.StatusLightSettings;
import android.lamy.display.screen.ScreenParameter;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeService implements IService {

    /**
     * Getters return these initial values until a matching set call overwrites them, and the
     * values last for the life of each FakeService instance.
     */
    String mSerialNo = "2017072800402";
    boolean mTimmingPoweronEnable = false;
    String mTimmingPoweronTime = "2017-07-07 12:30:30";
    boolean mWatchdogEnable = false;
    int mScreenRotation = 90;
    boolean mBackLightEnable = false;
    ScreenParameter mScreenParams = new ScreenParameter();
    StatusLightSettings mStatusLightSettings = new StatusLightSettings();
    boolean mWhiteLightEnable = false;
    int mWhiteLightbrightness = 60;
    boolean mInfraLightEnable = false;
    int mInfraLightbrightness = 61;
    boolean mLaserLightEnable = false;
    int mLaserLightbrightness = 62;
    String mWiredMac = "12:34:56:78:9a:bc";
    String mBluetoothMac = "12:34:56:78:9a:bb";
    String mWifiMac = "12:34:56:78:9a:ba";
    /**
     * Returns the reply object, or null on any JSONException. Such an exception comes from a
     * missing "method" key or a missing or mistyped param. If "params" is absent, optJSONObject
     * gives null, and a set branch that reads params then throws NullPointerException, which is
     * not caught here.
     */
    public JSONObject interal_call(JSONObject req){
        try {
            // The name is interned so the == comparisons below match the interned string literals;
            // without intern, a name parsed from JSON would match none of them.
            String method = req.getString("method").intern();
            JSONObject params = req.optJSONObject("params");
            JSONObject res = new JSONObject();
            // Result starts true, and only the setTimmingPoweron and takeScreenShot branches set
            // it false. An unmatched method name falls through every branch and succeeds with null
            // params.
            res.put("result", true);
            JSONObject resParams = null;
            int errorCode = 0;
            if (method=="getApiVersion"){
                // The single-quoted JSON text parses because org.json's tokenizer accepts single
                // quotes.
                resParams = new JSONObject("{'version':'V1.001'}");
            }else if(method=="getSdkVersion"){
                resParams = new JSONObject("{'version':'V1.000'}");
            }else if(method=="getSystemInfo"){
                resParams = new JSONObject("{'info':{'androidVersion':'V16'}}");
                resParams.getJSONObject("info").put("serialNum", mSerialNo);
            }else if(method=="setSerialNum"){
                mSerialNo = params.getString("sn");
            }else if(method=="setTimmingPoweron"){
                mTimmingPoweronTime = params.getString("time");
                mTimmingPoweronEnable = params.getBoolean("enable");
                // Both fields are stored before this check. Enabling with any time other than the
                // initial value still records it but replies with result false and
                // ERROR_INVALID_PARAM, whereas enable false always succeeds.
                if(mTimmingPoweronEnable && !"2017-07-07 12:30:30".equals(mTimmingPoweronTime)){
                    res.put("result", false);
                    errorCode = ErrorCode.ERROR_INVALID_PARAM.code();
                }
            }else if(method=="setWatchdogEnable"){
                mWatchdogEnable = params.getBoolean("enable");
            }else if(method=="feedWatchdog"){

            }else if(method=="getScreenNum"){
                resParams = new JSONObject("{'num':1}");
            }else if(method == "getRotation"){
                resParams = new JSONObject();
                resParams.put("rotation", mScreenRotation);
            }else if(method == "setRotation"){
                mScreenRotation = params.getInt("rotation");
            }else if(method == "takeScreenShot"){
                String path = params.getString("path");
                String fname = params.getString("name");
                // Succeeds only for path "data" with name "1.png"; no file is written in either
                // case.
                if(!"data".equals(path) || !"1.png".equals(fname)){
                    res.put("result", false);
                    errorCode = ErrorCode.ERROR_INVALID_PARAM.code();
                }
            }else if(method == "setBackLight"){
                mBackLightEnable = params.getBoolean("on");
            }else if(method=="getBackLightState"){
                resParams = new JSONObject();
                resParams.put("on", mBackLightEnable);
            }else if(method == "getWidth"){
                resParams = new JSONObject("{'width':1920}");
            }else if(method == "gethight"){
                resParams = new JSONObject("{'hight':1080}");
            }else if(method == "setScreenParameters"){
                // Replaces the whole stored object with the one importFromJson builds, and
                // getScreenParameters returns it through exportToJson.
                mScreenParams = ScreenParameter.importFromJson(params.getJSONObject("screenparams"));
            }else if(method == "getScreenParameters"){
                resParams = new JSONObject();
                resParams.put("screenparams", ScreenParameter.exportToJson(mScreenParams));
            }else if(method == "getType"){
                resParams = new JSONObject();
                resParams.put("type", 1);
            }else if(method == "getFwVersion"){
                //0x1e4c
                resParams = new JSONObject();
                resParams.put("version", 7756);
            }else if(method == "getStatusLight"){
                resParams = new JSONObject();
                resParams.put("conf", StatusLightSettings.exportToJson(mStatusLightSettings));
            }else if(method == "setStatusLight"){
                mStatusLightSettings = StatusLightSettings.importFromJson(params.getJSONObject("conf"));
            }else if(method == "getWhiteLight"){
                resParams = new JSONObject();
                resParams.put("on", mWhiteLightEnable);
                resParams.put("brightness", mWhiteLightbrightness);
            } else if(method == "setWhiteLight"){
                // The value is stored without a range check, and getWhiteLight echoes it back
                // unchanged; the IR and laser branches follow the same pattern.
                mWhiteLightEnable = params.getBoolean("on");
                mWhiteLightbrightness = params.getInt("brightness");
            }else if(method == "getIrLight"){
                resParams = new JSONObject();
                resParams.put("on", mInfraLightEnable);
                resParams.put("brightness", mInfraLightbrightness);
            }else if(method == "setIrLight"){
                mInfraLightEnable = params.getBoolean("on");
                mInfraLightbrightness = params.getInt("brightness");
            }else if(method == "getLaserLight"){
                resParams = new JSONObject();
                resParams.put("on", mLaserLightEnable);
                resParams.put("brightness", mLaserLightbrightness);
            }else if(method == "setLaserLight"){
                mLaserLightEnable = params.getBoolean("on");
                mLaserLightbrightness = params.getInt("brightness");
            }else if(method == "getWiredMacAddress"){
                resParams = new JSONObject();
                resParams.put("macAddr", mWiredMac);
            }else if(method == "setWiredMacAddress"){
                mWiredMac = params.getString("macAddr");
            }else if(method == "getBluetoothMacAddress"){
                resParams = new JSONObject();
                resParams.put("macAddr", mBluetoothMac);
            }else if(method == "setBluetoothMacAddress"){
                mBluetoothMac = params.getString("macAddr");
            }else if(method == "getWifiMacAddress"){
                resParams = new JSONObject();
                resParams.put("macAddr", mWifiMac);
            }else if(method == "setWifiMacAddress"){
                mWifiMac = params.getString("macAddr");
            }
            // Putting a null resParams removes the key, so successful set calls reply with no
            // "params" entry, and failed calls carry only "errorCode".
            if(res.getBoolean("result")){
                res.put("params", resParams);
            }else{
                res.put("errorCode", errorCode);
            }
            return res;
        }catch (JSONException e){
            // BaseService.request turns this null into ERROR_INVALID_PARAM.
            return null;
        }
    }

    @Override
    public JSONObject display_request(JSONObject jsonObject) {
        return interal_call(jsonObject);
    }

    @Override
    public JSONObject system_request(JSONObject jsonObject) {
        return interal_call(jsonObject);
    }

    @Override
    public JSONObject misc_request(JSONObject jsonObject) {
        return interal_call(jsonObject);
    }

    @Override
    public JSONObject net_request(JSONObject jsonObject) {
        return interal_call(jsonObject);
    }

    /**
     * The -1 is nonzero, so BaseService.misc_runShell and setFwRuleCmd always throw
     * LamyException(-1) when this backend is bound.
     */
    @Override
    public int misc_run_shell(Object cmd) {
        return -1;
    }

    @Override
    public int set_fw_rule_cmd(String cmd) {
        return -1;
    }

    /**
     * This returns 0 and does nothing with the slot; the remaining NFC and custom methods likewise
     * ignore their arrays and listeners.
     */
    @Override
    public int nfc_start_reset_card(int slotId) {
        return 0;
    }

    @Override
    public int nfc_stop_reset_card(int slotId) {
        return 0;
    }

    @Override
    public int custom_start_get_data(int devNo) {
        return 0;
    }

    @Override
    public int custom_stop_get_data(int devNo) {
        return 0;
    }

    @Override
    public int nfc_read_block(int slotId, int block, byte[] data) {
        return 0;
    }

    @Override
    public int nfc_write_block(int slotId, int block, byte[] data) {
        return 0;
    }

    @Override
    public int nfc_auth_block(int slotId, int cardType, int block, byte[] key) {
        return 0;
    }

    @Override
    public int custom_read_block(int devNo, int type, int id, int res1, byte[] data) {
        return 0;
    }

    @Override
    public int custom_write_block(int devNo, int type, int id, int res1, byte[] data) {
        return 0;
    }

    @Override
    public int nfc_set_data_listener(OnNfcDataListener listener) {
        return 0;
    }

    @Override
    public int custom_set_data_listener(OnCustomDataListener listener) {
        return 0;
    }

    public static void main(String[] args){

    }
}
