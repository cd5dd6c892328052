/*
 * Converts a single Enable flag between this config object and a flat JSON object.
 * genSafetyAbnormalAlarmCfg parses a string into a new instance, toJsonString writes the flag back
 * through BaseCfg's addParamToJsonObj, and isParamsLegal accepts any value.
 */
package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SafetyAbnormalAlarmCfg  extends BaseCfg {
    public boolean mEnable = false;
    public static SafetyAbnormalAlarmCfg genSafetyAbnormalAlarmCfg(String jsonStr) {
        if(TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        SafetyAbnormalAlarmCfg safetyAbnormalAlarmCfg = new SafetyAbnormalAlarmCfg();
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // optBoolean gives false when Enable is missing or not a boolean. Malformed JSON is
            // caught, and the instance is still returned with its default false.
            safetyAbnormalAlarmCfg.mEnable = obj.optBoolean("Enable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return safetyAbnormalAlarmCfg;
    }
    @Override
    public String toJsonString() {
        JSONObject params = new JSONObject();
        addParamToJsonObj(params, "Enable", mEnable);
        return params.toString();
    }
    @Override
    public boolean isParamsLegal() {
        return true;
    }
}
