package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * General Setting
 */
public class GeneralCfg extends BaseCfg {

    /**
     * Login Failiure lock
     */
    public int mLockLoginEnable;

    /**
     * Failure check time
     */
    public int mCheckDuration;

    /**
     * Login failure times
     */
    public int mLockLoginTimes;

    /**
     * Lock time after several login failure
     */
    public int mLoginFailLockTime;

    /**
     * Generate the GeneralCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the GeneralCfg object
     */
    public static GeneralCfg genGeneralCfg(String jsonStr) {
        // Expects a plain JSON object, not an array; null or empty input gives null.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        GeneralCfg cfg = new GeneralCfg();

        try {
            JSONObject obj = new JSONObject(jsonStr);
            // Missing keys read as 0; malformed JSON also leaves every field 0.
            cfg.mLockLoginEnable = obj.optInt("LockLoginEnable");
            cfg.mCheckDuration = obj.optInt("CheckDuration");
            cfg.mLockLoginTimes = obj.optInt("LockLoginTimes");
            cfg.mLoginFailLockTime = obj.optInt("LoginFailLockTime");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cfg;
    }

    @Override
    public String toJsonString() {
        // All four fields are always written, so unset ones go out as 0.
        JSONObject obj = new JSONObject();
        addParamToJsonObj(obj, "LockLoginEnable", mLockLoginEnable);
        addParamToJsonObj(obj, "CheckDuration", mCheckDuration);
        addParamToJsonObj(obj, "LockLoginTimes", mLockLoginTimes);
        addParamToJsonObj(obj, "LoginFailLockTime", mLoginFailLockTime);

        return obj.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

}
