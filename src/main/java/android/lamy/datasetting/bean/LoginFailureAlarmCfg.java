package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login failure alarm
 *
 */
public class LoginFailureAlarmCfg extends BaseCfg {

    /**
     * Login failure alarm switch.0/FALSE:close.1/TRUE:open
     */
    public boolean mEnable;

    /**
     * Number of login failure.
     */
    public int mTryLoginTimes;

    /**
     * Generate the LoginFailureAlarmCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the LoginFailureAlarmCfg object
     */
    public static LoginFailureAlarmCfg genLoginFailureAlarmCfg(String jsonStr) {
        // Expects a plain JSON object; null or empty input gives null, malformed JSON gives a
        // disabled config.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        LoginFailureAlarmCfg cfg = new LoginFailureAlarmCfg();

        try {
            JSONObject obj = new JSONObject(jsonStr);
            // Accepts only a boolean or the strings "true"/"false"; anything else, including the
            // number 1, reads as false.
            cfg.mEnable = obj.optBoolean("Enable");
            cfg.mTryLoginTimes = obj.optInt("TryLoginTimes");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cfg;
    }

    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();

        addParamToJsonObj(obj, "Enable", mEnable);
        addParamToJsonObj(obj, "TryLoginTimes", mTryLoginTimes);

        return obj.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

}
