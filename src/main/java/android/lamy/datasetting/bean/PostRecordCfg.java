/*
 * Holds an enable flag and a duration in seconds. They are parsed from the first object of a JSON
 * array and written back as a one-element array with the same keys, for example
 * [{"Enable":true,"Seconds":10}].
 */
package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Post Record Setting
 */
public class PostRecordCfg extends BaseCfg {

    /**
     * Is the Post Record enable
     */
    public boolean mEnable = false;

    /**
     * Post record duration
     */
    public int mSeconds;

    /**
     * Generate the PostRecordCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the PostRecordCfg object
     */
    public static PostRecordCfg genPostRecordCfg(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        PostRecordCfg cfg = new PostRecordCfg();
        try {
            // If the input is not a JSON array, the exception is caught below and the default
            // object is still returned.
            JSONArray array = new JSONArray(jsonStr);
            // Only element 0 is read and any later elements are ignored. If the first element is
            // not an object, the defaults false and 0 stay.
            JSONObject obj = array.optJSONObject(0);
            if (obj != null) {
                cfg.mEnable = obj.optBoolean("Enable");
                cfg.mSeconds = obj.optInt("Seconds");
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
        addParamToJsonObj(obj, "Seconds", mSeconds);
        addParamToJsonArray(arr, 0, obj);

        return arr.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

}
