/*
 * Holds a single enable flag. It is parsed from the first object of a JSON array and serialized
 * back as a one-element array, for example [{"Enable":true}].
 */
package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pre Record Setting
 */
public class PreRecordCfg extends BaseCfg {

    /**
     * Is the pre record enable
     */
    public boolean mEnable = false;

    /**
     * Generate the PreRecordCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the PreRecordCfg object
     */
    public static PreRecordCfg genPreRecordCfg(String jsonStr) {
        // Null or empty input returns null, whereas malformed input returns an object with mEnable
        // false.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        PreRecordCfg cfg = new PreRecordCfg();
        try {
            JSONArray array = new JSONArray(jsonStr);
            JSONObject obj = array.optJSONObject(0);
            if (obj != null) {
                // optBoolean gives false when the key is absent; it also accepts the strings
                // "true" and "false".
                cfg.mEnable = obj.optBoolean("Enable");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cfg;
    }

    @Override
    public String toJsonString() {
        JSONArray arr = new JSONArray();
        JSONObject obj = new JSONObject();

        addParamToJsonObj(obj, "Enable", mEnable);
        addParamToJsonArray(arr, 0, obj);

        return arr.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

}
